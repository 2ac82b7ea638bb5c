/*
 * Wraps one collect call so a screen coroutine only calls observe; each emitted state goes to the
 * collector built for branch 2.
 */
package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects the phone code resend (phoneOtpResendState) to branch 2 of VerificationFlowCollector.
 */
class PhoneOtpResendObserver(val activity: VerificationActivity) {
    suspend fun observe() {
        // Suspends for as long as it keeps emitting.
        activity.viewModel.phoneOtpResendState.collect(VerificationFlowCollector(activity, 2))
    }
}
