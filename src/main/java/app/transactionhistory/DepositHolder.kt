/*
 * A Deposit-tab row holder that registers its click handler once, when it is constructed.
 */
package app.transactionhistory

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.RecyclerView
import app.winningprize.ItemClickListener
import deposit.DepositTransactionBinding

/**
 * A row of the Deposit tab; MultiViewAdapter binds it.
 * A tap goes to ItemClickListener 8, which hands the row's transaction to the
 * fragment's openDetails.
 */
class DepositHolder(val adapter: MultiViewAdapter, val binding: DepositTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // The listener keeps the adapter and this holder rather than a transaction, so it follows
        // whichever row the holder is bound to later.
        binding.root.setOnClickListener(ItemClickListener(adapter, this, 8))
    }
}
