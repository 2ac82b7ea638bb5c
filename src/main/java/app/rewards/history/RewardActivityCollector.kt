package app.rewards.history

import app.collector.ScreenStateCollector
import com.ixmeza.fantasy.ui.reward.RewardActivity

class RewardActivityCollector(private val activity: RewardActivity) {
    suspend operator fun invoke() {
        // This suspends for as long as rewardsState keeps emitting.
        activity.viewModel.rewardsState.collect(ScreenStateCollector(activity, 15))
    }
}
