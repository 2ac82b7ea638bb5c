/*
 * Starts withdrawCollector in a new coroutine from Helpers.createIoScope, and launchRefresh
 * returns at once without suspending.
 */
package app.contest

import helpers.Helpers
import kotlinx.coroutines.launch

class MatchRefreshLauncher(
    private val viewModel: ResponseStateViewModel,
    private val hashmap: HashMap<String, Any?>
) {

    fun launchRefresh(caller: Any) {
        Helpers.createIoScope(caller).launch {
            withdrawCollector(viewModel, hashmap)
        }
    }
}
