/*
 * Requests the notification list through the apiHelper of an ApiHolder, which is first cast to
 * CommonParams. Params go through addCommonParams, and the single response is emitted as SUCCESS.
 */
package api.flows

import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.core.ApiHolder

class FetchNotificationListFlow(
    private val apiRepository: ApiHolder,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        // If apiHelper is not a CommonParams, the cast throws before any request is made.
        val baseResponse = with(apiRepository.apiHelper as CommonParams) {
            addCommonParams(params)
            apiService.apiNotificationList(params)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
