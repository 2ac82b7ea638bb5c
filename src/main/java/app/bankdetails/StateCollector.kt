/*
 * Reacts to view-state values from the bank details view model, with action choosing which of two
 * handlers runs. Action 0 shows bank details on a successful response and error messages on
 * failure, and ignores loading. Any other action drives the progress view. On success it returns
 * the result to the calling activity and finishes, or else shows the server message in a dialog.
 */
package app.bankdetails

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout
import com.ixmeza.fantasy.models.BankDetailsModel
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.ui.bankDetails.BankDetailsActivity
import dialogs.DialogHelper
import errors.ErrorMessages
import helpers.Helpers
import kotlinx.coroutines.flow.FlowCollector
import app.network.ResourceStatus
import app.network.ViewState
import app.util.ViewUtils

internal class StateCollector(
    private val activity: BankDetailsActivity,
    private val action: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                // Every emitted value must be a ViewState, or this cast throws ClassCastException.
                val state = value as ViewState<*>
                val data = state.data
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                        // Details are shown only for a non-null response with code 200 and a
                        // non-null result; for example, a 200 with a null result changes nothing
                        // on screen.
                        val response = data as BaseResponse<*>?
                        if (response != null && response.responseCode == 200 && response.result != null) {
                            activity.showBankDetails(response.result as BankDetailsModel)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        val error = state.throwable
                        if (error != null) {
                            ErrorMessages.show(activity.mContext, error)
                        }
                    }
                    ResourceStatus.LOADING -> {}
                    else -> {
                        (data as BaseResponse<*>?)?.message
                    }
                }
            }
            else -> {
                val state = value as ViewState<*>
                val data = state.data
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                        // The progress view is hidden before the response is inspected, so it goes
                        // away whether the call succeeded or returned another code.
                        val progressView = activity.binding.lyProgress.progressView as RelativeLayout
                        ViewUtils.hide(progressView)
                        val response = data as BaseResponse<*>?
                        if (response != null && response.responseCode == 200) {
                            // Unlike action 0, a 200 with a null result still finishes the
                            // activity, putting null under EXTRA_DATA.
                            val result = response.result as BankDetailsModel?
                            val intent = Intent()
                            intent.putExtra("EXTRA_DATA", result)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        } else {
                            val context = activity.mContext
                            val message = response?.message
                            // The dialog needs a non-null context and a message for which
                            // Helpers.trimmedLength is not zero; otherwise nothing is shown.
                            if (context != null && message != null && Helpers.trimmedLength(message) != 0) {
                                DialogHelper.showMessage(context, message)
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        val progressView = activity.binding.lyProgress.progressView as RelativeLayout
                        ViewUtils.hide(progressView)
                        val error = state.throwable
                        if (error != null) {
                            ErrorMessages.show(activity.mContext, error)
                        }
                    }
                    // Only this handler shows the progress view; action 0 ignores LOADING.
                    ResourceStatus.LOADING -> {
                        val progressView = activity.binding.lyProgress.progressView as RelativeLayout
                        ViewUtils.show(progressView)
                    }
                    else -> {
                        (data as BaseResponse<*>?)?.message
                    }
                }
            }
        }
    }
}
