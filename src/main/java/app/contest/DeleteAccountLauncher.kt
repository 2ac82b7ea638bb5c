/*
 * Starts deleteAccountCollector for owner and entries in a coroutine on the scope from
 * Helpers.createIoScope. Deletion results reach owner through SuccessCollector and
 * MultiErrorStateContinuation, not through run.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class DeleteAccountLauncher(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Returns at once; nothing here waits for or cancels the launched work.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            deleteAccountCollector(owner, entries)
        }
    }
}
