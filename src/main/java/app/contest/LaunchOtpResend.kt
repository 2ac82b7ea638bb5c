/*
 * Resends an OTP through ResendOtpFlow, which emits into the flow builder's collector. The
 * ContestViewModel gets the failure or the result under code 7, in a coroutine that the caller's
 * scope owns.
 */
package app.contest

import api.flows.ResendOtpFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LaunchOtpResend(
    private val viewModel: ContestViewModel,
    private val param: HashMap<String, Any?>
) {

    /**
     * start returns right after launch without handing back the Job. Cancelling scope cancels the
     * request.
     */
    fun start(scope: CoroutineScope) {
        scope.launch {
            // The error handler and the collector both receive 7. flowOn moves only the request
            // onto IO, and catch never sees failures raised in the collector.
            flow { ResendOtpFlow(viewModel.repository, param as HashMap<String, String>)(this) }.flowOn(Dispatchers.IO)
                .catch(MultiErrorStateContinuation(viewModel, 7))
                .collect(SuccessCollector(viewModel, 7))
        }
    }
}
