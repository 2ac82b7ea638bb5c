/*
 * Builds the app version flow from owner's repository and runs its upstream on IO. Values go to
 * StateEmitter and upstream errors to ErrorStateContinuation, and both are given owner and the
 * same number, 2.
 */
package app.contest

import api.flows.GetAppVersionFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class AppVersionTask(
    private val owner: MatchViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Suspends until the flow completes.
     */
    suspend fun run() {
        owner.repository.run {
            // Inside this run block, this is owner.repository, so the flow is built from it.
            GetAppVersionFlow(this, entries)()
        }
            .flowOn(Dispatchers.IO)
            .catch(ErrorStateContinuation(owner, 2))
            .collect(StateEmitter(owner, 2))
    }
}
