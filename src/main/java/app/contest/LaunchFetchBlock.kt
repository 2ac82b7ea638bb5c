/*
 * Starts FetchCollector as the body of a new coroutine in the receiver scope.
 */
package app.contest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.LaunchFetchBlock(repository: ContestViewModel2, params: HashMap<String, Any?>) =
    launch(block = FetchCollector(repository, params))
