package app.fenvafen.handlers

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.fenvaFen.FenvaFenActivity

class PredictionResultLoader(private val activity: FenvaFenActivity) {
    suspend fun load() {
        // This flow is collected as it stands, without being reset first.
        val viewModel: ContestViewModel = activity.viewModel
        val loadState = viewModel.contestLoadState

        // Variant 1 selects user-data handling.
        loadState.collect(PredictionStateCollector(activity, 1))
    }
}
