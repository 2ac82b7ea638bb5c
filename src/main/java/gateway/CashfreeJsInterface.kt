/*
 * Exposes three methods to the checkout page's JavaScript: one lists the installed apps for a
 * link, one launches the app the user chose, and one shows the page's errors. Calls arrive on the
 * bridge thread, not the main thread. Package queries therefore run directly, while anything that
 * starts an activity or shows a dialog is posted with runOnUiThread.
 */
package gateway

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.ixmeza.fantasy.ui.paymentGateway.CFPaymentActivity
import dialogs.DialogHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * The `Android` object of the Cashfree checkout page. The checkout asks which UPI apps can take a
 * payment link and opens the one the user picks; the app it opens reports back to
 * CFPaymentActivity.onActivityResult under request code 1000, which then has the page show its
 * verification step. The methods run on the WebView's bridge thread.
 */
class CashfreeJsInterface(private val activity: CFPaymentActivity) {

    /**
     * Lists the apps that can open [name] (a UPI link such as "upi://pay") as a JSON array of
     * {"appName", "appPackage"}.
     */
    @JavascriptInterface
    fun getAppList(name: String?): String {
        // A null name becomes an empty URI rather than throwing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(name ?: ""))
        val packageManager = activity.packageManager
        val apps = JSONArray()
        // Flags 0 returns every matching activity, so an app with two matching activities gives
        // two entries.
        for (info in packageManager.queryIntentActivities(intent, 0)) {
            apps.put(
                JSONObject()
                    .put("appName", packageManager.getApplicationLabel(info.activityInfo.applicationInfo).toString())
                    .put("appPackage", info.activityInfo.packageName)
            )
        }
        // The bridge passes strings, so the list goes back as JSON text; no match gives "[]".
        return apps.toString()
    }

    /**
     * Opens [upiURL] in the app [upiClientPackage]. Returns false when no such app takes the link.
     */
    @JavascriptInterface
    fun openApp(upiClientPackage: String?, upiURL: String?): Boolean {
        // setPackage limits resolution to that one app, so another UPI app is never picked
        // silently.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(upiURL ?: "")).setPackage(upiClientPackage)
        // Resolving first lets the page fall back on false instead of the launch failing with
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.packageManager) == null) {
            return false
        }
        // startActivityForResult has to run on the main thread, so true is returned before the
        // launch has happened.
        activity.runOnUiThread {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, 1000)
        }
        return true
    }

    /** The page could not start or complete the checkout; its message is shown to the user. */
    @JavascriptInterface
    fun onPaymentError(message: String?) {
        // A null or blank message shows no dialog at all.
        if (message.isNullOrBlank()) {
            return
        }
        activity.runOnUiThread { DialogHelper.showMessage(activity, message) }
    }
}
