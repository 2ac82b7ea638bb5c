/*
 * Wraps the add-cash confirm-payment call in a cold flow: on each collection, common params are
 * added to the shared map, then one SUCCESS ViewState is emitted.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class AddCashConfirmPaymentFlow(
    private val repository: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = repository.apiHelper
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiAddCashConfirmPayment(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
