/*
 * Suspends until the delete-account flow, run on the IO dispatcher, finishes.
 */
package app.contest

import api.flows.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

suspend fun deleteAccountCollector(owner: ContestViewModel, params: HashMap<String, Any?>) {
    // Upstream failures go to the catch handler; exceptions thrown while collecting bypass it.
    DeleteAccountFlow(owner.repository, params)().flowOn(Dispatchers.IO)
        .catch(MultiErrorStateContinuation(owner, null, 1))
        .collect(SuccessCollector(owner, 1))
}
