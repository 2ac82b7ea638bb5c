package app.profile.support

import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity

internal suspend fun ProfileDetailsActivity.collectErrorState() {
    // Does not return until collection ends; kind 2 may launch phone verification.
    viewModel.contestJoinState.collect(ProfileStateCollector(this, 2))
}
