package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class RechargeFlowCollector(private val activity: MyWalletActivity) {

    /** Collects the profile loads (profileState) with code 5. */
    suspend fun collectRecharge() {

        activity.withdrawViewModel.profileState.collect(
            WalletStateCollector(activity, 5)
        )
    }
}
