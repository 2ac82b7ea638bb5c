/*
 * Sends the FCM token request in a cold flow and emits one SUCCESS ViewState with the response,
 * while any thrown error goes to the collector.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class CreateFcmTokenFlow(
    private val provider: ApiHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        // This throws ClassCastException during collection if the helper is not a CommonParams.
        val apiHelper = provider.apiHelper as CommonParams
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiCreateFcmToken(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
