/*
 * Collects the contest download flow inside the calling coroutine, so invoke suspends until it
 * finishes. Upstream work runs on the IO dispatcher, upstream exceptions go to ErrorHandler, and
 * each emitted value goes to FetchResultSink.
 */
package app.contest

import api.flows.FetchContestDownloadFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchCollector(
    private val viewModel: ContestViewModel2,
    private val paramMap: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        flow { FetchContestDownloadFlow(viewModel.repository, paramMap as HashMap<String, String>)(this) }
            .flowOn(Dispatchers.IO)
            .catch(ErrorHandler(viewModel, 1))
            .collect(FetchResultSink(viewModel, 0))
    }
}
