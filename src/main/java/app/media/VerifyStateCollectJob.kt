/*
 * Collects the activity's contestViewModel.profileState into a type 0 StateCollector. collect
 * suspends until the flow completes or the coroutine is cancelled.
 */
package app.media

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity

class VerifyStateCollectJob(private val activity: VerifyAccountActivity) {

    suspend fun invoke() {
        val value: ContestViewModel = activity.contestViewModel
        value.profileState.collect(StateCollector(activity,0))

    }
}
