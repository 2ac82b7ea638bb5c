/*
 * Suspends while collecting the activity's syncState. Each value goes to a CollectorEmitter built
 * with the activity, the caller's scope and 8.
 */
package app.rewards.history

import app.flow.CollectorEmitter
import com.ixmeza.fantasy.ui.reward.RewardHistoryActivity
import kotlinx.coroutines.CoroutineScope

class RewardHistoryCollector(private val activity: RewardHistoryActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.syncState.collect(CollectorEmitter(activity, scope, 8))
    }
}
