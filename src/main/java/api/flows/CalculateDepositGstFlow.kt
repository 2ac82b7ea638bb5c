/*
 * Returns a cold flow that runs the deposit GST calculation when collected; a failing call throws
 * to the collector, since only SUCCESS is emitted here.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class CalculateDepositGstFlow(
    private val repository: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = repository.apiHelper
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiCalculateDepositGST(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
