/*
 * Fetches the profile for entries through GetProfileFlow and hands the failure or the result to
 * the ContestViewModel under code 2.
 */
package app.contest

import api.flows.GetProfileFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class ProfileTask(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * The caller resumes only after the flow ends, whether it completes or an error is caught.
     */
    suspend fun run() {
        // The request runs on IO, while MultiErrorStateContinuation and SuccessCollector run in
        // the caller's context.
        owner.repository.run {
            GetProfileFlow(this, entries)()
        }
            .flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(owner, 2))
            .collect(SuccessCollector(owner, 2))
    }
}
