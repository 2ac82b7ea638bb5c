/*
 * Shows the paging footer for the current load state: each holder is inflated from the parent's
 * context, and every bind works out from that state which of the progress, the error text and the
 * retry button are visible.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.binding2.RetryBinding
import app.coroutine.RetryViewHolder
import errors.ErrorMessages

/**
 * The footer of a paged list (layout/load_state_footer_view_item): a progress while the next page
 * loads, the error and a retry button when it fails. retry is the list adapter's retry.
 */
class LoadStateFooterAdapter(
    val context: Context,
    val retry: () -> Unit
) : LoadStateAdapter<RetryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RetryViewHolder =
        RetryViewHolder(context, RetryBinding.inflate(LayoutInflater.from(parent.context), parent), retry)

    override fun onBindViewHolder(holder: RetryViewHolder, loadState: LoadState) {
        val binding = RetryBinding.bind(holder.itemView)
        // Only Loading shows the spinner; NotLoading hides every view, leaving an empty footer.
        binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        val failed = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        binding.retryButton.visibility = failed
        binding.errorMsg.visibility = failed
        // Text is set only on Error; in other states the old message stays, but hidden.
        if (loadState is LoadState.Error) {
            binding.errorMsg.text = ErrorMessages.getErrorMessage(context, loadState.error)
        }
    }
}
