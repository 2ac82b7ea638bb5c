/*
 * Suspends while collecting refreshState, passing each value to StateCollector with action 1.
 */
package app.bankdetails

import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity

suspend fun ObserveSecondStateFlow(activity: BankDetailsActivity) {
    activity.viewModel.refreshState.collect(
        StateCollector(activity, 1)
    )
}
