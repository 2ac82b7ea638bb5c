/*
 * Calls the check-state endpoint in a cold flow that emits a single SUCCESS ViewState, and nothing
 * runs until a collector starts it.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class CheckStateFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        // Any exception thrown by this call reaches the collector uncaught.
        val data: BaseResponse<*> = apiService.apiCheckState(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
