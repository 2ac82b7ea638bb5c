/*
 * Serves taps inside a dialog: the stored SOCIAL_LINKS_DATA JSON is parsed with Gson into
 * SocialLinksModel, and its number launches a dial or WhatsApp intent. Both paths share
 * activity.lastResumeTime as a throttle and dismiss the dialog on every tap.
 */
package listeners

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.google.gson.Gson
import com.ixmeza.fantasy.models.SocialLinksModel
import com.ixmeza.fantasy.ui.main.MainActivity
import dialogs.DialogHelper
import app.di.StringRes

// type 0 dials the support number; any other type opens a WhatsApp chat
class MainClickListener(
    private val activity: MainActivity,
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> handleCall(v)
            else -> handleWhatsApp(v)
        }
    }

    private fun handleCall(v: View?) {
        // ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - activity.lastResumeTime >= 1000) {
            try {
                val linksJson = activity.preferenceManager.getString("SOCIAL_LINKS_DATA")
                // Gson returns null for missing or empty JSON, which the null check below turns
                // into no action.
                val socialLinks = Gson().fromJson(linksJson, SocialLinksModel::class.java)
                
                if (socialLinks != null) {
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:${socialLinks.callSupportNumber}")
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {}
            // Set after success or a swallowed exception, so taps within 1000 ms of any attempt
            // are skipped.
            activity.lastResumeTime = SystemClock.elapsedRealtime()
        }
        // Runs even for throttled taps, so the dialog always closes.
        dialog.dismiss()
    }

    private fun handleWhatsApp(v: View?) {
        if (SystemClock.elapsedRealtime() - activity.lastResumeTime >= 1000) {
            try {
                val linksJson = activity.preferenceManager.getString("SOCIAL_LINKS_DATA")
                val socialLinks = Gson().fromJson(linksJson, SocialLinksModel::class.java)
                val whatsAppNumber = socialLinks?.whatsAppNumber
                val context = activity.mContext
                // A null or empty number shows the not-available message instead of opening a
                // chat.
                if (!whatsAppNumber.isNullOrEmpty()) {
                    val linksJson = activity.preferenceManager.getString("SOCIAL_LINKS_DATA")
                    val socialLinks = Gson().fromJson(linksJson, SocialLinksModel::class.java)
                    // The number and the prefilled text are placed in the URL as they are.
                    val uri = Uri.parse("https://wa.me/${socialLinks?.whatsAppNumber}/?text=Please type your query below:\n")
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    val title = activity.getString(StringRes.contact_whatsapp_number_not_available)
                    if (title.trim().toString().length != 0) {
                        DialogHelper.showMessage(context, title)
                    }
                }
            } catch (e: Exception) {}
            activity.lastResumeTime = SystemClock.elapsedRealtime()
        }
        dialog.dismiss()
    }
}
