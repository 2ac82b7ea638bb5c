/*
 * Works as an (Int) -> Unit, so it can be passed straight in wherever a prompt's button callback
 * is expected.
 */
package app.profile

import app.observers.KycOptionListener
import com.ixmeza.fantasy.ui.base.BaseActivity
import kyc.SelectedOption
import listeners.SelectionHandler

/**
 * The "verify" answer to a prompt for a server code that asks for KYC first ([code] 210 or 212):
 * it opens the KYC sheet, and the option picked there goes to the screen's SelectionHandler.
 * [kind] names the screen: 1 OverPredictionActivity, 2 MyWalletActivity.
 */
class KycPromptListener(
    val code: Int,
    private val activity: BaseActivity<*>,
    private val kind: Int
) : (Int) -> Unit {

    override fun invoke(which: Int) {
        // A new handler is built on each click, before the sheet shows; kind 1 gives selector 3
        // and every other kind gives 4.
        val handler = SelectionHandler(activity, if (kind == 1) 3 else 4)
        // The sheet closes before the choice is forwarded; option 0 maps to E_KYC and any other
        // value to MANUAL_KYC.
        activity.showBottomSheetDialog(activity, KycOptionListener { _, option ->
            activity.bottomSheetDialog?.dismiss()
            handler(if (option == 0) SelectedOption.E_KYC else SelectedOption.MANUAL_KYC)
        })
    }
}
