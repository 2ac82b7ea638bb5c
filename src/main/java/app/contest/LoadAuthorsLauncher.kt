/*
 * Starts GstNumberUpdate in a scope from Helpers.createIoScope and returns without waiting for it.
 */
package app.contest

import helpers.Helpers
import kotlinx.coroutines.launch

fun loadAuthorsLauncher(result: Any, owner: ContestViewModel, params: HashMap<String, Any?>) {
    Helpers.createIoScope(result).launch { GstNumberUpdate(owner, params).run() }
}
