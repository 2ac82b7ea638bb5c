package app.matches.ui

import android.view.View
import android.widget.RelativeLayout
import app.binding2.ContestsBinding
import app.flow.BreakdownState
import app.flow.ErrorState
import app.flow.LoadingState
import errors.ErrorMessages
import com.ixmeza.fantasy.views.MyCustomButton
import com.ixmeza.fantasy.views.MyCustomTextView
import retrofit2.HttpException
import java.io.IOException

class StateRenderer(val viewModel: MatchViewModel) {

    /**
     * Only the refresh state changes what is visible on screen.
     */
    suspend fun render(state: BreakdownState) {
        val error = state.refresh
        // The loader shows only while loading and the error layout only on error; any other state
        // hides both.
        val view = (viewModel.getBinding() as ContestsBinding)
        (view.loaderBinding.progressView as RelativeLayout).visibility = if (error is LoadingState) View.VISIBLE else View.GONE
        (view.progressBinding.noInternetLayout as RelativeLayout).visibility = if (error is ErrorState) View.VISIBLE else View.GONE

        if (error is ErrorState) {
            // The error must be an Exception or this cast fails. Network and HTTP failures get a
            // retry button and a mapped message; others hide retry and show the raw message.
            when (val th = error.error as Exception) {
                is HttpException, is IOException -> {
                    (view.progressBinding.btnRetry as MyCustomButton).visibility = View.VISIBLE
                    (view.progressBinding.txtErrorMessage as MyCustomTextView).text = ErrorMessages.getErrorMessage(viewModel.context, th)
                }
                else -> {
                    (view.progressBinding.btnRetry as MyCustomButton).visibility = View.GONE
                    (view.progressBinding.txtErrorMessage as MyCustomTextView).text = th.message
                }
            }
        }

        // Append and prepend errors are only read, never shown.
        val append = state.append
        if (append is ErrorState) {
            append.error.toString()
        }
        val prepend = state.prepend
        if (prepend is ErrorState) {
            prepend.error.toString()
        }
    }
}
