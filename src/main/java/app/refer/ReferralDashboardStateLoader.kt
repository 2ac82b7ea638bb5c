package app.refer

import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity
import kotlinx.coroutines.CoroutineScope

class ReferralDashboardStateLoader(
    val activity: ReferralDashboardActivity
) {

    /**
     * Suspends until referralUsersState completes. scope is passed on to the renderer unchanged.
     */
    suspend fun load(scope: CoroutineScope) {
        activity.viewModel.referralUsersState.collect(
            ReferralDashboardStateRenderer(activity, scope)
        )
    }

}
