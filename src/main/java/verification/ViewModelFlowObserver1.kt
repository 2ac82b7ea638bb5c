package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects otpFlow to branch 1 of VerificationFlowCollector.
 */
class ViewModelFlowObserver1(val activity: VerificationActivity) {
    suspend fun observe() {
        // Suspends for as long as otpFlow keeps emitting.
        activity.viewModel.otpFlow.collect(VerificationFlowCollector(activity, 1))
    }
}
