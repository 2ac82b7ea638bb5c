package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class HistoryFlowCollector(private val activity: MyWalletActivity) {

    suspend fun collectHistory() {

        // Suspends until historyFlow ends, sending each value to code 3.
        activity.walletViewModel.historyFlow.collect(
            WalletStateCollector(activity, 3)
        )
    }
}
