package app.refer

import app.collector.ScreenStateCollector
import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity

class ReferralDashboardFeedLoader(
    val activity: ReferralDashboardActivity
) {

    /**
     * Suspends until signupBonusState completes, so call it from a coroutine that can stay
     * running.
     */
    suspend fun load() {

        activity.viewModel.signupBonusState.collect(
            ScreenStateCollector(activity, 14)
        )
    }
}
