/*
 * Feeds each profileUpdateState emission to the collector in its kind 2 mode.
 */
package app.profile.support

import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity

internal suspend fun ProfileDetailsActivity.collectErrorState() {
    viewModel.profileUpdateState.collect(ProfileStateCollector(this, 2))
}
