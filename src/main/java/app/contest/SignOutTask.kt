/*
 * Signs the user out with entries through UserSignOutFlow and reports the failure or the result to
 * the ContestViewModel under code 14.
 */
package app.contest

import api.flows.UserSignOutFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SignOutTask(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Suspends until the flow completes. Only the upstream flow moves to IO; the collector stays
     * on the caller's dispatcher.
     */
    suspend fun run() {
        // catch follows flowOn, so failures on IO reach MultiErrorStateContinuation. A failure
        // inside SuccessCollector escapes run.
        owner.repository.run {
            UserSignOutFlow(this, entries as HashMap<String, String>)()
        }
            .flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(owner, 14))
            .collect(SuccessCollector(owner, 14))
    }
}
