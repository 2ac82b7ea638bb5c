/*
 * Suspends while it collects the view model's profileState with a variant 1 collector, so each
 * emission may refresh the stored user data.
 */
package app.overprediction.handlers

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity

class PredictionResultLoader(private val activity: OverPredictionActivity) {
    suspend fun load() {
        val viewModel: ContestViewModel = activity.viewModel
        val loadState = viewModel.profileState

        loadState.collect(PredictionStateCollector(activity, 1))
    }
}
