/*
 * Collects phoneOtpCheckState with a VerificationFlowCollector built for branch 4; collect
 * suspends until the flow ends or the coroutine is cancelled.
 */
package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects the phone code check (phoneOtpCheckState) to the collector's final else branch.
 */
class PhoneOtpCheckObserver(val activity: VerificationActivity) {
    suspend fun observe() {
        // Branch 4 has no case of its own, so these states reach the else branch.
        activity.viewModel.phoneOtpCheckState.collect(VerificationFlowCollector(activity, 4))
    }
}
