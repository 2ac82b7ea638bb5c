/*
 * Builds a cold flow that emits the wallet-transaction response once per collection, as a SUCCESS
 * ViewState whose last two fields are null.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class WalletTransactionFlow(private val repository: ApiHelperHolder, private val params: HashMap<String, String>) {
    suspend operator fun invoke() = flow {
        // addCommonParams runs before the call on every collection, so collecting again passes the
        // same params map through it again.
        repository.apiHelper.addCommonParams(params)
        emit(
            ViewState(
                ResourceStatus.SUCCESS,
                repository.apiHelper.apiService.apiGetWalletTransaction(params),
                null,
                null
            )
        )
    }
}
