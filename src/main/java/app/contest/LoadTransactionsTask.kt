/*
 * Starts a load of wallet transactions for the entries in the scope from Helpers.createIoScope,
 * then returns without waiting for it.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads a page of wallet transactions (pool, deposit and other tabs) into searchState. */
class LoadTransactionsTask(
    private val owner: ResponseStateViewModel,
    private val entries: HashMap<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns once the coroutine is started; the launched Job is dropped, not awaited.
     */
    override suspend fun invoke(parentScope: CoroutineScope) {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            // walletTransactionCollector suspends until its flow ends, so this coroutine lives as
            // long as the request. Both outcomes reach owner under index 7.
            walletTransactionCollector(owner, entries)
        }
    }
}
