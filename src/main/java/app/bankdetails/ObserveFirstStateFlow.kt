/*
 * Suspends while collecting deleteState, passing each value to StateCollector with action 0.
 */
package app.bankdetails

import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity

suspend fun ObserveFirstStateFlow(activity: BankDetailsActivity) {
    activity.viewModel.deleteState.collect(
        StateCollector(activity, 0)
    )
}
