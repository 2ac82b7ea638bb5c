/*
 * Feeds each profileState emission to the collector in its kind 1 mode.
 */
package app.profile.support

import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity

internal suspend fun ProfileDetailsActivity.collectUpdateState() {
    viewModel.profileState.collect(ProfileStateCollector(this, 1))
}
