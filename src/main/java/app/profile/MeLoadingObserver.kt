/*
 * Feeds the view model's sign-out states to MeStateCollector in its non-zero mode, which handles
 * progress and logout.
 */
package app.profile

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.main.me.MeFragment

suspend fun MeFragment.collectLoading() {
    val sportsListViewModel = viewModel as ContestViewModel
    sportsListViewModel.signOutState.collect(MeStateCollector(this, 1))
}
