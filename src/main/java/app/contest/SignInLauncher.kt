/*
 * Signs the user in with params in the scope from Helpers.createIoScope for result. The
 * ContestViewModel gets the failure or the result, and the caller does not wait.
 */
package app.contest

import api.flows.*
import helpers.Helpers
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

fun signInLauncher(result: Any, owner: ContestViewModel, params: HashMap<String, Any?>) {
    // params is cast without a check, so a non-String value fails only where it is read.
    Helpers.createIoScope(result).launch {
        // The same 13 goes to both the error handler and the collector, and flowOn affects only
        // the upstream.
        UserSignInFlow(owner.repository, params as HashMap<String?, String?>)().flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(owner, null, 13))
            .collect(SuccessCollector(owner, 13))
    }
}
