package app.wallet

import app.contest.MatchViewModel
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class PendingFlowCollector(private val activity: MyWalletActivity) {

    /**
     * Throws ClassCastException unless stateViewModel.value is a MatchViewModel; uses code 4.
     */
    suspend fun collectPending() {

        (activity.stateViewModel.value as MatchViewModel).overLoadState.collect(

            WalletStateCollector(activity, 4)
        )
    }
}
