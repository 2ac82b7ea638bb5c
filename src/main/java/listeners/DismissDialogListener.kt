package listeners

import android.app.Dialog
import android.view.View

// each type belongs to a different dialog; all of them just close it
class DismissDialogListener(
    private val dialog: Dialog,
    private val type: Int
) : View.OnClickListener {
    /**
     * Unknown type values also dismiss the dialog.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
