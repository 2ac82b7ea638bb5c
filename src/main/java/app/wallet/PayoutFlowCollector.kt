package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class PayoutFlowCollector(private val activity: MyWalletActivity) {

    /** Collects the GST number saves (gstNumberState) with code 6. */
    suspend fun collectPayout() {

        activity.withdrawViewModel.gstNumberState.collect(
            WalletStateCollector(activity, 6)
        )
    }
}
