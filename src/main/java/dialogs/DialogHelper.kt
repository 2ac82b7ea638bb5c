package dialogs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.ixmeza.fantasy.R
import lookup.ViewLookup

/**
 * The app's message dialogs, toasts and small intents. A dialog's listener runs for the positive
 * button and gets its id (DialogInterface.BUTTON_POSITIVE); the negative button only dismisses.
 */
object DialogHelper {

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        showDialog(context, message, context.getString(R.string.app_name), context.getString(R.string.ok), null, true, null)
    }

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null title shows none, and a null button text leaves that button out; with both texts
     * null an OK button is still shown, so the dialog can always be closed.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        message: String?,
        title: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        isCancelable: Boolean,
        listener: ((Int) -> Unit)?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setMessage(message)
            .setCancelable(isCancelable)
        if (title != null) {
            builder.setTitle(title)
        }
        builder.setPositiveButton(positiveButtonText ?: context.getString(R.string.ok)) { dialog, which ->
            dialog.dismiss()
            listener?.invoke(which)
        }
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
        }
        return builder.show()
    }

    /** Asks to confirm: the listener runs only for the positive button. */
    @JvmStatic
    fun showConfirm(
        context: Context,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        listener: ((Int) -> Unit)?
    ): AlertDialog = showDialog(context, message, context.getString(R.string.app_name), positiveButtonText, negativeButtonText, true, listener)

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        listener: ((Int) -> Unit)?
    ): AlertDialog = showConfirm(context, message, positiveButtonText, negativeButtonText, listener)

    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        message: String?,
        title: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        isCancelable: Boolean,
        listener: ((Int) -> Unit)?
    ): AlertDialog = showDialog(context, message, title, positiveButtonText, negativeButtonText, isCancelable, listener)

    @JvmStatic
    fun showConfirmation(
        context: Context,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        listener: ((Int) -> Unit)?
    ): AlertDialog = showConfirm(context, message, positiveButtonText, negativeButtonText, listener)

    @JvmStatic
    fun showAlertDialog(
        context: Context,
        message: String?,
        title: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        isCancelable: Boolean,
        listener: ((Int) -> Unit)?
    ): AlertDialog = showDialog(context, message, title, positiveButtonText, negativeButtonText, isCancelable, listener)

    /** Opens this app's page in the system settings, where a refused permission can be granted. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    /** The go-to-settings action of the profile screen's permission dialogs. */
    @JvmStatic
    fun dismissAll(context: Context) = openAppSettings(context)

    /** Offers the text to any app that takes plain text. */
    @JvmStatic
    fun shareContent(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = ViewLookup.findChildViewById(id, rootView)

    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = ViewLookup.findChildViewById(id, rootView)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int, rootView: View?): T? = ViewLookup.findChildViewById(id, rootView) as T?
}
