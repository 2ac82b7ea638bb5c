/*
 * Starts the withdrawals load of WithdrawalsTask for the entries in the scope from
 * Helpers.createIoScope, then returns at once.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Loads a page of withdrawal and TDS transactions into detailState. */
class LoadWithdrawTransactionsTask(
    private val owner: ResponseStateViewModel,
    private val entries: HashMap<String, Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Launch and return; the Job is dropped, so this call cannot await it.
     */
    override suspend fun invoke(parentScope: CoroutineScope) {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            // WithdrawalsTask.run suspends until its flow ends and reports to owner under index 8,
            // on failure or success alike.
            WithdrawalsTask(owner, entries).run()
        }
    }
}
