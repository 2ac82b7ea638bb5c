package app.contest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.flows.AddUserPredictionFlow
import api.flows.ApiProvider
import api.flows.GetMatchDetailsFlow
import api.flows.GetWinningBreakupFlow
import api.flows.SocketManager
import api.flows.UpdateUserPredictionFlow
import app.media.TargetWrapper
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.AddUserPredictionModel
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestResponseModel
import com.ixmeza.fantasy.models.WinningPrizeResponseModel
import com.ixmeza.fantasy.models.DownloadTeamsModel
import com.ixmeza.fantasy.models.LeaderboardResponseModel
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.models.MatchStatisticsModel
import com.ixmeza.fantasy.models.PredictionsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util2.PreferenceManager

class ContestViewModel2(
    val repository: ApiProvider,
    socketManager: SocketManager,
    val preferenceManager: PreferenceManager
) : ViewModel() {

    // update-over-status, update-contest-status and add-new-contest, in that order.
    val matchOverFlow = socketManager.matchOverFlow
    val contestStatusFlow = socketManager.contestStatusFlow
    val newContestFlow = socketManager.newContestFlow

    var param = HashMap<String, Any?>()

    // Socket collectors start before the state flows below are created.
    init {
        viewModelScope.launch {
            // collectLatest cancels the work for an earlier contests value when a newer one
            // arrives, so only the latest emission is handled to the end.
            matchOverFlow.collectLatest { selectOver(it) }
        }
        viewModelScope.launch { ContestUpdateCollector(this@ContestViewModel2).collect() }
        viewModelScope.launch { collectContestEvents() }
    }

    var initiateState = MutableStateFlow(ViewState<BaseResponse<ArrayList<MatchOverModel?>>>(ResourceStatus.INITIATE, BaseResponse(), "", null))

    val contestsState = MutableStateFlow(ViewState<BaseResponse<ContestResponseModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null))
    var matchOverState = MutableStateFlow(ViewState<BaseResponse<AddUserPredictionModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null))

    var predictionJob: Job? = null
    var predictionsState =
        MutableStateFlow(ViewState<BaseResponse<ArrayList<PredictionsData>>>(ResourceStatus.INITIATE, BaseResponse(), "", null))

    var matchJob: Job? = null

    var leaderboardState =
        MutableStateFlow(ViewState<BaseResponse<LeaderboardResponseModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null))

    var walletState = MutableStateFlow(ViewState<BaseResponse<MatchStatisticsModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null))
    var userState = MutableStateFlow(
        ViewState<BaseResponse<DownloadTeamsModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null)
    )

    var summaryState =
        MutableStateFlow(
            ViewState<BaseResponse<WinningPrizeResponseModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null)
        )


    fun loadContests(param: HashMap<String, Any?>) {
        // Cancelling the previous job first means at most one fetch started here is running at a
        // time.
        predictionJob?.cancel()
        // LOADING carries null data, so observers must not expect a body until the launched job
        // writes one.
        contestsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        predictionJob = viewModelScope.launch { ContestFetch(this@ContestViewModel2, param).run() }
    }

    // Index of the first active over, else the first current one, else the first one not inactive, else -1.
    fun findCurrentMatchIndex(matches: ArrayList<MatchOverModel?>): Int {
        // A null entry or status never equals "Active" or "Current", but it does count as not
        // "Inactive". Matching ignores case. For example, [Inactive, null, Current] gives 2,
        // [Inactive, null] gives 1, and an empty list gives -1.
        val livematch = matches.indexOfFirst { it?.status.equals("Active", true) }
        if (livematch != -1) {
            return livematch
        }
        val currentMatch = matches.indexOfFirst { it?.status.equals("Current", true) }
        if (currentMatch != -1) {
            return currentMatch
        }
        val nonInactiveMatch = matches.withIndex().firstOrNull {
            !it.value?.status.equals("Inactive", true)
        }?.index ?: -1
        if (nonInactiveMatch != -1) {
            return nonInactiveMatch
        }
        return -1
    }


    fun resetState() {
        // This puts back the same INITIATE value the state starts with, so observers see it as not
        // yet loaded.
        predictionJob?.cancel()
        contestsState.value = ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null)
    }


    /** Selects the given over in the over list and loads its contests. */
    fun getOverDetails(matchesModel: MatchOverModel?, paramMap: HashMap<String, Any?>) {
        // This job is not stored, so loadContests and resetState never cancel a selection in
        // progress.
        viewModelScope.launch { MatchOverMerger(this@ContestViewModel2, matchesModel, paramMap).merge() }
    }

    /** Loads a page of a contest's leaderboard into leaderboardState. */
    fun load(params: HashMap<String, Any?>) {
        viewModelScope.launchViewModelCollector(this, params)
    }


    // The match screen's loads: the match's details; a completed match's statistics (walletState);
    // the overs of the chosen inning (inningsState, the over list's initiateState).
    var matchDetailsState = MutableStateFlow(ViewState<BaseResponse<MatchDetailsModel>>(ResourceStatus.INITIATE, BaseResponse(), "", null))
    var statisticsJob: Job? = null
    var loadJob: Job? = null
    val inningsState get() = initiateState

    // The call of each ball (the live score's "score", such as "4-4-4"), for the match screen to speak.
    val ballEvents = socketManager.liveScoreFlow.map { it.jsonData?.score }

    /** Loads the match's details (SessionKey, MatchGUID) into matchDetailsState. */
    suspend fun loadMatchDetails(params: HashMap<String, String>) {
        GetMatchDetailsFlow(TargetWrapper(repository.apiHelper), params)().flowOn(Dispatchers.IO)
            .catch { matchDetailsState.value = ViewState(ResourceStatus.ERROR, null, null, it) }
            .collect {
                matchDetailsState.value = ViewState(ResourceStatus.SUCCESS, it.data as BaseResponse<MatchDetailsModel>?, null, null)
            }
    }

    /** Loads a completed match's statistics (SessionKey, MatchGUID) into walletState. */
    fun loadStatistics(params: HashMap<String, String>) {
        statisticsJob = viewModelScope.launch { CompletedMatchesFetcher(this@ContestViewModel2, HashMap<String, Any?>(params)).run() }
    }

    /** The contests of the over picked in the other inning are dropped before its overs load. */
    fun resetPages() = resetState()

    /** Loads the overs of an inning (SessionKey, MatchGUID, MatchInning) into inningsState. */
    suspend fun fetchPages(params: HashMap<String, Any?>) = matchOverListLoader(this, params)

    /** The winning breakup of a contest (SessionKey, MatchGUID, ContestGUID), as the state to show. */
    suspend fun getWinningPrizes(params: HashMap<String, String?>): ViewState<BaseResponse<WinningPrizeResponseModel>> {
        var answer = ViewState<BaseResponse<WinningPrizeResponseModel>>(ResourceStatus.ERROR, null, null, null)
        GetWinningBreakupFlow(repository, params as HashMap<String, String>)().flowOn(Dispatchers.IO)
            .catch { answer = ViewState(ResourceStatus.ERROR, null, null, it) }
            .collect { answer = ViewState(ResourceStatus.SUCCESS, it.data as BaseResponse<WinningPrizeResponseModel>?, null, null) }
        return answer
    }

    // The prediction screen's requests: joining an over's contest, and changing a prediction.
    inner class PredictionRequests {
        fun joinMatchOverContest(params: HashMap<String, Any?>): Flow<ViewState<*>> =
            flow { AddUserPredictionFlow(repository, params as HashMap<String, String>)(this) }

        fun updateContestPrediction(params: HashMap<String, Any?>): Flow<ViewState<*>> =
            UpdateUserPredictionFlow(repository, params as HashMap<String, String>)()
    }

    val apiRepository = PredictionRequests()

    /**
     * Runs a prediction request. A join answers into matchOverState, an update into
     * predictionsState; either way the contest [contestGuid] is updated in the lists.
     */
    suspend fun handleRequest(call: () -> Flow<ViewState<*>>, state: MutableStateFlow<*>, contestGuid: String) {
        val join = state === matchOverState
        call().flowOn(Dispatchers.IO)
            .catch(ErrorHandler(this, if (join) 0 else 7))
            .collect(PredictionResultCollector(this, contestGuid, if (join) 0 else 1))
    }
}
