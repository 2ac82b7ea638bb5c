/*
 * Holds one match row and wires up its tap once.
 */
package app.matches.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding2.MatchItemBinding
import app.winningprize.ItemClickListener

/** One row of the Matches tab; a tap opens the match (ItemClickListener type 3). */
class MatchViewHolder(val adapter: MatchListAdapter, val binding: MatchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Set once per holder, not on every bind; the listener gets the adapter and the holder
        // itself.
        binding.root.setOnClickListener(ItemClickListener(adapter, this, 3))
    }
}
