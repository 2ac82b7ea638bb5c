/*
 * Loads the banner list when the flow is collected and emits one SUCCESS ViewState wrapping the
 * raw BaseResponse.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class GetBannerListFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        // Collecting the flow twice passes the same caller-owned map here twice.
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiGetBannerList(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
