/*
 * Collects completed-match statistics into FetchResultSink, running the upstream fetch on the IO
 * dispatcher and routing upstream exceptions to ErrorHandler.
 */
package app.contest

import api.flows.FetchCompletedMatchStatisticFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CompletedMatchesFetcher(
    private val repository: ContestViewModel2,
    private val params: HashMap<String, Any?>
) {
    suspend fun run() {
        val flow = flow { FetchCompletedMatchStatisticFlow(repository.repository, params as HashMap<String, String>)(this) }
            .flowOn(Dispatchers.IO).catch(ErrorHandler(repository,3))
        flow.collect(FetchResultSink(repository,2))
    }

}
