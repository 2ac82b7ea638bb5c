/*
 * Asks the service for completed-match statistics using params that first pass through
 * addCommonParams. The one response that comes back is emitted as a SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchCompletedMatchStatisticFlow(
    private val apiProvider: ApiProvider,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        // The with block's last expression, the service call, becomes baseResponse.
        val baseResponse = with(apiProvider.apiHelper) {
            addCommonParams(params)
            apiService.apiGetCompletedMatchStatistic(params)

        }
        // The error and message slots stay null even though the status is always SUCCESS here.
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
