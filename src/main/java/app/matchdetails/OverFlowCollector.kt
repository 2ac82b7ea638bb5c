/*
 * Collects the activity view model's lastState flow into a MatchDetailsCollector built with the
 * activity, the caller's coroutine scope and the value 1.
 */
package app.matchdetails

import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import kotlinx.coroutines.CoroutineScope
import app.matchdetails.MatchDetailsCollector as FetchOverDetailsCoroutine

class OverFlowCollector(private val activity: MatchDetailsActivity) {
    /**
     * The scope is only passed through to the collector, not used here.
     */
    suspend fun collect(scope: CoroutineScope) {
        with(activity) {
            viewModel.lastState.collect(
                FetchOverDetailsCoroutine(
                    activity,
                    scope,
                    1
                )
            )
        }
    }
}
