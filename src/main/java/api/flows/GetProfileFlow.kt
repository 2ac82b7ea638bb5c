/*
 * Requests the profile when the flow is collected, emits one SUCCESS ViewState with the response,
 * and lets any thrown error reach the collector.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class GetProfileFlow(
    private val provider: ApiHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        // The holder's helper must be a CommonParams, or this throws ClassCastException.
        val apiHelper = provider.apiHelper as CommonParams
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiGetProfile(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
