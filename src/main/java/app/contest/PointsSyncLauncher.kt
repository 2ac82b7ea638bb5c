/*
 * Launches signInOtpCheckCollector in a child coroutine of the receiver scope, returning without
 * waiting.
 */
package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.pointsSyncLauncher(
    data: ContestViewModel,
    joinContest: HashMap<String, Any?>,
) {
    launch {
        return@launch signInOtpCheckCollector(data, joinContest)
    }
}
