/*
 * Feeds each deleteAccountState emission to the collector in its kind 0 mode.
 */
package app.profile.support

import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity

internal suspend fun ProfileDetailsActivity.collectLoadingState() {
    viewModel.deleteAccountState.collect(ProfileStateCollector(this, 0))
}
