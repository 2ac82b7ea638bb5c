/*
 * Collects the fetch flow for these filters into a ScreenStateCollector and suspends until the
 * flow ends.
 */
package app.matches.ui

import app.collector.ScreenStateCollector
import java.util.HashMap

class MatchesLoader(val viewModel: MatchesFragment, val filters: HashMap<String, Any?>) {

    suspend fun load() {
        viewModel.socketViewModel.value.fetchFlow(filters).collect(ScreenStateCollector(viewModel, 9))
    }
}
