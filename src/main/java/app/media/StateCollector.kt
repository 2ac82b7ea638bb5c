/*
 * Handles ViewState emissions for the account verification screen. A type 0 collector stores a
 * returned UserModel, broadcasts the update and closes the activity on success. Any other type
 * drives the progress overlay and, after a KYC response with code 200, asks contestViewModel to
 * fetch the profile with a parameter map. Both modes show errors through ErrorMessages when a
 * throwable is present. VerifyStateCollectJob and VerifyUpdateCollectJob create the collectors,
 * and each collector runs while its flow is being collected.
 */
package app.media

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import app.binding2.ProgressBinding
import app.binding2.VerifyAccountBinding
import dialogs.DialogHelper
import errors.ErrorMessages
import app.network.ResourceStatus as Status
import app.network.ViewState
import app.util.ViewUtils
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.accountVerification.VerifyAccountActivity
import helpers.Helpers
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

/**
 * type 0 handles profileState and any other value handles kycState. Every emission
 * must be a ViewState.
 */
class StateCollector(private val activity: VerifyAccountActivity,private val type:Int) : FlowCollector<Any?> {

    /**
     * Runs on the collecting coroutine once per emission. The hard cast to ViewState throws
     * ClassCastException for any other value, and that exception propagates out of collect and
     * ends collection.
     */
    override suspend fun emit(obj: Any?) {
        when (type) {
            0 -> {

                val ac: VerifyAccountActivity = activity
                val resource = obj as ViewState<*>
                when (resource.status) {
                    Status.SUCCESS -> {
                        val baseResponse: BaseResponse<*>? =
                            resource.data as BaseResponse<*>?
                        if (baseResponse != null) {
                            // The activity closes only when the response carries a non-null
                            // UserModel. A SUCCESS with null data or a null result leaves the
                            // screen open with no message.
                            val model: UserModel? = baseResponse.result as UserModel?
                            if (model != null) {
                                ac.preferenceManager.saveUser(
                                    model
                                )
                                // The user is saved before the UPDATE_USER_DATA broadcast is sent,
                                // and both happen before finish.
                                val intent = Intent("android.intent.action.UPDATE_USER_DATA")
                                ac.mContext.sendBroadcast(intent)
                                ac.finish()
                            }
                        }
                    }
                    Status.ERROR -> {
                        val error = resource.throwable
                        if (error != null) {
                            ErrorMessages.showError(
                                ac.mContext,
                                error
                            )
                        }
                    }
                    else -> {
                    }
                }
                return

            }
            else -> {

                val ac: VerifyAccountActivity = activity
                val viewState = obj as ViewState<*>
                when (viewState.status) {
                    Status.SUCCESS -> {
                        // The cast requires the activity's binding to be a VerifyAccountBinding;
                        // any other binding throws here and stops collection.
                        val binding: VerifyAccountBinding =
                            (ac.binding as VerifyAccountBinding)
                        // The progress overlay is hidden on SUCCESS and ERROR and shown on
                        // LOADING.
                        val k: ProgressBinding? = binding.lyProgressBinding
                        // Every overlay step null-checks both the progress binding and its
                        // progressView, so a layout without the overlay simply skips showing or
                        // hiding it.
                        if (k != null) {
                            val binder: ProgressBinding = k
                            val view = binder.progressView as RelativeLayout?
                            if (view != null) {
                                val it: View = view
                                ViewUtils.hide(it)
                            }
                        }
                        val baseAccountResponse: BaseResponse<*>? =
                            viewState.data as BaseResponse<*>?
                        if (baseAccountResponse != null) {
                            // Only responseCode 200 triggers the profile request. The map carries
                            // the stored session key and user GUID, a comma-separated list of
                            // profile fields in Params, and WithdrawText set to Yes.
                            if (baseAccountResponse.responseCode == 200) {
                                val map: HashMap<String, Any?> = HashMap()
                                map["SessionKey"] =
                                    ac.preferenceManager.getSessionKey()
                                map["UserGUID"] =
                                    ac.preferenceManager.getUserGuid()
                                map["Params"] =
                                    "ProfileCreationDate,Rating,UserTypeID,UserTypeName,FirstName,MiddleName,LastName,About,About1,About2,Email,Username,Gender,BirthDate,MyFavouriteTeams,Address,Address1,Postal,CountryCode,CountryName,CityName,StateName,PhoneNumber,Website,FacebookURL,TwitterURL,GoogleURL,InstagramURL,LinkedInURL,WhatsApp,ReferralCode,ProfilePic,WalletAmount,WinningAmount,WalletID,CashBonus,TotalCash,Postal,PanStatus,BankStatus,AadharStatus,PhoneStatus,EmailStatus,MediaPAN,MediaBANK,MediaAadhar,PlayingHistory,SessionKey,ContestAdminPercent,WinningAmount,ExtraCash,CountryName,CountryCode,DiscountPoint"
                                map["WithdrawText"] = "Yes"
                                ac.contestViewModel.fetchProfile(map)
                            } else {
                                val context = ac.mContext
                                val message = baseAccountResponse.message
                                // The server message is shown only when the context and message
                                // exist and the message is not blank. For example, a message of
                                // three spaces trims to length 0 and is skipped.
                                if (!(context == null || message == null || Helpers.trimmedLength(message) == 0)) {
                                    DialogHelper.showMessage(
                                        context,
                                        message
                                    )
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        val binding2: VerifyAccountBinding =
                            (ac.binding as VerifyAccountBinding)
                        val k2: ProgressBinding? = binding2.lyProgressBinding
                        if (k2 != null) {
                            val view2 = k2.progressView as RelativeLayout?
                            if (view2 != null) {
                                val it2: View = view2
                                ViewUtils.hide(it2)
                            }
                        }
                        // The error dialog appears only when the state carries a throwable;
                        // otherwise this branch only hides the overlay.
                        val throwable = viewState.throwable
                        if (throwable != null) {
                            ErrorMessages.showError(
                                ac.mContext,
                                throwable
                            )
                        }
                    }
                    Status.LOADING -> {
                        val binding3: VerifyAccountBinding =
                            (ac.binding as VerifyAccountBinding)
                        val k3: ProgressBinding? = binding3.lyProgressBinding
                        if (k3 != null) {
                            val view3 = k3.progressView as RelativeLayout?
                            if (view3 != null) {
                                val it3: View = view3
                                ViewUtils.show(it3)
                            }
                        }
                    }
                    else -> {
                        val httpFailure: BaseResponse<*>? =
                            viewState.data as BaseResponse<*>?
                        if (httpFailure != null) {
                            httpFailure.message
                        }
                    }
                }
                return
            }
        }

    }



}
