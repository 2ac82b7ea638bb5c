/*
 * Runs the confirm action of several screens' dialogs. onConfirm picks its effect by type and
 * casts the stored object to the screen that type expects. Closing a screen happens at once;
 * sign-out posts a loading state and then runs the request in a coroutine. The wallet branch may
 * send the user to this app's system settings page.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.contest.ContestViewModel
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import kotlinx.coroutines.launch

/**
 * Type selects the screen: 0, 1 and 3 finish their activity, 2 signs MeFragment's user out,
 * and any other value serves MyWalletActivity. The object must match its type, or the
 * cast throws.
 */
class ConfirmAction(
    private val activity: Any,
    private val type: Int
) : dialogs.DialogAction() {

    override fun onConfirm() {
        when (type) {
            // Types 0, 1 and 3 only finish the screen and set no result for the caller.
            0 -> {
                (activity as WithdrawActivity).finish()
            }

            1 -> {
                (activity as ContentPageActivity).finish()
            }

            // MeFragment: sign out with the current session key
            2 -> {
                val meFragment = activity as MeFragment

                val request = hashMapOf<String, Any?>()
                // let runs even when sessionKey is null, so the request always carries a
                // SessionKey entry.
                meFragment.preferenceManager.sessionKey.let { request["SessionKey"] = it }

                // A MeFragment whose viewModel is not a ContestViewModel makes the confirm throw
                // ClassCastException.
                val contestViewModel = meFragment.viewModel as ContestViewModel
                // LOADING is posted before the launch, so observers see the loading state before
                // the request starts.
                contestViewModel.signOutState.value =
                    ViewState(ResourceStatus.LOADING, null, null, null)
                // Because the request runs in viewModelScope, leaving the screen does not cancel
                // it while the view model lives; clearing the view model does.
                contestViewModel.viewModelScope.launch {
                    contestViewModel.signOut(request)
                }
            }

            3 -> {
                (activity as MatchContestPDFActivity).finish()
            }

            // MyWalletActivity: open the app's system settings page
            else -> {
                val walletActivity = activity as MyWalletActivity
                // The settings page opens only when locationState is 1; for any other value, back
                // press does nothing here.
                if (walletActivity.locationState == 1) {
                    val intent =
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The "package" scheme with this package name points the settings
                            // intent at this app's own details page.
                            data = Uri.fromParts("package", walletActivity.packageName, null)
                        }
                    // startActivity is called directly, so a device with no handler for this
                    // intent throws ActivityNotFoundException.
                    walletActivity.startActivity(intent)
                }
            }
        }
    }
}
