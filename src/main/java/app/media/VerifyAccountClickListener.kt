/*
 * On click, dismisses the bottom-sheet dialog and then calls `requestPermission` on
 * `VerifyAccountActivity` with 1 when `index` is 0, or with 2 for any other index.
 */
package app.media

import android.view.View
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class VerifyAccountClickListener(
    val dialog: BottomSheetDialog,
    val activity: VerifyAccountActivity,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val verifyAccountActivity = activity
        val loadingDialog: AppCompatDialog = dialog
        when (index) {
            0 -> {
                // The sheet is dismissed before `requestPermission` is called in both branches, so
                // it is already closing when the request starts.
                loadingDialog.dismiss()
                verifyAccountActivity.requestPermission(1)
                return
            }
            else -> {
                loadingDialog.dismiss()
                verifyAccountActivity.requestPermission(2)
                return
            }
        }
    }
}
