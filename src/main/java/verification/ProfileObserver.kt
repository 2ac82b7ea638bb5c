/*
 * Wraps one collect call so a coroutine only calls observe; every profile state goes to the
 * collector built for branch 0.
 */
package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects the profile fetch (profileState) to branch 0 of VerificationFlowCollector.
 */
class ProfileObserver(val activity: VerificationActivity) {
    suspend fun observe() {
       // Suspends for as long as it keeps emitting.
       activity.viewModel.profileState.collect(VerificationFlowCollector(activity, 0))
    }
}
