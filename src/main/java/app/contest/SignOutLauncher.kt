/*
 * Starts a sign-out request for the entries in the scope from Helpers.createIoScope and returns at
 * once.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class SignOutLauncher(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Fire-and-forget: run does not suspend, and the Job is discarded.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            // SignOutTask.run suspends until its flow ends and reports to owner under code 14.
            SignOutTask(owner, entries).run()
        }
    }
}
