/*
 * Collects the activity's contestViewModel.kycState into a type 1 StateCollector. The no-argument
 * invoke only supplies that view model, and collection suspends until completion or cancellation.
 */
package app.media

import app.contest.ContestViewModel
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity

class VerifyUpdateCollectJob(private val activity: VerifyAccountActivity) {

    suspend fun invoke() {

        val vm=activity.contestViewModel
        invoke(vm)


    }

    suspend operator fun invoke(it: ContestViewModel) {
        it.kycState.collect(StateCollector(activity,1))
    }
}
