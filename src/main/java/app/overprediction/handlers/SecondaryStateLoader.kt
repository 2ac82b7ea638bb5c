/*
 * Swaps in a fresh predictionsState flow and collects it with a collector whose variant sends each
 * emitted state to invite handling; load stays suspended while collection runs.
 */
package app.overprediction.handlers

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import kotlinx.coroutines.flow.MutableStateFlow

class SecondaryStateLoader(private val activity: OverPredictionActivity) {
    suspend fun load() {
        // Resetting to a fresh INITIATE flow drops any earlier prediction update result.
        activity.getContestViewModel().predictionsState =
            MutableStateFlow(ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null))
        val inviteState = activity.getContestViewModel().predictionsState

        // Variant 2 takes the collector's else branch, so a 205 response prompts a deposit that
        // opens the wallet with mode 1.
        inviteState.collect(PredictionStateCollector(activity, 2))
    }
}
