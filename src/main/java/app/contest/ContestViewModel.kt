package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiHolder
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds one ViewState flow per contest screen or action. Each starts as INITIATE with an empty
 * BaseResponse, so collectors always have a non-null value before any request runs.
 */
class ContestViewModel(
    val repository: ApiHolder
) : ViewModel() {

    val contestsState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestDetailsState = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestStatsState   = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestLeaderboardState   = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestEntriesState   = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestPrizesState = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestRulesState = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    
    val contestLoadState         = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestJoinState         = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestLeaveState        = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestInviteState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestSearchState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestFilterState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestOversState        = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestScoreState        = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestUpdateState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestDeleteState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestReportState       = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))
    val contestShareState        = MutableStateFlow(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse(), "", null))

    /**
     * LOADING is set before the coroutine starts, so observers see it at once. fetchContestsFlow
     * later writes the result or the failure; on success it goes into contestLoadState.
     */
    fun fetchContests(params: HashMap<String, Any?>) {
        contestLoadState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            fetchContestsFlow(params)
        }
    }

    /**
     * contestOversState becomes LOADING on the caller's thread. loadContestOvers runs in a child
     * of a viewModelScope coroutine, so it is cancelled when the view model is cleared.
     */
    fun fetchContestOvers(params: HashMap<String, Any?>) {
        contestOversState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            launch {
                loadContestOvers(params)
            }
        }
    }
}
