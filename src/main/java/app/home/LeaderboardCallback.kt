/*
 * Feeds a paging flow into the home adapter.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Pages the upcoming matches for params into the home list; a newer page set replaces the old. */
class LeaderboardCallback(
    private val fragment: HomeFragment,
    private val params: HashMap<String, Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // submitData suspends while a page set is in use, so collectLatest cancels it when the
        // next set arrives; with a null adapter, pages are dropped.
        fragment.contestViewModel.fetchFlow(params).collectLatest { page ->
            fragment.matchAdapter?.submitData(page)
        }
    }
}
