package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class TransactionFlowCollector(private val activity: MyWalletActivity) {

    suspend fun collectTransactions() {

        // Suspends until transactionFlow ends, sending each value to code 0.
        activity.walletViewModel.transactionFlow.collect(
            WalletStateCollector(activity, 0)
        )
    }
}
