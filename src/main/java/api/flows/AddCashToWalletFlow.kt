/*
 * Builds a cold flow that, on each collection, merges common params into the given map, calls
 * apiAddCashToWallet and emits its response as SUCCESS.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class AddCashToWalletFlow(
    private val repository: ApiHelperHolder,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = repository.apiHelper
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiAddCashToWallet(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
