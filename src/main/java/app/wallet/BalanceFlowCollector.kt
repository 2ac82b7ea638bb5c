package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class BalanceFlowCollector(private val activity: MyWalletActivity) {

    suspend fun collectBalance() {

        // Suspends until loadState (add cash) ends, sending each value to code 1.
        activity.walletViewModel.loadState.collect(
            WalletStateCollector(activity, 1)
        )
    }
}
