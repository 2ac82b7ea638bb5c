package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive

// Wakes up every refreshInterval and does its work on the main thread while the scope is active
class ExpirationTicker(private val adapter: MatchAdapter) : suspend (CoroutineScope) -> Unit
{
    // Each tick prunes unbound holders and redraws the countdown of the rest, on Main, where
    // onBindViewHolder also edits the list.
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(adapter.refreshInterval)

            withContext(Dispatchers.Main) {
                adapter.boundHolders.removeAll(NoPositionFilter())
                val now = System.currentTimeMillis()
                adapter.boundHolders.forEach { it.updateCountdown(now) }
            }
        }
    }

}
