/*
 * A TDS-tab row holder that sets its click handler once, at construction.
 */
package app.transactionhistory

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.RecyclerView
import app.winningprize.ItemClickListener
import app.binding2.TransactionItemBinding

/**
 * A row of the TDS tab; MultiViewAdapter binds it.
 * A tap goes to ItemClickListener 11, which hands the row's transaction to the
 * fragment's openDetails.
 */
class TdsHolder(val adapter: MultiViewAdapter, val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Capturing the holder instead of a transaction lets one listener serve every row this
        // holder is bound to.
        binding.root.setOnClickListener(ItemClickListener(adapter, this, 11))
    }
}
