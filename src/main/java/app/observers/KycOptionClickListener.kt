/*
 * Closes the activity's bottom sheet and then reports the chosen KYC path to the callback: mode 0
 * reports E_KYC and any other mode reports MANUAL_KYC.
 */
package app.observers

import android.view.View
import com.ixmeza.fantasy.ui.base.BaseActivity
import kyc.SelectedOption

class KycOptionClickListener(
    private val activity : BaseActivity<*>,
    private val onOptionSelected : (SelectedOption) -> Unit,
    private val mode: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // The sheet is dismissed before the callback runs, so any UI the callback opens is
                // not covered by it.
                activity.bottomSheetDialog?.dismiss()
                onOptionSelected.invoke(SelectedOption.E_KYC)
            }

            else -> {
                activity.bottomSheetDialog?.dismiss()
                onOptionSelected.invoke(SelectedOption.MANUAL_KYC)
            }
        }
    }

}
