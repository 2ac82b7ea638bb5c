/*
 * Sends an add-cash request built from param. A failure or a result goes to the
 * ResponseStateViewModel's handlers under index 1.
 */
package app.contest

import api.flows.AddCashToWalletFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class FetchAddCash(
    private val viewModel: ResponseStateViewModel,
    private val param: HashMap<String, Any?>
) {

    /**
     * This suspends until the flow completes, so it runs in the caller's coroutine and stops when
     * that coroutine is cancelled.
     */
    suspend fun run() {
        // Only the request runs on IO. catch and ResultCollector run in the caller's context, and
        // an exception thrown by the collector escapes run.
        AddCashToWalletFlow(viewModel.repository, param).build().flowOn(Dispatchers.IO)
            .catch(ErrorStateHandler(viewModel, 1))
            .collect(ResultCollector(viewModel, 1))
    }
}
