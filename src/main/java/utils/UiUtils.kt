package utils

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings
import dialogs.DialogHelper

/** The view helpers the verification screen calls under this name. */
object UiUtils {
    /** The message dialog (DialogHelper.showMessage). */
    fun showMessage(context: Context, message: String) = DialogHelper.showMessage(context, message)

    /** The child of [root] with [id], or null (ViewBindings.findChildViewById). */
    fun findChildView(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
