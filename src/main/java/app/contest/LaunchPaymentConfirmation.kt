/*
 * Confirms an add-cash payment from param inside the given scope. A caught failure goes to
 * ErrorStateHandler and the result goes to ResultCollector of the ResponseStateViewModel.
 */
package app.contest

import api.flows.AddCashConfirmPaymentFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LaunchPaymentConfirmation(
    private val viewModel: ResponseStateViewModel,
    private val param: HashMap<String, Any?>
) {

    /**
     * Cancelling scope cancels the request. An exception raised in ResultCollector is not caught
     * here and fails the launched coroutine.
     */
    fun start(scope: CoroutineScope) {
        // A values-only flow wrapper is built around ResendOtpFlow, so anything it emits before
        // failing has already reached SuccessCollector when catch runs.
        scope.launch {
            // start returns as soon as the request is launched. Both handlers receive index 0, and
            // flowOn keeps the request on IO.
            AddCashConfirmPaymentFlow(viewModel.repository, param).build().flowOn(Dispatchers.IO)
                .catch(ErrorStateHandler(viewModel, 0))
                .collect(ResultCollector(viewModel, 0))
        }
    }
}
