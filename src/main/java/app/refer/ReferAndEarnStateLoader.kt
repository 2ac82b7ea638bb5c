package app.refer

import app.collector.ScreenStateCollector
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity

class ReferAndEarnStateLoader(
    val activity: ReferAndEarnActivity
) {

    /**
     * Suspends until signupBonusState completes, so call it from a coroutine that can stay
     * running.
     */
    suspend fun load() {

        activity.viewModel.signupBonusState.collect(
            ScreenStateCollector(activity, 13)
        )
    }
}
