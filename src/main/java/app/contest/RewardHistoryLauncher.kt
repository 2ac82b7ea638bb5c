/*
 * Loads the reward history for params in the scope from Helpers.createIoScope for result and
 * reports to the ResponseStateViewModel. The caller gets no Job.
 */
package app.contest

import api.flows.*
import helpers.Helpers
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

fun rewardHistoryLauncher(result: Any, owner: ResponseStateViewModel, params: HashMap<String, Any?>) {
    // An exception thrown inside ResultCollector escapes catch and fails the launched coroutine.
    Helpers.createIoScope(result).launch {
        // flowOn covers only the upstream, and ErrorStateHandler and ResultCollector both receive
        // the same 6.
        RewardHistoryFlow(owner.repository, params as HashMap<String, String>)().flowOn(Dispatchers.IO)
            .catch(ErrorStateHandler(owner, 6))
            .collect(ResultCollector(owner, 6))
    }
}
