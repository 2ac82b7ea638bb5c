/*
 * Starts a coroutine in the caller's scope that runs CompletedMatchesFetcher with the stored view
 * model and parameters.
 */
package app.contest

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchMatchFetch(
    private val repository: ContestViewModel2,
    private val params: HashMap<String, Any?>
) {
    fun run(scope: CoroutineScope) {
        // launch returns at once, so run does not wait for the fetch.
        scope.launch {
            CompletedMatchesFetcher(repository, params).run()
        }
    }

}
