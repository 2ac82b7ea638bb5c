package verification

import com.ixmeza.fantasy.ui.verification.VerificationActivity

/**
 * Connects loginFlow to branch 0 of VerificationFlowCollector.
 */
class ViewModelFlowObserver0(val activity: VerificationActivity) {
    suspend fun observe() {
       // Suspends for as long as loginFlow keeps emitting.
       activity.viewModel.loginFlow.collect(VerificationFlowCollector(activity, 0))
    }
}
