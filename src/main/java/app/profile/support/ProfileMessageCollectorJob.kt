/*
 * Feeds each profilePicState emission to the collector in its kind 3 mode.
 */
package app.profile.support

import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity

internal suspend fun ProfileDetailsActivity.collectMessageState() {
    viewModel.profilePicState.collect(ProfileStateCollector(this, 3))
}
