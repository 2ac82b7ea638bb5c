/*
 * Feeds the contest view model's summaryState into a WinningPrizeCollector. The caller's coroutine
 * stays suspended in collect until the flow ends or the coroutine is cancelled.
 */
package app.winningprize

import com.ixmeza.fantasy.ui.winningPrize.WinningPrizeActivity

/**
 * Collects the winning prize flow of the contest view model into [WinningPrizeCollector].
 */
class WinningPrizeFlowObserver(private val activity: WinningPrizeActivity) {

    /**
     * Suspends for as long as winningFlow emits. Each call attaches a new collector bound to the
     * activity.
     */
    suspend operator fun invoke() {
        activity.mContestViewModel.summaryState.collect(WinningPrizeCollector(activity))
    }
}
