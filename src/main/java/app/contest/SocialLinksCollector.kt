/*
 * Fetches the social links for joinContest and reports the failure or the result to the
 * MatchViewModel under code 4. The caller suspends until collection ends.
 */
package app.contest

import api.flows.FetchSocialLinksFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.socialLinksCollector(
    mModel: MatchViewModel,
    joinContest: HashMap<String, Any?>,
) {
    // The fetch runs on Dispatchers.IO, and StateEmitter receives results in the caller's context.
    flow {
        // The fetch emits into this builder's collector, so values emitted before a failure still
        // reach StateEmitter.
        FetchSocialLinksFlow(mModel.repository, joinContest as HashMap<String, String>)(this)
    }.flowOn(Dispatchers.IO).catch {
        // Handles upstream failures only.
        ErrorStateContinuation(mModel, 4)(this, it)
    }.collect(StateEmitter(mModel,4))
}
