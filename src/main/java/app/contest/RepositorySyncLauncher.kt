package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts socialLinksCollector in a new coroutine without waiting for it.
 */
internal fun CoroutineScope.repositorySyncLauncher(
    data: MatchViewModel,
    joinContest: HashMap<String, Any?>,
) {
    launch {
        return@launch socialLinksCollector(data, joinContest)
    }
}
