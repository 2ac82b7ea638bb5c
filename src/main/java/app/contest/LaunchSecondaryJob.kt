/*
 * Launches the flow returned by CalculateDepositGstFlow(...).build() on the scope from
 * Helpers.createIoScope and returns without waiting. Errors go to ErrorStateHandler and values go
 * to ResultCollector.
 */
package app.contest

import helpers.Helpers
import api.flows.CalculateDepositGstFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class LaunchSecondaryJob(
    private val owner: ResponseStateViewModel,
    private val paramMap: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        Helpers.createIoScope(Unit).launch {
            // paramMap is passed as it is, without the String-valued cast the sibling jobs apply.
            CalculateDepositGstFlow(owner.repository, paramMap).build()
                .flowOn(Dispatchers.IO)
                .catch(ErrorStateHandler(owner, 2))
                .collect(ResultCollector(owner, 2))
        }
    }
}
