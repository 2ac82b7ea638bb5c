/*
 * Sends a support query from hashmap and reports the failure or the result to the MatchViewModel
 * under code 5. load suspends until the flow ends.
 */
package app.contest

import api.flows.SendSupportQueryFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SupportQueryLoader(
    private val viewModel: MatchViewModel,
    private val hashmap: HashMap<String, Any?>
) {

    /**
     * flowOn moves only the API flow to IO. catch and the collector, both given 5, run in the
     * caller's context.
     */
    suspend fun load() {
        flow {
            // hashmap is cast without a check, so a non-String value fails only where it is read.
            SendSupportQueryFlow(viewModel.repository, hashmap as HashMap<String, String>)(this)
        }.flowOn(Dispatchers.IO).catch(ErrorStateContinuation(viewModel, 5))
            .collect(StateEmitter(viewModel, 5))

    }
}
