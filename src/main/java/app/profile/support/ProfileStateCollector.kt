/*
 * Reacts to the profile screen's view-state flows, with one mode per kind: 0 handles account
 * deletion, 1 a loaded profile, 2 a saved profile edit, and 3 a result whose success leads to
 * submitProfileUpdate. Each emission is switched on its status. In modes 2 and 3, LOADING shows
 * the progress view, and SUCCESS or ERROR hides it again. The exception is a successful save in
 * mode 2 that starts no verification: there the view stays up until mode 1 hides it on its next
 * result. The modes hand off through the activity: mode 3 calls submitProfileUpdate, mode 2 stores
 * savedDisplayName and requests the profile, and mode 1 shows that stored text.
 */
package app.profile.support

import dialogs.DialogHelper
import android.content.Intent
import android.widget.Toast
import com.ixmeza.fantasy.R
import app.binding2.ActivityProfileDetailsBinding as AnalyticsTracker
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.UserLoginModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import com.ixmeza.fantasy.ui.verification.VerificationActivity
import app.util.ViewUtils
import helpers.Helpers
import kotlinx.coroutines.flow.FlowCollector
import errors.ErrorMessages

internal class ProfileStateCollector(private val activity: ProfileDetailsActivity, private val kind: Int) : FlowCollector<ViewState<*>> {
    override suspend fun emit(value: ViewState<*>) {
        when (kind) {
            0 -> {
                val viewState = value
                // LOADING is ignored here; ProfileActionTask sets it just before the delete
                // request starts.
                when (viewState.status) {
                    ResourceStatus.LOADING -> {}
                    ResourceStatus.SUCCESS -> {
                        // Only response code 200 counts as deleted, so a null response or any
                        // other code does nothing.
                        val response = viewState.data as BaseResponse<UserModel>?
                        if (response?.responseCode == 200) {
                            // The local session ends before the dialog appears, and the dialog's
                            // OK runs ProfileActionTask kind 2, which opens the login screen and
                            // clears the task.
                            activity.logout()
                            DialogHelper.showConfirmDialog(activity.mContext, response.message.toString(),
                                activity.getString(R.string.app_name),
                                activity.getString(R.string.ok), null, false,
                                ProfileActionTask(activity, 2)
                            )
                        }
                    }
                    ResourceStatus.ERROR -> {
                        viewState.throwable?.let {
                            ErrorMessages.getErrorMessage(activity.mContext, it)
                        }
                    }
                    else -> {}
                }
            }

            1 -> {
                val viewState = value
                when (viewState.status) {
                    ResourceStatus.LOADING -> {}
                    ResourceStatus.SUCCESS -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                        val response = viewState.data as BaseResponse<UserModel>?

                        if (response != null) {
                            val userModel = response.result

                            if (userModel != null) {
                                activity.preferenceManager.saveUser(userModel)
                                // An implicit broadcast with this action tells other components
                                // that the stored user has changed.
                                val intent = Intent("android.intent.action.UPDATE_USER_DATA")
                                activity.mContext.sendBroadcast(intent)
                                activity.populateUserFields()
                                // savedDisplayName holds the message that mode 2 stored after a
                                // save, so the toast shows that message; null or empty text, or
                                // text whose trimmedLength is 0, shows nothing.
                                if(!activity.savedDisplayName.isNullOrEmpty() && Helpers.trimmedLength(activity.savedDisplayName!!) != 0){
                                    Toast.makeText(activity.mContext, activity.savedDisplayName, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                        viewState.throwable?.let {
                            ErrorMessages.getErrorMessage(activity.mContext, it)
                        }
                    }
                    else -> {}
                }
            }

            2 -> {
                val viewState = value
                when (viewState.status) {
                    ResourceStatus.LOADING -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.show(it) }
                    }
                    ResourceStatus.SUCCESS -> {
                        val response = viewState.data as BaseResponse<*>?
                        if (response != null && response.responseCode == 200) {
                            val userModel = activity.preferenceManager.user

                            // String?.equals treats a null stored user or phone as unequal, so
                            // verification also starts in that case. The field is trimmed before
                            // the case-sensitive compare; for example, a stored 12345 and a field
                            // of ' 12345 ' match and skip verification.
                            if (!userModel?.phoneNumber.equals(
                                    (activity.binding as AnalyticsTracker).edtPhoneNumber.text.toString().trim(),
                                    ignoreCase = false)) {
                                (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                                // The verification screen gets the trimmed number with source OTP,
                                // and its result comes back through verificationLauncher.
                                val intent1 = Intent(activity.mContext, VerificationActivity::class.java)
                                intent1.putExtra("EXTRA_DATA",
                                    UserLoginModel((activity.binding as AnalyticsTracker).edtPhoneNumber.text?.trim()
                                        .toString(), source = "OTP"))
                                intent1.putExtra("EXTRA_TEXT", true)
                                activity.verificationLauncher.launch(intent1)
                            }
                            // These two lines run whether or not verification started, so the
                            // profile is always reloaded and mode 1 can later toast the server
                            // message.
                            activity.savedDisplayName = response.message
                            activity.requestProfileDetails()
                        } else {
                            (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                            val context = activity.mContext
                            // A failed save shows the server message only when one exists and its
                            // trimmedLength is not zero, and mContext is checked for null first.
                            if (context != null && response?.message != null && Helpers.trimmedLength(response.message.toString()) != 0) {
                                DialogHelper.showMessage(context, response.message.toString())
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                        if (viewState.throwable != null) {
                            val context = activity.mContext
                            val errorMessage = ErrorMessages.getErrorMessage(activity.mContext, viewState.throwable!!)
                            val message = ErrorMessages.getErrorMessage(context, viewState.throwable!!)

                            // An error whose message has a trimmedLength of zero shows no dialog.
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(activity.mContext, message)
                            }
                        }
                    }
                    else -> {}
                }
            }

            else -> {
                val viewState = value
                when (viewState.status) {
                    ResourceStatus.LOADING -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.show(it) }
                    }
                    ResourceStatus.SUCCESS -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                        val response = viewState.data as BaseResponse<*>?
                        if (response?.responseCode == 200) {
                            activity.submitProfileUpdate()
                        } else {
                            val context = activity.mContext
                            if (context != null && response?.message != null && Helpers.trimmedLength(response.message.toString()) != 0) {
                                DialogHelper.showMessage(context, response.message.toString())
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        (activity.binding as AnalyticsTracker).progressLayout.progressView.let { ViewUtils.hide(it) }
                        // A missing throwable hides the progress view without showing any message.
                        viewState.throwable?.let {
                            val message = ErrorMessages.getErrorMessage(activity.mContext, it)
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(activity.mContext, message)
                            }
                        }
                    }
                    else -> {
                        (viewState.data as BaseResponse<*>?)?.message
                    }
                }
            }
        }
    }
}
