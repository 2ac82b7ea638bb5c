/*
 * Runs the confirm step of a dialog on the profile screen, chosen by kind: 0 and 1 close every
 * open dialog, 2 sends the user to the login screen, and any other kind starts account deletion
 * through the view model.
 */
package app.profile.support

import android.content.Intent
import dialogs.DialogHelper
import app.network.ResourceStatus
import app.network.ViewState
import androidx.lifecycle.viewModelScope
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import kotlinx.coroutines.launch

internal class ProfileActionTask(private val activity: ProfileDetailsActivity, private val kind: Int) : dialogs.DialogAction() {
    override fun onConfirm() {
        when (kind) {
            0 -> {
                DialogHelper.dismissAll(activity.mContext)
            }

            1 -> {
                DialogHelper.dismissAll(activity.mContext)
            }

            2 -> {
                val intent = Intent(activity.mContext, LoginActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the existing task so Back cannot return
                // to the signed-out profile, and finishAffinity also closes the activities below
                // this one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.finishAffinity()
            }

            else -> {
                with(activity) {
                    // The delete request carries only the stored session key, under SessionKey.
                    val map = hashMapOf<String, Any?>("SessionKey" to preferenceManager.sessionKey)
                    // The state is set to LOADING before the request starts, so collectors of
                    // deleteAccountState see it first.
                    viewModel.deleteAccountState.value = ViewState(ResourceStatus.LOADING, null, null, null)
                    viewModel.viewModelScope.launch {
                        viewModel.deleteAccount(map)
                    }
                }
            }
        }
    }
}
