package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.resultSyncCollector(
    mModel: ResponseStateViewModel,
    joinContest: HashMap<String, Any?>,
) {
    // The withdrawal call runs on Dispatchers.IO, and results are collected in the caller's
    // context.
    flow {
        withdrawWithTdsFlow(this, mModel.repository, joinContest)
    }.flowOn(Dispatchers.IO).catch {
        // Handles upstream failures only.
        errorStateHandler(mModel,it,10)
    }.collect(ResultCollector(mModel,10))
}
