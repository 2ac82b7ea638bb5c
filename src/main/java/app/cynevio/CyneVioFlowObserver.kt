package app.cynevio

import com.ixmeza.fantasy.ui.cyneVio.CyneVioActivity

/**
 * Collects the winning prize flow of the contest view model into [CyneVioCollector].
 */
class CyneVioFlowObserver(private val activity: CyneVioActivity) {

    /**
     * Suspends for as long as winningFlow emits. Each call attaches a new collector bound to the
     * activity.
     */
    suspend operator fun invoke() {
        activity.mContestViewModel.summaryState.collect(CyneVioCollector(activity))
    }
}
