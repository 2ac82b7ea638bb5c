/*
 * Wraps one collect call so a screen coroutine only calls observe; each emitted state goes to the
 * collector built for branch 1.
 */
package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects the sign-in code resend (signInOtpResendState) to branch 1 of VerificationFlowCollector.
 */
class SignInOtpResendObserver(val activity: VerificationActivity) {
    suspend fun observe() {
        // Suspends for as long as it keeps emitting.
        activity.viewModel.signInOtpResendState.collect(VerificationFlowCollector(activity, 1))
    }
}
