/*
 * A Pool-tab row holder that attaches its click handler once, in the holder's init.
 */
package app.transactionhistory

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.RecyclerView
import app.winningprize.ItemClickListener
import app.binding2.DialogUpdateAppBinding

/**
 * A row of the Pool tab (contest entries and winnings); MultiViewAdapter binds it.
 * A tap goes to ItemClickListener 10, which hands the row's transaction to the
 * fragment's openDetails.
 */
class PoolTransactionHolder(val adapter: MultiViewAdapter, val binding: DialogUpdateAppBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The handler holds the adapter and this holder, not a transaction, so it stays valid when
        // the holder is rebound to another row.
        binding.root.setOnClickListener(ItemClickListener(adapter, this, 10))
    }
}
