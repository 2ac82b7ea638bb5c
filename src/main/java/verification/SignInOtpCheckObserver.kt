/*
 * Wraps one collect call so a screen coroutine only calls observe; each emitted state goes to the
 * collector built for branch 3.
 */
package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects the sign-in code check (signInOtpCheckState) to branch 3 of VerificationFlowCollector.
 */
class SignInOtpCheckObserver(val activity: VerificationActivity) {
    suspend fun observe() {
        // Suspends for as long as it keeps emitting.
        activity.viewModel.signInOtpCheckState.collect(VerificationFlowCollector(activity, 3))
    }
}
