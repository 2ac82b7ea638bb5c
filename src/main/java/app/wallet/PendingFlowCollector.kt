package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class PendingFlowCollector(private val activity: MyWalletActivity) {

    /** Collects the state checks (overLoadState) with code 4. */
    suspend fun collectPending() {

        activity.stateViewModel.overLoadState.collect(
            WalletStateCollector(activity, 4)
        )
    }
}
