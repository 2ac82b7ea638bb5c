package app.overprediction.handlers

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import kotlinx.coroutines.flow.MutableStateFlow

class PredictionStateLoader(private val activity: OverPredictionActivity) {
    suspend fun load() {
        // A new flow seeded with INITIATE replaces the previous one, so no earlier join result
        // reaches this collector.
        activity.getContestViewModel().matchOverState =
            MutableStateFlow(ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null))
        val leaveState = activity.getContestViewModel().matchOverState

        leaveState.collect(PredictionStateCollector(activity, 0))
    }
}
