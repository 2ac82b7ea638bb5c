/*
 * Renders each paging load state and cancels an unfinished render when a newer state arrives.
 */
package app.matches.ui

import kotlinx.coroutines.flow.collectLatest

class StateObserver(val viewModel: MatchesFragment) {

    suspend fun observe() {
        viewModel.presenter?.loadStateFlow?.collectLatest { StateRenderer(viewModel).render(it) }
    }
}
