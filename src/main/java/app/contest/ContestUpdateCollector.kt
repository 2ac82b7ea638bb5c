/*
 * Feeds each contest status update into ContestStatusMerger, and collectLatest cancels a merge
 * still running when a newer update arrives.
 */
package app.contest

import kotlinx.coroutines.flow.collectLatest

class ContestUpdateCollector(private val viewModel: ContestViewModel2) {

    suspend fun collect() {
        viewModel.contestStatusFlow.collectLatest { updatedModel ->
            ContestStatusMerger(viewModel).merge(updatedModel)
        }
    }
}
