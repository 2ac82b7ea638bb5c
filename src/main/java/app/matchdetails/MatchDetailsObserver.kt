/*
 * Extension that collects the contest view model's wallet state into a mode 0 collector.
 */
package app.matchdetails

import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import kotlinx.coroutines.CoroutineScope

suspend fun MatchDetailsActivity.observeMatchDetails(scope: CoroutineScope) {
    contestViewModel.walletState.collect(MatchDetailsCollector(this, scope, 0))
}
