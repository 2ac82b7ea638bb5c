/*
 * Launches the AddUserPredictionFlow request on the scope from Helpers.createIoScope and returns
 * without waiting. Its upstream runs on the IO dispatcher, exceptions reach ErrorHandler, and
 * emitted values reach PredictionResultCollector, which also receives matchId.
 */
package app.contest

import helpers.Helpers
import api.flows.AddUserPredictionFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LaunchFetchWithIdJob(
    private val viewModel: ContestViewModel2,
    private val paramMap: HashMap<String, Any?>,
    private val matchId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        // The job is launched on a scope other than parentScope, so cancelling the caller does not
        // cancel this request.
        Helpers.createIoScope(Unit).launch {
            flow { AddUserPredictionFlow(viewModel.repository, paramMap as HashMap<String, String>)(this) }
                .flowOn(Dispatchers.IO)
                .catch(ErrorHandler(viewModel, 0))
                .collect(PredictionResultCollector(viewModel, matchId, 0))
        }
    }
}
