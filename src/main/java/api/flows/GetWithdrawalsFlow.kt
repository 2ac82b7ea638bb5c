/*
 * Fetches withdrawal transactions in a cold flow and emits one SUCCESS ViewState with the
 * response.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class GetWithdrawalsFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        // No catch surrounds this call, so a thrown exception reaches the collector.
        val data: BaseResponse<*> = apiService.apiGetWithdrawalsTransaction(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
