/*
 * Starts a coroutine in the caller's scope that calls depositInvoiceCollector with the stored view
 * model and parameters.
 */
package app.contest

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchRequestLauncher1(
    private val repository: ResponseStateViewModel,
    private val params: HashMap<String, Any?>
) {
    fun run(scope: CoroutineScope) {
        // launch returns at once, so run does not wait.
        scope.launch {
            depositInvoiceCollector(repository, params)
        }
    }

}
