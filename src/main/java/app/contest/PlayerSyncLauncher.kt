package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The coroutine body that starts the referral-users collector in a new coroutine without waiting
 * for it.
 */
internal fun PlayerSyncLauncher(
    data: ContestViewModel,
    joinContest: HashMap<String, Any?>,
): suspend CoroutineScope.() -> Unit = {
    launch {
        return@launch referralUsersCollector(data, joinContest)
    }
}
