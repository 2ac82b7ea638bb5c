/*
 * Cold flow for the withdraw TDS calculation: common params are added to the params map before
 * apiCalculateWithdrawTDS runs, and the response is emitted once as SUCCESS.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class CalculateWithdrawTdsFlow(
    private val repository: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = repository.apiHelper
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiCalculateWithdrawTDS(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
