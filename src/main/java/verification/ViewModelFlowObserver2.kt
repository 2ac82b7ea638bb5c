package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects sendOtpFlow to branch 2 of VerificationFlowCollector.
 */
class ViewModelFlowObserver2(val activity: VerificationActivity) {
    suspend fun observe() {
        // Suspends for as long as sendOtpFlow keeps emitting.
        activity.viewModel.sendOtpFlow.collect(VerificationFlowCollector(activity, 2))
    }
}
