package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.playerSyncCollector(
    mModel: ContestViewModel,
    joinContest: HashMap<String, Any?>,
) {
    // The fetch runs on Dispatchers.IO, and SuccessCollector receives results in the caller's
    // context.
    flow {
        getReferralUsersFlow(this, mModel.repository, joinContest)
    }.flowOn(Dispatchers.IO).catch {
        // Handles upstream failures only.
        multiErrorStateContinuation(mModel,it,3)
    }.collect(SuccessCollector(mModel,3))
}
