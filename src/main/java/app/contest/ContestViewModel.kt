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

    @JvmField val contestsState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestDetailsState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestStatsState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestLeaderboardState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestEntriesState   = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestPrizesState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestRulesState = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    
    @JvmField val contestLoadState         = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestJoinState         = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestLeaveState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestInviteState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestSearchState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestFilterState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestOversState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestScoreState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestUpdateState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestDeleteState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestReportState       = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))
    @JvmField val contestShareState        = MutableStateFlow(ViewState<BaseResponse<*>>(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), "", null))

    /**
     * Fetches the profile. LOADING is set before the coroutine starts, so observers see it at once.
     * FlowCollectTaskF later writes the result or the failure into contestLoadState.
     */
    fun fetchContests(params: HashMap<String, Any?>) {
        contestLoadState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            FlowCollectTaskF(this@ContestViewModel, params).run()
        }
    }

    /**
     * Fetches the signup bonus. contestOversState becomes LOADING on the caller's thread.
     * ScoreFlowLoader runs in a child of a viewModelScope coroutine, so it is cancelled when the
     * view model is cleared.
     */
    fun fetchContestOvers(params: HashMap<String, Any?>) {
        contestOversState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            launch {
                ScoreFlowLoader(this@ContestViewModel, params).load()
            }
        }
    }

    /** Fetches the rewards and offers into contestFilterState. */
    suspend fun fetchRewards(params: HashMap<String, Any?>) =
        ContestFlowLauncher(this, params).launchLoad(Unit)

    /** Registers the push token (SessionKey, DeviceToken); the answer lands in contestDeleteState. */
    fun fetchUserDataTeams(params: HashMap<String, Any?>) =
        loadAuthorsLauncherRetry(Unit, this, params)
}
