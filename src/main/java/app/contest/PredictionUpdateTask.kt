/*
 * Sends a prediction update built from entries to ContestViewModel2. A failure lands in
 * predictionsState through ErrorHandler's default branch, because 7 has no case of its own there.
 * A result goes to PredictionResultCollector together with key.
 */
package app.contest

import api.flows.UpdateUserPredictionFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class PredictionUpdateTask(
    private val owner: ContestViewModel2,
    private val entries: HashMap<String, Any?>,
    private val key: String,
) {
    /**
     * key reaches only the collector; the request flow is built from entries alone.
     */
    suspend fun run() {
        owner.repository.run {
            // The request runs on IO, while catch and PredictionResultCollector run in the
            // caller's context.
            UpdateUserPredictionFlow(this, entries as HashMap<String, String>)()
        }
            .flowOn(Dispatchers.IO)
            .catch(ErrorHandler(owner, 7))
            .collect(PredictionResultCollector(owner, key, 1))
    }
}
