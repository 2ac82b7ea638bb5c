/*
 * Feeds profile states to MeStateCollector in mode 0, which saves and rebinds the user.
 */
package app.profile

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.main.me.MeFragment

suspend fun MeFragment.collectResults() {
    val sportsViewModel = viewModel as ContestViewModel
    sportsViewModel.profileState.collect(MeStateCollector(this,0))
}
