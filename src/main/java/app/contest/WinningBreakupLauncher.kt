/*
 * Starts a winning-breakup load for the entries in the scope from Helpers.createIoScope and
 * returns without waiting.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class WinningBreakupLauncher(
    private val owner: ContestViewModel2,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Returns without waiting; the launched Job is not kept anywhere.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            // WinningBreakupTask.run fills summaryState on failure or on success.
            WinningBreakupTask(owner, entries).run()
        }
    }
}
