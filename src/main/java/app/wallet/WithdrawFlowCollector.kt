package app.wallet

import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class WithdrawFlowCollector(private val activity: MyWalletActivity) {

    /** Collects the promo code answers (promoCodeState) with code 2. */
    suspend fun collectWithdrawDetails() {

        activity.stateViewModel.promoCodeState.collect(
            WalletStateCollector(activity, 2)
        )
    }
}
