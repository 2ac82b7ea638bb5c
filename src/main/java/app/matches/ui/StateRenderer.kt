/*
 * Shows the paging refresh state on screen. A loading refresh shows the progress view, a failed
 * one shows the no-internet layout with a message, and a settled refresh hides both. Network and
 * HTTP failures get a retry button and a message from ErrorMessages. Other failures hide the
 * button and show the exception's own message.
 */
package app.matches.ui

import android.view.View
import android.widget.RelativeLayout
import app.binding2.ContestsBinding
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import errors.ErrorMessages
import com.ixmeza.fantasy.views.MyCustomButton
import com.ixmeza.fantasy.views.MyCustomTextView
import retrofit2.HttpException
import java.io.IOException

class StateRenderer(val viewModel: MatchesFragment) {

    suspend fun render(state: CombinedLoadStates) {
        // Despite its name, error holds the refresh state of any kind, not only a failure.
        val error = state.refresh
        val view = (viewModel.binding as ContestsBinding)
        (view.loaderBinding.progressView as RelativeLayout).visibility = if (error is LoadState.Loading) View.VISIBLE else View.GONE
        (view.progressBinding.noInternetLayout as RelativeLayout).visibility = if (error is LoadState.Error) View.VISIBLE else View.GONE

        if (error is LoadState.Error) {
            when (val th = error.error as Exception) {
                is HttpException, is IOException -> {
                    (view.progressBinding.btnRetry as MyCustomButton).visibility = View.VISIBLE
                    (view.progressBinding.txtMsg as MyCustomTextView).text = ErrorMessages.getErrorMessage(viewModel.requireContext(), th)
                }
                else -> {
                    (view.progressBinding.btnRetry as MyCustomButton).visibility = View.GONE
                    (view.progressBinding.txtMsg as MyCustomTextView).text = th.message
                }
            }
        }

        // Append and prepend errors are only read, never shown.
        val append = state.append
        if (append is LoadState.Error) {
            append.error.toString()
        }
        val prepend = state.prepend
        if (prepend is LoadState.Error) {
            prepend.error.toString()
        }
    }
}
