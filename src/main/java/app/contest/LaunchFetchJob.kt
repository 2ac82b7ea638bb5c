/*
 * Starts FetchAddCash(scope, paramMap).run() in a coroutine launched on the scope from
 * Helpers.createIoScope and returns immediately, so the caller never waits for it.
 */
package app.contest

import helpers.Helpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchFetchJob(
    private val scope: ResponseStateViewModel,
    private val paramMap: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        Helpers.createIoScope(Unit).launch { FetchAddCash(scope, paramMap).run() }
    }
}
