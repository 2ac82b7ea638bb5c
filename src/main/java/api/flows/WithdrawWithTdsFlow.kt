/*
 * Submits a withdrawal request to the TDS endpoint in a cold flow and emits one SUCCESS ViewState
 * with the response.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class WithdrawWithTdsFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        // Exceptions thrown by this call propagate to the collector uncaught.
        val data: BaseResponse<*> = apiService.apiWithdrawWithTDS(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
