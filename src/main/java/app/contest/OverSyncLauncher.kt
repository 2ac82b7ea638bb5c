/*
 * Runs PredictionUpdateTask with the view model, request map and op in a child coroutine without
 * waiting.
 */
package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.overSyncLauncher(
    data: ContestViewModel2,
    joinContest: HashMap<String, Any?>,
    op: String,
) {
    launch {
        return@launch PredictionUpdateTask(data, joinContest, op).run()
    }
}
