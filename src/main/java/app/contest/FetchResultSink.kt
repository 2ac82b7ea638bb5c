/*
 * Acts as the end collector of the ContestViewModel2 requests, turning each emitted ViewState into
 * a new SUCCESS state. ErrorHandler fills the same states on failure, under its own indexes.
 */
package app.contest

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestResponseModel
import com.ixmeza.fantasy.models.WinningPrizeResponseModel
import com.ixmeza.fantasy.models.DownloadTeamsModel
import com.ixmeza.fantasy.models.LeaderboardResponseModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.models.MatchStatisticsModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Success branch of the ContestViewModel2 flows, the counterpart of ErrorHandler: index picks the
 * state that gets the response as SUCCESS. 0 userState (teams PDF), 1 leaderboardState,
 * 2 walletState (match statistics), 3 contestsState, 4 initiateState (overs); any other index
 * summaryState (winning breakup). Only data is carried over; a value that is not a ViewState
 * throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class FetchResultSink(
    private val viewModel: ContestViewModel2,
    private val index: Int
) : FlowCollector<Any?> {
    /**
     * Each emission replaces the chosen state's value, so if the flow emits twice, the second
     * value overwrites the first.
     */
    override suspend fun emit(value: Any?) {
        // The incoming status, message and throwable are dropped, so a value that arrives marked
        // ERROR or LOADING is still stored as SUCCESS.
        val data = (value as ViewState<*>).data
        // This table is shifted from ErrorHandler's. userState is 0 here but 1 there, and
        // summaryState is the default here but 6 there.
        when (index) {
            // The cast checks only BaseResponse and not its type argument, so a payload of the
            // wrong type fails where the data is read. Null data passes through as null.
            0 -> viewModel.userState.value =
                ViewState(ResourceStatus.SUCCESS, data as BaseResponse<DownloadTeamsModel>?, null, null)
            1 -> viewModel.leaderboardState.value =
                ViewState(ResourceStatus.SUCCESS, data as BaseResponse<LeaderboardResponseModel>?, null, null)
            2 -> viewModel.walletState.value =
                ViewState(ResourceStatus.SUCCESS, data as BaseResponse<MatchStatisticsModel>?, null, null)
            3 -> viewModel.contestsState.value =
                ViewState(ResourceStatus.SUCCESS, data as BaseResponse<ContestResponseModel>?, null, null)
            // matchOverListLoader passes 4, and its values have already gone through MappedFlow
            // before they arrive here.
            4 -> viewModel.initiateState.value =
                ViewState(ResourceStatus.SUCCESS, data as BaseResponse<ArrayList<MatchOverModel?>>?, null, null)
            else -> viewModel.summaryState.value =
                ViewState(ResourceStatus.SUCCESS, data as BaseResponse<WinningPrizeResponseModel>?, null, null)
        }
    }
}
