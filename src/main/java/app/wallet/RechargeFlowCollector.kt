package app.wallet

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class RechargeFlowCollector(private val activity: MyWalletActivity) {

    /**
     * Throws ClassCastException unless withdrawViewModel.value is a ContestViewModel; uses code 5.
     */
    suspend fun collectRecharge() {

        (activity.withdrawViewModel.value as ContestViewModel).contestLoadState.collect(

            WalletStateCollector(activity, 5)
        )
    }
}
