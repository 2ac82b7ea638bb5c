/*
 * A Withdraw-tab row holder that registers its click handler once, at construction.
 */
package app.transactionhistory

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.RecyclerView
import app.winningprize.ItemClickListener
import app.binding2.WithdrawBinding

/**
 * A row of the Withdraw tab; MultiViewAdapter binds it.
 * A tap goes to ItemClickListener 12, which hands the row's transaction to the
 * fragment's openDetails.
 */
class WithdrawHolder(val adapter: MultiViewAdapter, val binding: WithdrawBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The listener captures the adapter and the holder, not data, so it survives rebinding to
        // other rows.
        binding.root.setOnClickListener(ItemClickListener(adapter, this, 12))
    }
}
