/*
 * Starts SupportQueryLoader with the match view model and parameters in a new coroutine, and
 * launchLoad returns without awaiting it.
 */
package app.contest

import helpers.Helpers
import kotlinx.coroutines.launch

class PlayerFlowLauncher(
    private val viewModel: MatchViewModel,
    private val hashmap: HashMap<String, Any?>
) {

    suspend fun launchLoad(caller: Any) {
        Helpers.createIoScope(caller).launch {
            SupportQueryLoader(viewModel, hashmap).load()
        }
    }

}
