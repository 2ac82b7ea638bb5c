/*
 * Each collection of build() adds common params to the caller's map, requests the deposit invoice
 * and emits one SUCCESS ViewState; exceptions reach the collector.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class DownloadDepositInvoiceFlow(
    private val repository: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = repository.apiHelper
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiDownloadDepositInvoice(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
