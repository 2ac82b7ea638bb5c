package app.wallet

import app.contest.MatchViewModel
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class WithdrawFlowCollector(private val activity: MyWalletActivity) {

    /**
     * Throws ClassCastException unless stateViewModel.value is a MatchViewModel; uses code 2.
     */
    suspend fun collectWithdrawDetails() {

        (activity.stateViewModel.value as MatchViewModel).overDetailsState.collect(

            WalletStateCollector(activity, 2)
        )
    }
}
