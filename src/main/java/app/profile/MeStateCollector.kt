/*
 * Reacts to view states for the Me screen, with flags choosing the behaviour: 0 handles profile
 * loads and any other value handles sign-out. In mode 0, a response with code 200 and a non-null
 * result saves the user to preferences, rebinds the fragment and broadcasts an UPDATE_USER_DATA
 * intent; errors go to ErrorMessages.fromThrowable. The other mode shows the progress view while
 * loading and hides it on every other status. On code 200 it logs out and restarts at
 * LoginActivity; otherwise it toasts a non-blank server or error message.
 */
package app.profile

import android.content.Intent
import android.widget.RelativeLayout
import app.binding2.ContentBinding
import dialogs.DialogHelper
import app.network.ResourceStatus as Status
import app.network.ViewState
import helpers.Helpers as TextUtil
import errors.ErrorMessages
import app.util.ViewUtils
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.main.me.MeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only flags 0 is special; every other value, including the 1 used for sign-out, takes the else
 * branch.
 */
class MeStateCollector(val fragment: MeFragment, val flags: Int) : FlowCollector<ViewState<BaseResponse<*>>> {
    override suspend fun emit(value: ViewState<BaseResponse<*>>) {
        when(flags){
            0 -> {
                when (value.status) {
                    Status.SUCCESS -> {
                        // Null data or data that is not a BaseResponse makes the cast yield null,
                        // so nothing happens.
                        val response = value.data as? BaseResponse<UserModel>
                        if (response != null) {
                            // Any code other than 200 is ignored in this mode, with no message
                            // shown.
                            if (response.responseCode == 200) {
                                val contentModel = response.result
                                if (contentModel != null) {
                                    // Saving comes first, so the rebinding and the broadcast both
                                    // happen after preferences hold the new user.
                                    fragment.preferences().saveUser(contentModel)
                                    fragment.bindUserData()
                                    // An implicit broadcast with no extras; receivers only learn
                                    // that user data changed.
                                    val intent = Intent("android.intent.action.UPDATE_USER_DATA")
                                    fragment.requireContext().sendBroadcast(intent)
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        val error = value.throwable
                        if (error != null) {
                            ErrorMessages.fromThrowable(fragment.requireContext(), error)
                        }
                    }
                    else -> {
                    }
                }
            }
            else ->{
                when (value.status) {
                    Status.LOADING -> {
                        // Requires the fragment's binding to be a ContentBinding whose
                        // progressView is a RelativeLayout; otherwise the cast throws.
                        ViewUtils.show((fragment.binding as ContentBinding).contentBinding.progressView as RelativeLayout)
                    }
                    Status.SUCCESS -> {
                        // Hidden before the response is examined, so the progress view goes away
                        // even when the data is null or the code is not 200.
                        ViewUtils.hide((fragment.binding as ContentBinding).contentBinding.progressView as RelativeLayout)
                        val response = value.data as? BaseResponse<UserModel>
                        if (response != null) {
                            if (response.responseCode == 200) {
                                (fragment.activity as MainActivity).logout()

                                val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
                                // CLEAR_TASK with NEW_TASK empties the current task so
                                // LoginActivity starts as its only activity, and finishAffinity
                                // then closes this activity and those below it in its affinity.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                                fragment.startActivity(intent)
                                fragment.requireActivity().finishAffinity()
                            } else {
                                // A null message, or one whose trimmedLength is 0, shows no toast.
                                val message = response?.message
                                if (message != null) {
                                    if (TextUtil.trimmedLength(message) != 0) {
                                        DialogHelper.showToast(fragment.requireContext(), message)
                                    }
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Hidden first so every error path leaves the progress view hidden, even
                        // when the throwable is null.
                        ViewUtils.hide((fragment.binding as ContentBinding).contentBinding.progressView as RelativeLayout)
                        val error = value.throwable
                        if (error != null) {
                            // Unlike mode 0, the text built from the throwable is shown, unless
                            // its trimmedLength is 0.
                            val message = ErrorMessages.fromThrowable(fragment.requireContext(), error)
                            if (TextUtil.trimmedLength(message) != 0) {
                                DialogHelper.showToast(fragment.requireContext(), message)
                            }
                        }
                    }
                    else -> {
                        // Statuses other than LOADING, SUCCESS and ERROR also hide the progress
                        // view.
                        ViewUtils.hide((fragment.binding as ContentBinding).contentBinding.progressView as RelativeLayout)
                    }
                }
            }
        }
    }
}
