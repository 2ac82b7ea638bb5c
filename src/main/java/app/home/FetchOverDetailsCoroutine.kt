/*
 * Watches the home adapter's load states and reflects only the refresh state on the progress and
 * no-internet views, filling in the error's message text.
 */
package app.home

import android.view.View
import androidx.paging.LoadState
import errors.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the home list's first-page state: the progress while it loads, the no-internet view with
 * its retry button when it fails.
 */
class FetchOverDetailsCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no adapter the block returns at once, and no load state is ever shown.
        val adapter = fragment.matchAdapter ?: return
        // collectLatest drops the handling of an older state as soon as a newer one arrives.
        adapter.loadStateFlow.collectLatest { states ->
            val refresh = states.refresh
            // Each view depends only on the refresh state, so NotLoading hides both views.
            fragment.binding.lyProgress.progressView.visibility =
                if (refresh is LoadState.Loading) View.VISIBLE else View.GONE
            fragment.binding.lyNoInternet.noInternetLayout.visibility =
                if (refresh is LoadState.Error) View.VISIBLE else View.GONE
            if (refresh is LoadState.Error) {
                // The message is set only on error, so a later success leaves the old text in the
                // hidden layout.
                fragment.binding.lyNoInternet.txtMsg.text =
                    ErrorMessages.getErrorMessage(fragment.requireContext(), refresh.error)
            }
        }
    }
}
