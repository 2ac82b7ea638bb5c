/*
 * Holds a match screen's live state: at creation it subscribes to the socket's live score stream,
 * it loads match details on request, and it exposes two paged lists cached for the view model's
 * lifetime. Both pagers share one page size and differ only in the number given to
 * ParamMapProvider.
 */
package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.flows.SocketManager
import app.media.TargetWrapper as DelegatingWrapper
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.MatchDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SocketViewModel2(
    val repository: DelegatingWrapper,
    socketRepository: SocketManager
) : ViewModel() {

    val socketFlow: MutableSharedFlow<MatchDetailsModel>
    private val uiState = MutableStateFlow<ViewState<Any>>(ViewState(status = ResourceStatus.INITIATE, data = BaseResponse<Any>(), message = "",null))


    init {
        socketFlow = socketRepository.liveScoreFlow
        viewModelScope.launch {
            // collectLatest cancels the handling of a score update as soon as a newer one arrives,
            // so a slow handler never falls behind the feed; collection stops when viewModelScope
            // is cancelled.
            socketFlow.collectLatest(MatchUpdateHandler(this@SocketViewModel2))
        }
    }
    @JvmField val lastState = MutableStateFlow(ViewState<BaseResponse<MatchDetailsModel>>(status = ResourceStatus.INITIATE, data = BaseResponse(), message = "",null))
    /** Loads the match (SessionKey, MatchGUID, Params: the fields wanted) into lastState. */
    suspend fun loadMatchInfo(params: HashMap<String, String>) =
        LaunchSummaryJob(this, HashMap<String, Any?>(params))(viewModelScope)

    /** Pages the upcoming matches. */
    fun fetchFlow(map: HashMap<String, Any?>): Flow<PagingData<Any>> {

        // The app asks for pages of 20 (PageNo, PageSize), the first one included.
        val config = PagingConfig(pageSize = 20, initialLoadSize = 20)
        val sourceFactory = ParamMapProvider(this, map, 1)
        val builder = Pager(config, null, sourceFactory)
        // cachedIn keeps loaded pages in viewModelScope, so collecting the returned flow again
        // reuses them instead of reloading.
        return builder.flow.cachedIn(viewModelScope)
    }

    /** Pages the winning breakdown (the statistics of each over) of a match. */
    fun getWinningBreakdown(map: HashMap<String, Any?>): Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20), null, ParamMapProvider(this, map, 0))
            .flow.cachedIn(viewModelScope)
}
