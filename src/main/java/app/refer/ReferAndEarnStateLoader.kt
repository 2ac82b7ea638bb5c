package app.refer

import app.collector.ScreenStateCollector
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity

class ReferAndEarnStateLoader(
    val activity: ReferAndEarnActivity
) {

    /**
     * Suspends until contestOversState completes, so call it from a coroutine that can stay
     * running.
     */
    suspend fun load() {

        activity.viewModel.contestOversState.collect(
            ScreenStateCollector(activity, 13)
        )
    }
}
