/*
 * Starts AppVersionTask in a coroutine on the scope from Helpers.createIoScope. owner receives its
 * results and errors later, through that task.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class AppVersionLauncher(
    private val owner: MatchViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Starts collection in a new coroutine and returns before it finishes.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            AppVersionTask(owner, entries).run()
        }
    }
}
