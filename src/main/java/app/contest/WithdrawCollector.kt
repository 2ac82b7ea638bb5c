/*
 * Sends a withdrawal with TDS for joinContest and reports the failure or the result to the
 * ResponseStateViewModel under code 10. The caller suspends until collection ends.
 */
package app.contest

import api.flows.WithdrawWithTdsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.withdrawCollector(
    mModel: ResponseStateViewModel,
    joinContest: HashMap<String, Any?>,
) {
    // The withdrawal call runs on Dispatchers.IO, and results are collected in the caller's
    // context.
    flow {
        // emitAll forwards each value, and a failure of the withdrawal flow reaches the catch
        // block below.
        emitAll(WithdrawWithTdsFlow(mModel.repository, joinContest)())
    }.flowOn(Dispatchers.IO).catch {
        // Handles upstream failures only.
        ErrorStateHandler(mModel, 10)(this, it)
    }.collect(ResultCollector(mModel,10))
}
