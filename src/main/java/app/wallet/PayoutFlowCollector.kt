package app.wallet

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class PayoutFlowCollector(private val activity: MyWalletActivity) {

    /**
     * Throws ClassCastException unless withdrawViewModel.value is a ContestViewModel; uses code 6.
     */
    suspend fun collectPayout() {

        (activity.withdrawViewModel.value as ContestViewModel).contestSearchState.collect(

            WalletStateCollector(activity, 6)
        )
    }
}
