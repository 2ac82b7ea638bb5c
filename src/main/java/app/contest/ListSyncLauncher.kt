package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the collector in a new coroutine without waiting for it.
 */
internal fun CoroutineScope.listSyncLauncher(
    data: ResponseStateViewModel,
    joinContest: HashMap<String, Any?>,
    mList: ArrayList<Any?>,
) {
    launch {
        return@launch listSyncCollector(data, joinContest, mList)
    }
}
