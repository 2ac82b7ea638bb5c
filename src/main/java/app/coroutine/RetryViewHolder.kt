/*
 * Binds a retry row in a RecyclerView whose button runs the supplied retry callback on every
 * click.
 */
package app.coroutine

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RetryBinding

class RetryViewHolder(mContext: Context, viewBinding: RetryBinding, retry: () -> Unit) : RecyclerView.ViewHolder(viewBinding.root) {
    private val context = mContext
    private val binding = viewBinding

    init {
        binding.retryButton.setOnClickListener { retry() }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
