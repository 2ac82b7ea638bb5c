package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class HistoryFlowCollector(private val activity: MyWalletActivity) {

    suspend fun collectHistory() {

        // Suspends until initiateState (deposit GST) ends, sending each value to code 3.
        activity.walletViewModel.initiateState.collect(
            WalletStateCollector(activity, 3)
        )
    }
}
