/*
 * Runs a state check for params in the scope from Helpers.createIoScope for result and reports to
 * the MatchViewModel under code 1. The caller does not wait.
 */
package app.contest

import api.flows.*
import helpers.Helpers
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

fun stateCheckLauncher(result: Any, owner: MatchViewModel, params: HashMap<String, Any?>) {
    // The launched Job is not kept, so nothing here can cancel or await it.
    Helpers.createIoScope(result).launch {
        // flowOn shifts just the upstream to IO, and catch skips exceptions raised while
        // StateEmitter collects.
        CheckStateFlow(owner.repository, params)().flowOn(Dispatchers.IO)
            .catch(ErrorStateContinuation(owner, null, 1))
            .collect(StateEmitter(owner, 1))
    }
}
