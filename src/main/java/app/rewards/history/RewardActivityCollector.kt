package app.rewards.history

import app.collector.ScreenStateCollector
import com.ixmeza.fantasy.ui.reward.RewardActivity

class RewardActivityCollector(private val activity: RewardActivity) {
    suspend operator fun invoke() {
        // This suspends for as long as contestFilterState keeps emitting.
        activity.viewModel.contestFilterState.collect(ScreenStateCollector(activity, 15))
    }
}
