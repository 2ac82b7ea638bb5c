package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.flows.ApiHelperHolder
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Each fetch sets its own state flow to LOADING on the caller's thread, then runs the request in
 * viewModelScope, which cancels it when the view model is cleared.
 */
class MatchViewModel(
    val repository: ApiHelperHolder
) : ViewModel() {
    val overSeriesState      = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val overDetailsState      = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val overPredictionsState      = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val overTeamsState      = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val overStatusState      = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val overLoadState = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))

    fun fetchOvers(params: HashMap<String, Any?>) {
        overLoadState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            fetchOversPaginated(params)
        }
    }

    /**
     * This marks overStatusState, not overDetailsState, as loading.
     */
    fun fetchOverDetails(params: HashMap<String, Any?>) {
        overStatusState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            fetchMatchOverRealtime(params)
        }
    }

    fun fetchOverSeries(params: HashMap<String, Any?>) {
        overSeriesState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            fetchSeriesStatus(params)
        }
    }

    fun fetchPredictions(params: HashMap<String, Any?>) {
        overPredictionsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            fetchMatchPredictions(params)
        }
    }
}
