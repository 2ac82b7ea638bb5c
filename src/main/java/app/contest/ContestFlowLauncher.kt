/*
 * Starts ContestFlowLoader in a new coroutine from the scope Helpers.createIoScope builds for the
 * caller, and returns without awaiting the load.
 */
package app.contest

import helpers.Helpers
import kotlinx.coroutines.launch

class ContestFlowLauncher(
    private val viewModel: ContestViewModel,
    private val hashmap: HashMap<String, Any?>
) {

    suspend fun launchLoad(caller: Any) {
        Helpers.createIoScope(caller).launch {
            ContestFlowLoader(viewModel, hashmap).load()
        }

    }

}
