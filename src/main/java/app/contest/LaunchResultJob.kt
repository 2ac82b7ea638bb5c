/*
 * Launches ResendOtpPhoneFlow on the scope from Helpers.createIoScope and returns without waiting.
 * Exceptions are handled by MultiErrorStateContinuation and results by SuccessCollector, both
 * bound to the same owner.
 */
package app.contest

import helpers.Helpers
import api.flows.ResendOtpPhoneFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LaunchResultJob(
    private val owner: ContestViewModel,
    private val paramMap: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        Helpers.createIoScope(Unit).launch {
            flow { ResendOtpPhoneFlow(owner.repository, paramMap as HashMap<String, String>)(this) }
                .flowOn(Dispatchers.IO)
                .catch(MultiErrorStateContinuation(owner, 8))
                .collect(SuccessCollector(owner, 8))
        }
    }
}
