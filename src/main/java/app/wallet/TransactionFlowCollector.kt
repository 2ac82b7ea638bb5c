package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class TransactionFlowCollector(private val activity: MyWalletActivity) {

    suspend fun collectTransactions() {

        // Suspends until fetchState (payment confirmation) ends, sending each value to code 0.
        activity.walletViewModel.fetchState.collect(
            WalletStateCollector(activity, 0)
        )
    }
}
