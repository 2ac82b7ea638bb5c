/*
 * Applies each ViewState from a withdraw-screen flow to WithdrawActivity. A type of 0 selects the
 * TDS-details branch, which uses secondLayout as its loading indicator and fills labelSeven with
 * formatted TDS text. Any other type selects the withdraw-request branch, which uses the progress
 * overlay; on success it clears lastEnteredText and requests the withdraw settings again. In both
 * branches each status is handled on its own, and errors and unlisted statuses call showTdsInfo
 * and may show a message dialog. WithdrawLoadCoroutine passes type 0 for saveState.
 */
package app.ui.handlers

import android.widget.Toast
import dialogs.DialogHelper
import errors.ErrorMessages
import app.network.ResourceStatus
import app.network.ViewState
import app.util.ViewUtils
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.WithdrawTDSModel
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import helpers.Helpers
import kotlinx.coroutines.flow.FlowCollector

class WithdrawTdsCollector(
    private val activity: WithdrawActivity,
    private val type: Int
) : FlowCollector<ViewState<*>> {

    override suspend fun emit(value: ViewState<*>) {
        when (type) {
            // TDS details
            0 -> {
                when (value.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.binding.secondLayout.let { ViewUtils.hide(it) }
                        // The cast accepts null, and a null body only leaves secondLayout hidden
                        // without changing anything else.
                        val response = value.data as BaseResponse<*>?
                        if (response != null) {
                            val ctx = activity.mContext
                            // Only a 200 code that comes with a result stores tdsDetails and shows
                            // firstLayout; a 200 code with no result takes the else path like any
                            // other code.
                            if (response.responseCode == 200 && response.result != null) {
                                // This cast throws ClassCastException if the result holds some
                                // other type.
                                activity.tdsDetails = response.result as WithdrawTDSModel
                                val content =
                                    ViewUtils.formatTdsText(
                                        ctx,
                                        activity.tdsDetails?.tDSApplicable,
                                        false
                                    )
                                activity.binding.labelSeven.text = content
                                activity.binding.firstLayout.let { ViewUtils.show(it) }
                            } else {
                                // The TDS info view comes back, and the server message is shown as
                                // a toast only when a context exists and the message is neither
                                // null nor blank after trimming.
                                activity.showTdsInfo()
                                val message = response.message
                                if (ctx != null && message != null && Helpers.trimmedLength(message) != 0)
                                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    ResourceStatus.ERROR -> {
                        activity.binding.secondLayout.let {
                            ViewUtils.hide(it)
                        }
                        activity.showTdsInfo()
                        // Without a throwable, only the layout and the info view change; with one,
                        // the mapped error is shown in a dialog when its trimmed length is not 0.
                        value.throwable?.let {
                            val ctx = activity.mContext
                            ErrorMessages.forThrowable(ctx, it)
                            val error = ErrorMessages.forThrowable(ctx, it)
                            if (Helpers.trimmedLength(error) != 0)
                                DialogHelper.showMessage(ctx, error)
                        }
                    }

                    ResourceStatus.LOADING -> {
                        activity.binding.secondLayout.let { ViewUtils.show(it) }
                    }

                    else -> {
                        activity.binding.secondLayout.let { ViewUtils.hide(it) }
                        activity.showTdsInfo()
                        val response = value.data as BaseResponse<*>?
                        val ctx = activity.mContext
                        val message = response?.message.toString()
                        if (ctx != null && Helpers.trimmedLength(message) != 0)
                            DialogHelper.showMessage(ctx, message)
                    }
                }
            }

            // withdraw request
            else -> {
                when (value.status) {
                    ResourceStatus.SUCCESS -> {
                        // The overlay is hidden before the body is read, so it is gone even when
                        // the body is null.
                        ViewUtils.hide(activity.binding.progressOverlay.progressView)
                        val response = value.data as BaseResponse<*>?
                        if (response != null) {
                            // The server message is shown whatever the code.
                            val ctx = activity.mContext
                            val message = response.message
                            if (ctx != null && message != null && Helpers.trimmedLength(message) != 0)
                                DialogHelper.showMessage(ctx, message)
                            if (response.responseCode == 200) {
                                // On a 200 code, the amount kept in lastEnteredText is cleared, so the
                                // next amount gets its TDS calculated anew, and then the withdraw
                                // settings are requested again.
                                activity.lastEnteredText = ""
                                activity.requestWithdrawSettings()
                            } else {
                                ViewUtils.hide(activity.binding.progressOverlay.progressView)
                            }
                        }
                    }

                    ResourceStatus.ERROR -> {
                        ViewUtils.hide(activity.binding.progressOverlay.progressView)
                        // Unlike SUCCESS, an error also brings back the TDS info view before any
                        // dialog is shown.
                        activity.showTdsInfo()
                        value.throwable?.let {
                            val ctx = activity.mContext
                            ErrorMessages.forThrowable(ctx, it)
                            val error =
                                ErrorMessages.forThrowable(
                                    ctx,
                                    it
                                )
                            if (Helpers.trimmedLength(error) != 0)
                                DialogHelper.showMessage(ctx, error)
                        }
                    }

                    // LOADING only shows the overlay and leaves every other view as it is.
                    ResourceStatus.LOADING -> {
                        ViewUtils.show(activity.binding.progressOverlay.progressView)
                    }

                    else -> {
                        // Unlisted statuses repeat the cleanup done for ERROR, but they show the
                        // body's message instead of a message mapped from a throwable.
                        ViewUtils.hide(activity.binding.progressOverlay.progressView)
                        activity.showTdsInfo()
                        val response = value.data as BaseResponse<*>?
                        val ctx = activity.mContext
                        val message = response?.message.toString()
                        if (ctx != null && Helpers.trimmedLength(message) != 0)
                            DialogHelper.showMessage(ctx, message)
                    }
                }
            }
        }
    }
}
