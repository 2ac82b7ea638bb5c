/*
 * Calls the promo-code endpoint inside a cold flow and emits one SUCCESS ViewState carrying the
 * response.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class ApplyPromoCodeFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        // The caller's own map is passed here, not a copy, before the request is sent.
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiApplyPromoCode(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
