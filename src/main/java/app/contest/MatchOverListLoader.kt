/*
 * Loads the match's over list from params and lets MappedFlow mark the current over. The failure
 * or the result is then stored in ContestViewModel2's initiateState.
 */
package app.contest

import api.flows.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

suspend fun matchOverListLoader(owner: ContestViewModel2, params: HashMap<String, Any?>) {
    // withContext runs catch and collect on IO as well, and the call suspends until collection
    // ends.
    withContext(Dispatchers.IO) {
        val flow = GetMatchOverListFlow(owner.repository, params as HashMap<String, String>)().flowOn(Dispatchers.IO)
        // ErrorHandler takes 5 and FetchResultSink takes 4; both name initiateState in their own
        // tables.
        MappedFlow(flow, owner, params)
            .catch(ErrorHandler(owner, 5))
            .collect(FetchResultSink(owner, 4))
    }
}
