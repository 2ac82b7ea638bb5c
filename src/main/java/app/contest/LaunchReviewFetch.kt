/*
 * Starts a coroutine in the caller's scope that runs BankDetailsFetch with the stored view model
 * and parameters.
 */
package app.contest

import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountReviewFetcher(
    private val repository: ResponseStateViewModel,
    private val params: HashMap<String, Any?>
) {
    fun run(scope: CoroutineScope) {
        // launch returns at once, so run does not wait for the fetch.
        scope.launch {
            BankDetailsFetch(repository, params).run()
        }
    }

}
