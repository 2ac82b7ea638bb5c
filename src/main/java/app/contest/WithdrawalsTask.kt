/*
 * Fetches the withdrawals for entries and reports the failure or the result to the
 * ResponseStateViewModel under code 8. run suspends until the flow ends.
 */
package app.contest

import api.flows.GetWithdrawalsFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class WithdrawalsTask(
    private val owner: ResponseStateViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * catch sits after flowOn, so errors raised while the flow runs on IO still reach it.
     */
    suspend fun run() {
        // A failure inside ResultCollector is not caught and leaves run.
        owner.repository.run {
            GetWithdrawalsFlow(this, entries)()
        }
            .flowOn(Dispatchers.IO)
            .catch(ErrorStateHandler(owner, 8))
            .collect(ResultCollector(owner, 8))
    }
}
