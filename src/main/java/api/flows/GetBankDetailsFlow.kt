/*
 * Cold flow that, when collected, adds common params to the passed map, fetches bank details and
 * emits them once in a SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class GetBankDetailsFlow(
    private val repository: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = repository.apiHelper
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiGetBankDetails(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
