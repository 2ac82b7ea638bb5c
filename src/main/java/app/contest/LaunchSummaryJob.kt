/*
 * Launches the flow returned by invoking GetMatchDetailsFlow on the scope from
 * Helpers.createIoScope, without waiting for it. Upstream runs on the IO dispatcher, exceptions go
 * to ErrorStateContinuation, and emissions go to ScreenStateCollector, both bound to the same
 * SocketViewModel2.
 */
package app.contest

import app.collector.ScreenStateCollector
import helpers.Helpers
import api.flows.GetMatchDetailsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class LaunchSummaryJob(
    private val owner: SocketViewModel2,
    private val paramMap: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        Helpers.createIoScope(Unit).launch {
            GetMatchDetailsFlow(owner.repository, paramMap as HashMap<String, String>)()
                .flowOn(Dispatchers.IO)
                .catch(ErrorStateContinuation(owner, 6))
                .collect(ScreenStateCollector(owner, 16))
        }
    }
}
