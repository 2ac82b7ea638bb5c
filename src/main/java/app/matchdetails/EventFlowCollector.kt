/*
 * Feeds each value of the contest view model's initiateState flow into a ScreenStateCollector
 * built for this activity.
 */
package app.matchdetails

import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import app.collector.ScreenStateCollector

class EventFlowCollector(private val activity: MatchDetailsActivity) {

    suspend fun collect() {
        val viewModel = activity.contestViewModel
        viewModel.initiateState.collect(
            ScreenStateCollector(
                activity,
                12
            )
        )
    }
}
