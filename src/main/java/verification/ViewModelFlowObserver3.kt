package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects detailsFlow to branch 3 of VerificationFlowCollector.
 */
class ViewModelFlowObserver3(val activity: VerificationActivity) {
    suspend fun observe() {
        // Suspends for as long as detailsFlow keeps emitting.
        activity.viewModel.detailsFlow.collect(VerificationFlowCollector(activity, 3))
    }
}
