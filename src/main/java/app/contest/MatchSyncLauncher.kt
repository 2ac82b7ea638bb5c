/*
 * Launches matchDataCollector in a child coroutine of the receiver scope without waiting for it.
 */
package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.matchSyncLauncher(
    data: MatchViewModel,
    joinContest: HashMap<String, Any?>,
) {
    launch {
        return@launch matchDataCollector(data, joinContest)
    }
}
