/*
 * Turns each ViewState emitted by a view model flow into UI work on a VerificationActivity, with
 * the handling chosen by the branch number fixed at construction. Every branch shows the progress
 * view on LOADING and hides it on ERROR or SUCCESS. Failures appear as a dialog built from the
 * throwable or from the response message. On a 200 SUCCESS, branch 0 stores the user and login
 * state and opens MainActivity, branches 1 and 2 start a ContestInviteHandler, and branch 3
 * requests the full profile. Any other branch refreshes the stored session key and finishes with a
 * result. The collector keeps no state of its own and works only through the activity's binding,
 * preferenceManager, view models and mContext.
 */
package verification

import android.content.Intent
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.verification.VerificationActivity
import app.util.ViewUtils
import dialogs.DialogHelper
import helpers.Helpers
import kotlinx.coroutines.flow.FlowCollector
import errors.ErrorMessages

/**
 * Handles the view states emitted by the view model flows of [VerificationActivity];
 * [branch] selects which flow's results are handled.
 */
class VerificationFlowCollector(
    val activity: VerificationActivity,
    val branch: Int
) : FlowCollector<Any?> {

    /**
     * Every branch casts value to ViewState<*>, so a null or non-ViewState emission throws a cast
     * exception instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        // Branches 0 to 3 match ProfileObserver to 3. Any other value, including the 4 used
        // by PhoneOtpCheckObserver, takes the final else branch.
        when (branch) {
            0 -> {
                val result = value as ViewState<*>
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressLayout.progressView)
                    }
                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        // An ERROR without a throwable only hides the progress view and shows no
                        // dialog.
                        if (result.throwable != null) {
                            ErrorMessages.getErrorMessage(
                                activity.mContext,
                                result.throwable
                            )
                            val message = ErrorMessages.getErrorMessage(
                                activity.mContext,
                                result.throwable
                            )
                            // The dialog appears only when Helpers.trimmedLength of the message is
                            // non-zero.
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(
                                    activity.mContext,
                                    message
                                )
                            }
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        // This is an unchecked cast to BaseResponse<UserModel>. A null payload
                        // leaves only the progress view hidden.
                        val baseResponse = result.data as BaseResponse<UserModel>?
                        if (baseResponse != null) {
                            // Login completes only when the code is 200 and a user is present. A
                            // 200 with a null result falls to the message check below, so code
                            // 200, result null and message "x" shows "x".
                            if ((baseResponse.responseCode == 200)
                                && baseResponse.result != null
                            ) {
                                activity.preferenceManager.setUser(baseResponse.result!!)
                                // The session key is written as the empty string when it is null
                                // or empty, so putString never receives null here.
                                activity.preferenceManager.preferences.edit()
                                    .putString(
                                        "USER_AUTH_KEY",
                                        if (baseResponse.result?.sessionKey.isNullOrEmpty()) "" else baseResponse.result?.sessionKey
                                    )
                                    .apply()
                                activity.preferenceManager.preferences.edit()
                                    .putBoolean("IS_USER_ALREADY_LOGIN", true)
                                    .apply()
                                // The GUID is read from preferences after setUser, not from the
                                // response. When it is null, connect is skipped, but navigation to
                                // MainActivity still happens.
                                val gUID = activity.preferenceManager.userGUID
                                if (gUID != null) {
                                    activity.commonViewModel.connect(gUID)
                                }
                                val intent =
                                    Intent(activity, MainActivity::class.java)
                                activity.startActivity(intent)
                                // finishAffinity closes this activity and those below it in the
                                // task with the same affinity, so Back from MainActivity does not
                                // return to verification.
                                activity.finishAffinity()
                            } else if (baseResponse.message != null) {
                                val message = baseResponse.message.orEmpty()
                                if (activity.mContext != null && Helpers.trimmedLength(message) != 0) {
                                    DialogHelper.showMessage(
                                        activity.mContext,
                                        message
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // Branches 1 and 2 run identical code. A change to one has to be copied to the other
            // to keep them matching.
            1 -> {
                val result = value as ViewState<*>
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressLayout.progressView)
                    }
                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        if (result.throwable != null) {
                            val message = ErrorMessages.getErrorMessage(
                                activity.mContext,
                                result.throwable
                            )
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(
                                    activity.mContext,
                                    message
                                )
                            }
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        // Only responseCode and message are read, so nothing depends on the
                        // payload's type argument.
                        val baseResponse = result.data as BaseResponse<Void>?
                        if (baseResponse != null) {
                            if (baseResponse.responseCode == 200) {
                               // A new ContestInviteHandler is built and started for each
                               // successful emission.
                               ContestInviteHandler(activity).start()
                            }
                            // Branches 0, 3 and the final else show the message only on failure.
                            // Here the message is shown for every non-null response, including a
                            // 200 that has just started the invite handler.
                            if (baseResponse.message != null) {
                                val message = baseResponse.message.orEmpty()
                                if (activity.mContext != null && Helpers.trimmedLength(message) != 0) {
                                    DialogHelper.showMessage(
                                        activity.mContext,
                                        message
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // Statuses other than LOADING, ERROR and SUCCESS show result.message when
                        // the activity has a context. Branch 0 does nothing for such statuses.
                        if (activity.mContext != null && result.message != null) {
                            val message = result.message
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(activity.mContext, message)
                            }
                        }
                    }
                }
            }
            2 -> {
                val result = value as ViewState<*>
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressLayout.progressView)
                    }
                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        if (result.throwable != null) {
                            val message = ErrorMessages.getErrorMessage(
                                activity.mContext,
                                result.throwable
                            )
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(
                                    activity.mContext,
                                    message
                                )
                            }
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        val baseResponse = result.data as BaseResponse<Void>?
                        if (baseResponse != null) {
                            // A 200 starts the invite handler, and the message check that follows
                            // still runs, as in branch 1.
                            if (baseResponse.responseCode == 200) {
                                ContestInviteHandler(activity).start()
                            }
                            if (baseResponse.message != null) {
                                val message = baseResponse.message.orEmpty()
                                if (activity.mContext != null && Helpers.trimmedLength(message) != 0) {
                                    DialogHelper.showMessage(
                                        activity.mContext,
                                        message
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // This is the same fallback for other statuses as in branch 1.
                        if (activity.mContext != null && result.message != null) {
                            val message = result.message
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(activity.mContext, message)
                            }
                        }
                    }
                }
            }
            3 -> {
                val result = value as ViewState<*>
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressLayout.progressView)
                    }
                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        if (result.throwable != null) {
                            val message = ErrorMessages.getErrorMessage(
                                activity.mContext,
                                result.throwable
                            )
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(
                                    activity.mContext,
                                    message
                                )
                            }
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        // A star projection is used here, and the result is cast to UserModel?
                        // inside the condition, so a result of another type throws
                        // ClassCastException there.
                        val baseResponse = result.data as BaseResponse<*>?
                        if (baseResponse != null) {
                            var responseObject: UserModel? = null
                            // The also call stores the result in responseObject while the
                            // condition is evaluated. A 200 with a null result therefore goes to
                            // the else branch and shows the message.
                            if ((baseResponse.responseCode == 200)
                                && baseResponse
                                    .result
                                    .also { responseObject = it as UserModel? } != null
                            ) {
                                // The request is built from the fresh response, not from stored
                                // preferences. SessionKey and UserGUID come from responseObject,
                                // Params lists the profile fields requested, and WithdrawText is
                                // fixed to "Yes".
                                val mapForApi: HashMap<String, Any?> = HashMap<String, Any?>()
                                mapForApi.put(
                                    "SessionKey",
                                    responseObject?.sessionKey
                                )
                                // responseObject is already non-null here. Because it is a var
                                // captured by the also lambda, the compiler cannot smart-cast it,
                                // which is why the explicit check and !! are needed.
                                mapForApi.put(
                                    "UserGUID",
                                    if (responseObject != null) responseObject!!.userGUID else null
                                )
                                mapForApi.put(
                                    "Params",
                                    "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
                                )
                                mapForApi.put("WithdrawText", "Yes")
                                // fetchProfile is started and this branch returns at once. It
                                // neither navigates nor finishes the activity.
                                activity.viewModel.fetchProfile(mapForApi)
                            } else {
                                // On a non-200 code, or on a 200 without a result, only a
                                // non-empty response message is shown.
                                if (baseResponse.message != null) {
                                    val message = baseResponse.message.orEmpty()
                                    if (activity.mContext != null && Helpers.trimmedLength(message) != 0) {
                                        DialogHelper.showMessage(
                                            activity.mContext,
                                            message
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // This is the same fallback for other statuses as in branches 1 and 2.
                        if (activity.mContext != null && result.message != null) {
                            val message = result.message
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(activity.mContext, message)
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch serves PhoneOtpCheckObserver (branch 4).
                val result = value as ViewState<*>
                when (result.status) {
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressLayout.progressView)
                    }
                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        if (result.throwable != null) {
                            val message = ErrorMessages.getErrorMessage(
                                activity.mContext,
                                result.throwable
                            )
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(
                                    activity.mContext,
                                    message
                                )
                            }
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide(activity.binding.progressLayout.progressView)
                        // This is an unchecked cast to BaseResponse<UserModel>, as in branch 0.
                        val baseResponse = result.data as BaseResponse<UserModel>?
                        if (baseResponse != null) {
                            if (baseResponse.responseCode == 200) {
                                // A 200 with a null result does nothing further. No message is
                                // shown, no result is set and the activity stays open.
                                if (baseResponse.result != null) {
                                    // Only the session key is copied from the response, and the
                                    // rest of the stored user is kept. If no user is stored,
                                    // nothing is saved, but the activity still finishes below.
                                    var user =
                                        activity.preferenceManager.user
                                    if (user != null) {
                                        user.sessionKey = baseResponse.result!!.sessionKey
                                    }
                                    if (user != null) {
                                        activity.preferenceManager
                                            .setUser(user)
                                        val sessionKey = user.sessionKey
                                        // APP_USER_SESSION_KEY is written only when the copied key
                                        // is non-null. A null key leaves the previous preference
                                        // value in place.
                                        if (sessionKey != null) {
                                            activity.preferenceManager.preferences.edit()
                                                .putString("APP_USER_SESSION_KEY", sessionKey)
                                                .apply()
                                        }
                                    }
                                    // The caller receives result code 80 with an empty Intent,
                                    // whether or not a stored user existed.
                                    activity.setResult(80, Intent())
                                    activity.finish()
                                }
                            } else {
                                // Non-200 responses keep the activity open and show a non-empty
                                // message only when mContext is available.
                                if (baseResponse.message != null) {
                                    val message = baseResponse.message.orEmpty()
                                    if (activity.mContext != null && Helpers.trimmedLength(message) != 0) {
                                        DialogHelper.showMessage(
                                            activity.mContext,
                                            message
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // This is the same fallback for other statuses as in the earlier branches.
                        if (activity.mContext != null && result.message != null) {
                            val message = result.message
                            if (Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(activity.mContext, message)
                            }
                        }
                    }
                }
            }
        }
    }
}
