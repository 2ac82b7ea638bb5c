/*
 * Collects the bank details flow built from the view model's repository. ResultCollector gets each
 * value and ErrorStateHandler gets upstream errors, and both are built with the same view model
 * and 5.
 */
package app.contest

import api.flows.GetBankDetailsFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class BankDetailsFetch(
    private val repository: ResponseStateViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend fun run() {
        // Only the flow body runs on IO. Errors thrown by the collector are not routed to
        // ErrorStateHandler.
        val flow = GetBankDetailsFlow(repository.repository, params).build()
            .flowOn(Dispatchers.IO).catch(ErrorStateHandler(repository,5))
        // Suspends until the flow completes.
        flow.collect(ResultCollector(repository,5))
    }

}
