/*
 * Fetches the winning breakup for entries. It stores the outcome in ContestViewModel2's
 * summaryState, either as ERROR with the failure or as SUCCESS with the data.
 */
package app.contest

import api.flows.GetWinningBreakupFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class WinningBreakupTask(
    private val owner: ContestViewModel2,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * catch sees only upstream errors; an exception thrown by the collector escapes run.
     */
    suspend fun run() {
        // ErrorHandler's 6 and FetchResultSink's 5 both name summaryState in their own tables.
        owner.repository.run {
            GetWinningBreakupFlow(this, entries as HashMap<String, String>)()
        }
            .flowOn(Dispatchers.IO)
            .catch(ErrorHandler(owner, 6))
            .collect(FetchResultSink(owner, 5))
    }
}
