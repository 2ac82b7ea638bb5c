/*
 * Requests a contest leaderboard by running addCommonParams on params and then passing them to
 * apiContestLeaderboard. The response is emitted once, wrapped as SUCCESS.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchContestLeaderboardFlow(
    private val apiProvider: ApiProvider,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        val baseResponse = with(apiProvider.apiHelper) {
            addCommonParams(params)
            apiService.apiContestLeaderboard(params)

        }
        // Any exception from the call propagates out before this line, so a SUCCESS result is only
        // emitted after the call returns.
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
