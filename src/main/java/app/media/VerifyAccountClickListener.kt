package app.media

import android.view.View
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import h.f0_2
import u5.d_2

/**
 * Click handler for a two-choice dialog. Index 0 reports option 1, and any other index reports
 * option 2.
 */
class VerifyAccountClickListener(
    val dialog: d_2,
    val activity: VerifyAccountActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val verifyAccountActivity = activity
        val loadingDialog: f0_2 = dialog
        when (index) {
            0 -> {
                // The dialog is dismissed before the activity is told the choice.
                loadingDialog.dismiss()
                verifyAccountActivity.onOptionSelected(1)
                return
            }
            else -> {
                loadingDialog.dismiss()
                verifyAccountActivity.onOptionSelected(2)
                return
            }
        }
    }
}
