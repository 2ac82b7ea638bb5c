/*
 * Fetches app version details in a cold flow and emits one SUCCESS ViewState, but a thrown
 * exception ends the flow instead.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class GetAppVersionFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        // Each collection runs this again on the same params map.
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiGetAppVersionDetails(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
