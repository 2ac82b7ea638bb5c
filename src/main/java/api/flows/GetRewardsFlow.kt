/*
 * Fetches rewards when the flow is collected and emits a single SUCCESS ViewState holding the
 * response.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class GetRewardsFlow(
    private val provider: ApiHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        // ClassCastException is thrown here, inside the flow, if the helper is not a CommonParams.
        val apiHelper = provider.apiHelper as CommonParams
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        // Any failure in this call propagates to the collector.
        val data: BaseResponse<*> = apiService.apiGetRewards(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
