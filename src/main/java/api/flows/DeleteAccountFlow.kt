/*
 * Runs the delete-account request when the flow is collected and emits exactly one SUCCESS
 * ViewState holding the response.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class DeleteAccountFlow(
    private val provider: ApiHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        // The cast fails with ClassCastException at collection time unless the helper implements
        // CommonParams.
        val apiHelper = provider.apiHelper as CommonParams
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiDeleteAccount(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
