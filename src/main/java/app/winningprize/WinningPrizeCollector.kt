/*
 * Turns each state of the prize breakup request into screen changes. LOADING shows the progress
 * view; SUCCESS and ERROR hide it, then either refill the activity's prize list and disclaimer or
 * show a message. The collector keeps no state of its own. It reads and writes the activity's
 * binding, listItems, contestAdapter and mContext, so these must exist by the first emission.
 */
package app.winningprize

import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.WinningPrizeResponseModel
import com.ixmeza.fantasy.ui.winningPrize.WinningPrizeActivity
import errors.ErrorMessages as ErrorUtils
import app.util2.hide
import app.util2.show
import kotlinx.coroutines.flow.FlowCollector
import dialogs.DialogHelper as MessageUtils
import app.network.ViewState as Resource
import app.network.ResourceStatus as Status
import helpers.Helpers as StringHelper

/**
 * Drives the winning prize screen from one Resource stream. Each branch changes activity views, so
 * emit has to run where those views may be touched.
 */
class WinningPrizeCollector(val activity: WinningPrizeActivity) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value.status) {
            // LOADING changes nothing else, so rows from an earlier success stay in place under
            // the progress view.
            Status.LOADING -> activity.binding.lyProgress.progressView.show()
            // A success needs both code 200 and a non-null result. A 200 without a result falls to
            // the message branch below, as does every other code.
            Status.SUCCESS -> {
                // Remove progress bar
                activity.binding.lyProgress.progressView.hide()
                // Check response code
                val response = value.data as BaseResponse<WinningPrizeResponseModel?>?
                response?.let { it ->
                    if (it.responseCode == 200 && it.result != null) {
                        // The activity's list is cleared before it is refilled, so each success
                        // replaces the rows. A null winning list leaves the list empty.
                        val contestList = activity.listItems
                        contestList.clear()
                        it.result?.let {
                            it.winning?.let { it1 -> contestList.addAll(it1) }
                        }
                        // The adapter is told only once the whole list is rebuilt. A null
                        // contestAdapter means the list is refilled but nothing redraws.
                        activity.contestAdapter?.notifyDataSetChanged()
                        // set disclaimer
                        val disclaimerText =
                            it.result?.disclaimer.takeIf { !it.isNullOrEmpty() } ?: ""
                        // A null or empty disclaimer becomes an empty string, which clears any
                        // earlier text.
                        activity.binding.tvDisclaimer.text = disclaimerText
                    } else {
                        // Show error message
                        val mContext = activity.mContext
                        val message = it.message
                        // No message is shown when the context is null or the message is null or
                        // empty.
                        if (mContext != null && message != null && StringHelper.trimmedLength(message) != 0) {
                            // The server's own message is shown as it is.
                            MessageUtils.showMessage(mContext, message)
                        }
                    }
                }
            }

            // An error carries its failure in throwable rather than in a response.
            Status.ERROR -> {
                // Remove progress bar
                activity.binding.lyProgress.progressView.hide()
                // Show error message
                val error = value.throwable
                // A null throwable only hides the progress view; no message appears.
                error?.let { errorThrowable ->
                    val mContext = activity.mContext
                    ErrorUtils.getErrorMessage(mContext, errorThrowable)
                    // getErrorMessage builds the text from the throwable and mContext.
                    val message = ErrorUtils.getErrorMessage(mContext, errorThrowable)
                    if (StringHelper.trimmedLength(message) != 0) {
                        MessageUtils.showMessage(mContext, message)
                    }
                }
            }

            else -> {
                val response = value.data as BaseResponse<*>?
                response?.message
            }
        }
    }
}
