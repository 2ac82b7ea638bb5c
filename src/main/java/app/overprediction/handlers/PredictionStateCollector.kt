/*
 * Turns ViewState emissions from the over-prediction screen's request flows into UI reactions:
 * emit casts each value and hands it to one of three handlers chosen by variant. All three
 * handlers share the progress overlay, showing it on LOADING, hiding it on SUCCESS or ERROR, and
 * ignoring any other status. The join and update handlers read BaseResponse codes to choose
 * between confirmation dialogs, a toast and closing the screen. The profile handler stores the
 * returned user and broadcasts the change.
 */
package app.overprediction.handlers

import android.content.Intent
import android.widget.Toast
import androidx.core.text.trimmedLength
import app.di.StringRes
import app.network.ResourceStatus
import app.network.ViewState
import app.profile.KycPromptListener
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.UserModel
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import dialogs.DialogHelper
import errors.ErrorMessages
import app.util2.hide as gone
import app.util2.show as visible
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector type serves three flows. The loaders pass variant 0 for joining a contest
 * (matchOverState), 1 for the profile reload (profileState) and 2 for a prediction update
 * (predictionsState).
 */
class PredictionStateCollector(
    val activity: OverPredictionActivity,
    val variant: Int
) : FlowCollector<Any?> {
    // The variant selects which of the screen's states this collector handles.
    override suspend fun emit(value: Any?) {
        // Each value must be a ViewState or the cast throws ClassCastException; any variant other
        // than 0 or 1, not only 2, lands in onInviteChange.
        when (variant) {
            0 -> onChange(value as ViewState<Any?>)
            1 -> onUserChange(value as ViewState<Any?>)
            else -> onInviteChange(value as ViewState<Any?>)
        }
    }


    /**
     * Handles the join result. Code 211 shows a plain message dialog, 210 and 212 show a
     * verify/cancel confirmation, and 205 shows a deposit/cancel confirmation; any other code
     * falls through to the toast-and-maybe-finish step.
     */
    fun onChange(that: ViewState<Any?>) {
        when (that.status) {

            ResourceStatus.SUCCESS -> {
                activity.binding.progressOverlay.progressView.gone()
                // Null data leaves responseCode and message null, so no branch matches, no toast
                // appears and the screen stays open.
                val obj = that.data as BaseResponse<*>?
                val responseCode = obj?.responseCode
                val context = activity.mContext

                if (
                    responseCode == 210 ||
                    responseCode == 212 ||
                    responseCode == 211
                ) {
                    // obj is non-null here, since a null obj gives a null responseCode, which
                    // cannot equal 210, 211 or 212.
                    val message = obj!!.message
                    val code = obj.responseCode
                    // A 211 returns whether or not a dialog was shown; a null context or a blank
                    // message simply shows nothing.
                    if (code == 211) {
                        try {
                            if (context != null && message != null) {
                                val text: CharSequence = message
                                if (text.trim().toString().length != 0) {
                                    DialogHelper.showMessage(context, message)
                                }
                            }
                        } catch (e: Exception) {
                            // Dialog failures are ignored.
                        }
                        return
                    }
                    // Here context and message go to the helper without checks, and
                    // KycPromptListener receives the code, so it sees whether 210 or 212 came
                    // back.
                    try {
                        DialogHelper.showConfirmation(
                            context,
                            message,
                            activity.getString(StringRes.verify),
                            activity.getString(StringRes.cancel),
                            KycPromptListener(code, activity, 1)
                        )
                    } catch (e: Exception) {
                        // Dialog failures are ignored.
                    }
                    return
                }
                // The safe call yields null for a missing code, and null == true is false, so only
                // a real 205 opens the deposit prompt; confirming it starts the wallet screen.
                if (responseCode?.equals(205) == true) {
                    try {
                        DialogHelper.showConfirmation(
                            context,
                            (that.data as BaseResponse<*>).message,
                            activity.getString(StringRes.deposit),
                            activity.getString(StringRes.cancel),
                            OpenWalletRunnable(activity, 0)
                        )
                    } catch (e: Exception) {
                        // Dialog failures are ignored.
                    }
                    return
                }
                // Example: code 200 with message "Joined" shows a toast and then finishes the
                // activity; code 400 with a message shows a toast but keeps the screen open.
                val message = obj?.message
                if (context != null && message != null && message.trimmedLength() != 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                if (obj?.responseCode == 200) {
                    activity.finish()
                    return
                }
                return
            }

            // ErrorMessages maps the throwable to display text; a null throwable or blank text
            // leaves the user with only the hidden overlay.
            ResourceStatus.ERROR -> {
                activity.binding.progressOverlay.progressView.gone()
                val throwable = that.throwable
                if (throwable != null) {
                    val context = activity.mContext
                    val error = ErrorMessages.getErrorMessage(context, throwable)
                    if (error.trimmedLength() != 0) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        return
                    }
                    return
                }
                return
            }

            // The overlay shows while a request runs.
            ResourceStatus.LOADING -> {
                activity.binding.progressOverlay.progressView.visible()
                return
            }

            else -> return
        }
    }

    /**
     * Handles the prediction update. It mirrors onChange without the 210 to 212 branch, so those
     * codes go to the toast step here; a 205 opens the deposit prompt with OpenWalletRunnable mode
     * 1.
     */
    fun onInviteChange(that: ViewState<Any?>) {
        when (that.status) {
            ResourceStatus.SUCCESS -> {
                activity.binding.progressOverlay.progressView.gone()
                val obj = that.data as BaseResponse<*>?
                val context = activity.mContext
                if (obj != null && obj.responseCode == 205) {
                    try {
                        DialogHelper.showConfirmation(
                            context,
                            (that.data as BaseResponse<*>).message,
                            activity.getString(StringRes.deposit),
                            activity.getString(StringRes.cancel),
                            OpenWalletRunnable(activity, 1)
                        )
                    } catch (e: Exception) {
                        // Dialog failures are ignored.
                    }
                    return
                }
                val message = obj?.message
                if (context != null && message != null && message.trimmedLength() != 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                // Only a 200 closes the screen; every other code except 205 leaves it open after
                // any toast.
                if (obj?.responseCode == 200) {
                    activity.finish()
                    return
                }
                return
            }

            ResourceStatus.ERROR -> {
                activity.binding.progressOverlay.progressView.gone()
                val throwable = that.throwable
                if (throwable != null) {
                    val context = activity.mContext
                    val error = ErrorMessages.getErrorMessage(context, throwable)
                    if (error.trimmedLength() != 0) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        return
                    }
                    return
                }
                return
            }

            ResourceStatus.LOADING -> {
                activity.binding.progressOverlay.progressView.visible()
                return
            }

            else -> return
        }
    }

    /**
     * Handles the profile reload. Nothing changes unless the response is non-null, has code 200
     * and carries a non-null result.
     */
    fun onUserChange(that: ViewState<Any?>) {
        when (that.status) {
            ResourceStatus.SUCCESS -> {
                activity.binding.progressOverlay.progressView.gone()
                val obj = that.data as BaseResponse<*>?
                if (obj == null || obj.responseCode != 200) return
                // The result must be a UserModel or null; any other type throws
                // ClassCastException.
                val userModel = obj.result as UserModel?
                if (userModel != null) {
                    // The user is stored before the UPDATE_USER_DATA broadcast is sent, and any
                    // receiver registered for that action gets it.
                    activity.getPreferenceManager().saveUserData(userModel)
                    activity.mContext.sendBroadcast(Intent("android.intent.action.UPDATE_USER_DATA"))
                    return
                }
                return
            }

            // A failure here only hides the overlay and shows no toast.
            ResourceStatus.ERROR -> {
                activity.binding.progressOverlay.progressView.gone()
                val throwable = that.throwable
                if (throwable != null) {
                    ErrorMessages.getErrorMessage(activity.mContext, throwable)
                    return
                }
                return
            }

            ResourceStatus.LOADING -> {
                activity.binding.progressOverlay.progressView.visible()
                return
            }

            else -> return
        }
    }

}
