/*
 * Fetches the referred users for joinContest and reports the failure or the result to the
 * ContestViewModel under code 3. The caller suspends until collection ends.
 */
package app.contest

import api.flows.GetReferralUsersFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.referralUsersCollector(
    mModel: ContestViewModel,
    joinContest: HashMap<String, Any?>,
) {
    // The fetch runs on Dispatchers.IO, and SuccessCollector receives results in the caller's
    // context.
    flow {
        // emitAll forwards every value of the request flow, so a flow with several values reaches
        // SuccessCollector once per value, and any failure reaches the catch block below.
        emitAll(GetReferralUsersFlow(mModel.repository, joinContest)())
    }.flowOn(Dispatchers.IO).catch {
        // Handles upstream failures only.
        MultiErrorStateContinuation(mModel, 3)(this, it)
    }.collect(SuccessCollector(mModel,3))
}
