/*
 * Renders Paging's combined load states on the activity's screen, driven by the refresh state: the
 * progress overlay while it loads, and the no-internet layout with a message when it fails. HTTP
 * and IO failures get a retry button and text from ErrorMessages; other errors hide retry and show
 * the exception's own message.
 */
package app.collector

import android.view.View
import errors.ErrorMessages
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import retrofit2.HttpException
import java.io.IOException

class WinningBreakdownStateRenderer(private val state: CombinedLoadStates, private val activity: WinningBreakdownActivity) {
    fun render() {
        val main = state.refresh
        activity.binding.run {
            // The progress view shows only while the refresh is loading. The error layout shows
            // only while it has failed.
            progressOverlay.progressView.visibility = if (state.refresh is LoadState.Loading) View.VISIBLE
            else View.GONE
            listState.noInternetLayout.visibility = if (main is LoadState.Error) View.VISIBLE else View.GONE
            if (main is LoadState.Error) {
                val exception = main.error as Exception
                // Example: an IOException from a dropped connection shows Retry with the mapped
                // text, while an exception of any other type shows no Retry and its raw message,
                // which may be null.
                if (exception is HttpException || exception is IOException) {
                    listState.btnRetry.visibility = View.VISIBLE
                    listState.txtMessage.text =
                        ErrorMessages.messageFor(activity.mContext, main.error)
                } else {
                    listState.btnRetry.visibility = View.GONE
                    // The message is set only on error, so after a later success the old text
                    // stays but its layout is hidden.
                    listState.txtMessage.text = main.error.message
                }
            }
        }
        state.append.let { if (it is LoadState.Error) it.error.toString() }
        state.prepend.let { if (it is LoadState.Error) it.error.toString() }
    }
}
