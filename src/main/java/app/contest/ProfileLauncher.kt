/*
 * Starts a profile fetch for the entries in the scope from Helpers.createIoScope.
 */
package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class ProfileLauncher(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Returns right after launching; completion is not observed here.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            // ProfileTask.run suspends until its flow ends and reports to owner under code 2.
            ProfileTask(owner, entries).run()
        }
    }
}
