/*
 * Turns ViewState emissions from the login screen's flows into UI work on LoginActivity: toggling
 * the progress view, saving the signed-in user, showing message dialogs and starting the next
 * screen. Each collector instance serves one flow, and the integer fixed at construction decides
 * how every emitted value is cast and read. Handlers share state only through the activity: its
 * binding, preference manager, loginParams, and the referralChecked and submitPending flags that
 * link the referral check to a waiting submit. All view calls run on the collector's coroutine, so
 * these flows need to be collected on the main thread.
 */
package app.login.ui

import android.content.Intent
import androidx.core.content.ContextCompat
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.CheckVersionUpdateModel
import com.ixmeza.fantasy.models.UserLoginModel
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.verification.VerificationActivity
import app.di.ColorRes
import dialogs.DialogHelper
import errors.ErrorMessages
import app.binding2.LoginBinding
import app.network.ResourceStatus as Status
import app.network.ViewState
import app.util2.hide
import app.util2.show
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

/** The binding names its progress include after the layout id. */
private val LoginBinding.progressLayout get() = lyProgress

/**
 * A FlowCollector for the login screen's view-state flows; [type] picks the handler:
 * 0 version check, 1 login, 2 social login, 3 referral code check.
 */
class LoginStateCollector(private val loginActivity: LoginActivity, private val type: Int) : FlowCollector<Any?> {
    /**
     * Generic arguments are erased, so each cast only checks that the value is a ViewState. A
     * payload of the wrong type surfaces later, when result fields are read. Any type above 2 or
     * below 0 reaches the referral handler.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> emitVersionCheck(value as ViewState<BaseResponse<CheckVersionUpdateModel>>)
            1 -> emitLogin(value as ViewState<BaseResponse<UserModel?>>)
            2 -> emitSocialLogin(value as ViewState<BaseResponse<UserModel?>>)
            else -> emitVerifyRefer(value as ViewState<BaseResponse<String?>>)
        }
    }

    // — type 0 —
    private fun emitVersionCheck(value: ViewState<BaseResponse<CheckVersionUpdateModel>>) {
        // Only SUCCESS and ERROR act here; LOADING shows no progress view for the version check.
        when (value.status) {
            Status.SUCCESS -> {
                val response = value.data
                val versionUpdate = response?.result
                if (versionUpdate != null) {
                    // The version model is saved whenever a result arrives, whether or not the
                    // update prompt follows.
                    loginActivity.getPreferenceManager().setVersion(versionUpdate)
                    // Ask for an update when the server reports a newer Android version
                    if (versionUpdate.androidAppVersion > 10) {
                        loginActivity.showUpdateDialog()
                    }
                }
            }

            Status.ERROR -> {
                value.throwable?.let { ErrorMessages.fromThrowable(loginActivity.mContext, it) }
            }

            else -> {}
        }
    }

    // — type 1 —
    private fun emitLogin(value: ViewState<BaseResponse<UserModel?>>) {
        when (value.status) {
            Status.LOADING -> {
                loginActivity.getBinding().progressLayout.progressView.show()
            }

            Status.SUCCESS -> {
                loginActivity.getBinding().progressLayout.progressView.hide()
                val response = value.data
                // Success needs code 200 and a non-null result. A 200 with a null result, or any
                // other code, goes to the message branch, which stays silent when the message is
                // null or blank.
                if (response != null && response.responseCode == 200 && response.result != null) {
                    loginActivity.getPreferenceManager().saveUser(response.result!!)
                    // A null or empty session key is written as an empty string, so USER_AUTH_KEY
                    // is set on every successful login.
                    loginActivity.getPreferenceManager().preferences.edit()
                        .putString("USER_AUTH_KEY", response.result?.sessionKey?.takeIf { it.isNotEmpty() } ?: "")
                        .apply()
                    // These are two separate editors, each committed asynchronously by apply.
                    loginActivity.getPreferenceManager().preferences.edit()
                        .putBoolean("IS_USER_ALREADY_LOGIN", true)
                        .apply()
                    // The socket connect runs only when getUserGuid returns a non-null value.
                    loginActivity.getPreferenceManager().getUserGuid()?.let { loginActivity.commonViewModel.connect(it) }
                    loginActivity.startActivity(Intent(loginActivity, MainActivity::class.java))
                    // finishAffinity also closes the activities below this one in the task, so
                    // Back from MainActivity does not return to login.
                    loginActivity.finishAffinity()
                } else if (response != null) {
                    // Server returned an error response
                    response.message
                        ?.takeIf {
                            it.trim().isNotEmpty()
                        }
                        ?.let { DialogHelper.showMessage(loginActivity.mContext, it) }
                }
            }

            Status.ERROR -> {
                loginActivity.getBinding().progressLayout.progressView.hide()
                // A null throwable only hides the progress view and shows nothing.
                value.throwable?.let { throwable: Throwable ->
                    ErrorMessages.fromThrowable(loginActivity.mContext, throwable)
                    val errorMsg = ErrorMessages.fromThrowable(loginActivity.mContext, throwable)
                    if (errorMsg.trim().isNotEmpty()) {
                        DialogHelper.showMessage(loginActivity.mContext, errorMsg)
                    }
                }
            }

            else -> {}
        }
    }

    // — type 3 —
    private fun emitVerifyRefer(value: ViewState<BaseResponse<String?>>) {
        when (value.status) {
            Status.LOADING -> {
                loginActivity.getBinding().progressLayout.progressView.show()
            }

            Status.SUCCESS -> {
                loginActivity.getBinding().progressLayout.progressView.hide()
                val response = value.data
                if (response != null && response.responseCode == 200) {
                    loginActivity.getBinding().txtReferralCodeMsg.setTextColor(
                        ContextCompat.getColor(loginActivity.mContext, ColorRes.colorGreenLight),
                    )
                    // referralChecked records the check's outcome on the activity. submitPending
                    // marks that a submit was pressed before this check finished.
                    loginActivity.referralChecked = true
                    // If doLogin was pending, proceed with login now
                    if (loginActivity.submitPending) {
                        // submitPending is cleared only after doLogin returns, so it still reads
                        // true while doLogin runs.
                        loginActivity.doLogin()
                        loginActivity.submitPending = false
                    }
                } else {
                    loginActivity.getBinding().txtReferralCodeMsg.setTextColor(
                        ContextCompat.getColor(loginActivity.mContext, ColorRes.textColorRed),
                    )
                    loginActivity.referralChecked = false
                    // A pending login is dropped and the server's message shown
                    if (loginActivity.submitPending) {
                        // A dialog appears only when a submit was waiting. Otherwise the failure
                        // is shown just through the red inline text below.
                        response?.message?.takeIf { msg -> msg.trim().isNotEmpty() }?.let {
                            DialogHelper.showMessage(
                                loginActivity.mContext,
                                it,
                            )
                        }
                        loginActivity.submitPending = false
                    }
                }

                // This runs for both outcomes. A null response leaves the text empty, but the view
                // is still shown.
                loginActivity.getBinding().txtReferralCodeMsg.text = response?.message.orEmpty()
                loginActivity.getBinding().txtReferralCodeMsg.show()
            }

            Status.ERROR -> {
                loginActivity.getBinding().progressLayout.progressView.hide()
                // Clearing the flag on error means a later successful check will not submit by
                // itself.
                loginActivity.submitPending = false
                value.throwable?.let {
                    val errorMsg = ErrorMessages.fromThrowable(loginActivity.mContext, it)
                    if (errorMsg.trim().isNotEmpty()) {
                        DialogHelper.showMessage(loginActivity.mContext, errorMsg)
                    }
                }
            }

            else -> {
                // Statuses other than LOADING, SUCCESS and ERROR hide the progress view and show
                // any non-blank message carried in data.
                loginActivity.getBinding().progressLayout.progressView.hide()
                value.data?.message
                    ?.takeIf { msg -> msg.trim().isNotEmpty() }
                    ?.let { DialogHelper.showMessage(loginActivity.mContext, it) }
            }
        }
    }

    // — type 2 —
    private fun emitSocialLogin(value: ViewState<BaseResponse<UserModel?>>) {
        when (value.status) {
            Status.LOADING -> {
                loginActivity.getBinding().progressLayout.progressView.show()
            }

            Status.SUCCESS -> {
                loginActivity.getBinding().progressLayout.progressView.hide()
                val response = value.data
                // Any code other than 200, or a null response, goes to the final else branch,
                // which shows only a non-blank message.
                if (response != null && response.responseCode == 200) {
                    // Google sign-in: request the full profile with session key + user guid
                    if (loginActivity.loginParams["Source"] == "Google") {
                        // A Google response with a null result falls to the message dialog instead
                        // of a profile request.
                        val user = response.result
                        if (user != null) {
                            val sessionKey = user.sessionKey
                            val userGUID = user.userGUID
                            // A HashMap accepts null values, so a missing session key or GUID is
                            // sent as a null entry rather than left out.
                            val fullLoginParams: HashMap<String, Any?> = HashMap()
                            fullLoginParams["SessionKey"] = sessionKey
                            fullLoginParams["UserGUID"] = userGUID
                            // The requested profile fields go as one comma-separated string under
                            // a single key.
                            fullLoginParams["Params"] =
                                "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
                            fullLoginParams["WithdrawText"] = "Yes"
                            loginActivity.loginViewModel.fetchProfile(fullLoginParams)
                        } else {
                            response.message
                                ?.takeIf { msg -> msg.trim().isNotEmpty() }
                                ?.let { DialogHelper.showMessage(loginActivity.mContext, it) }
                        }
                    } else {
                        // Any other source continues on the verification screen
                        val userLoginModel = UserLoginModel(
                            loginActivity.getBinding().edtMobileNumber.text?.trim().toString(),
                            null,
                            loginActivity.loginParams["Source"] as String?,
                        )
                        // The mobile number is read from the field and trimmed when the response
                        // arrives, not when the request was made.
                        val intent = Intent(loginActivity.mContext, VerificationActivity::class.java).apply {
                            putExtra("EXTRA_DATA", userLoginModel)
                            putExtra("EXTRA_TEXT", false)
                        }
                        // Unlike the password login path, the login activity is not finished, so
                        // Back from verification returns here.
                        loginActivity.mContext.startActivity(intent)
                    }
                } else {
                    response?.message
                        ?.takeIf { msg -> msg.trim().isNotEmpty() }
                        ?.let { DialogHelper.showMessage(loginActivity.mContext, it) }
                }
            }

            // A null throwable only hides the progress view.
            Status.ERROR -> {
                loginActivity.getBinding().progressLayout.progressView.hide()
                value.throwable?.let { throwable: Throwable ->
                    val errorMsg = ErrorMessages.fromThrowable(loginActivity.mContext, throwable)
                    if (errorMsg.trim().isNotEmpty()) {
                        DialogHelper.showMessage(loginActivity.mContext, errorMsg)
                    }
                }
            }

            else -> {
                // Unmatched statuses hide progress and surface any non-blank message in data, as
                // in the referral handler.
                loginActivity.getBinding().progressLayout.progressView.hide()
                value.data?.message
                    ?.takeIf { msg -> msg.trim().isNotEmpty() }
                    ?.let { DialogHelper.showMessage(loginActivity.mContext, it) }
            }
        }
    }
}
