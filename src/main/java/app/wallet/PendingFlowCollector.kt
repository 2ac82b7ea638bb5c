package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class PendingFlowCollector(private val activity: MyWalletActivity) {

    /** Collects the state checks (stateCheckState) with code 4. */
    suspend fun collectPending() {

        activity.stateViewModel.stateCheckState.collect(
            WalletStateCollector(activity, 4)
        )
    }
}
