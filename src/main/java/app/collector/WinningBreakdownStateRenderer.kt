package app.collector

import android.view.View
import errors.ErrorMessages
import app.flow.m0_2
import app.flow.n0_2
import app.flow.w_2
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import retrofit2.HttpException
import java.io.IOException

class WinningBreakdownStateRenderer(private val state: w_2, private val activity: WinningBreakdownActivity) {
    fun render() {
        val main = state.a
        activity.binding.run {
            // The progress view shows only while state.a is n0_2. The error layout shows only
            // while it is m0_2.
            progressOverlay.progressView.visibility = if (state.a is n0_2) View.VISIBLE
            else View.GONE
            listState.noInternetLayout.visibility = if (main is m0_2) View.VISIBLE else View.GONE
            if (main is m0_2) {
                val exception = main.b as Exception
                // HTTP and IO failures get a retry button and a message from ErrorMessages. Other
                // failures show their own message with no retry.
                if (exception is HttpException || exception is IOException) {
                    listState.btnRetry.visibility = View.VISIBLE
                    listState.txtMessage.text =
                        ErrorMessages.messageFor(activity.mContext, main.b)
                } else {
                    listState.btnRetry.visibility = View.GONE
                    listState.txtMessage.text = main.b.message
                }
            }
        }
        state.c.let { if (it is m0_2) it.b.toString() }
        state.b.let { if (it is m0_2) it.b.toString() }
    }
}
