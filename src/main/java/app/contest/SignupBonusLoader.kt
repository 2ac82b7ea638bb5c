/*
 * Fetches the signup bonus for hashmap and reports the failure or the result to the
 * ContestViewModel under code 5. load suspends until the flow ends.
 */
package app.contest

import api.flows.FetchSignupBonusFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SignupBonusLoader(
    private val viewModel: ContestViewModel,
    private val hashmap: HashMap<String, Any?>
) {

    /**
     * flowOn moves only the API flow to IO. catch and the collector, both given 5, run in the
     * caller's context.
     */
    suspend fun load() {
        flow {
            // FetchSignupBonusFlow emits straight into this builder's collector, so whatever it
            // emits before failing is already delivered when catch runs.
            FetchSignupBonusFlow(viewModel.repository, hashmap as HashMap<String, String>)(this)
        }.flowOn(Dispatchers.IO).catch(MultiErrorStateContinuation(viewModel, 5))
            .collect(SuccessCollector(viewModel, 5))

    }
}
