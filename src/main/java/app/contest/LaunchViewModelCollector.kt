/*
 * Launches a coroutine that loads a contest leaderboard on the IO dispatcher; upstream failures go
 * to ErrorHandler and emitted results go to FetchResultSink on the same view model.
 */
package app.contest

import api.flows.FetchContestLeaderboardFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun CoroutineScope.launchViewModelCollector(repository: ContestViewModel2, params: HashMap<String, Any?>) =
    launch {
        flow { FetchContestLeaderboardFlow(repository.repository, params as HashMap<String, String>)(this) }
            .flowOn(Dispatchers.IO)
            .catch(ErrorHandler(repository, 2))
            .collect(FetchResultSink(repository, 1))
    }
