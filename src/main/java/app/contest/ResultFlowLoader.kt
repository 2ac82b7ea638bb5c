/*
 * Runs the referral-code check on Dispatchers.IO and sends its errors and results to the view
 * model under key 17.
 */
package app.contest

import api.flows.VerifyReferralCodeFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ResultFlowLoader(
    private val viewModel: ContestViewModel,
    private val hashmap: HashMap<String, Any?>
) {

    suspend fun load() {
        flow {
            // The map is cast to string keys and values for VerifyReferralCodeFlow, and the cast
            // is not checked at runtime.
            emitAll(VerifyReferralCodeFlow(viewModel.repository, hashmap as HashMap<String?, String?>)())
        }.flowOn(Dispatchers.IO).catch(MultiErrorStateContinuation(viewModel, 17))
            .collect(SuccessCollector(viewModel, 17))

    }
}
