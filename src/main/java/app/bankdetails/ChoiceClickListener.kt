/*
 * Handles a tap in the choice bottom sheet: it closes the dialog, then asks the activity to check
 * permission with code 1 when action is 0, or code 2 for any other action.
 */
package app.bankdetails

import android.view.View
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog as ChoiceDialog

internal class ChoiceClickListener(
    private val dialog: ChoiceDialog,
    private val activity: BankDetailsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
                activity.checkAndRequestPermission(1)
            }
            else -> {
                dialog.dismiss()
                activity.checkAndRequestPermission(2)
            }
        }
    }
}
