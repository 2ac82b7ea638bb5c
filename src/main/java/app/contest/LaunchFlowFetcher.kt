/*
 * Launches the withdrawal TDS calculation in the receiver scope and returns its Job.
 */
package app.contest

import api.flows.CalculateWithdrawTdsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

fun CoroutineScope.launchFlowFetcher(repository: ResponseStateViewModel, params: HashMap<String, Any?>) =
    launch {
        // catch sits after flowOn, so it sees only upstream failures; an exception thrown inside
        // ResultCollector is not caught here.
        CalculateWithdrawTdsFlow(repository.repository, params).build()
            .flowOn(Dispatchers.IO)
            .catch(ErrorStateHandler(repository, 3))
            .collect(ResultCollector(repository, 3))
    }
