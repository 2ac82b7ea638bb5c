/*
 * Runs CreateFcmTokenFlow with params in the scope that Helpers.createIoScope gives for result.
 * The ContestViewModel gets the outcome under code 0, and the caller does not wait.
 */
package app.contest

import api.flows.*
import helpers.Helpers
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

fun fcmTokenLauncher(result: Any, owner: ContestViewModel, params: HashMap<String, Any?>) {
    // The launched Job is not kept, so nothing here can cancel or await it.
    Helpers.createIoScope(result).launch {
        // Only exceptions from the upstream reach MultiErrorStateContinuation; failures inside
        // SuccessCollector propagate to the launched coroutine.
        CreateFcmTokenFlow(owner.repository, params)().flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(owner, null, 0))
            .collect(SuccessCollector(owner, 0))
    }
}
