/*
 * Holds one leaderboard row's binding and wires its tap once, at construction, so a recycled
 * holder keeps the same listener across rebinds.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding2.MatchItemBinding
import app.winningprize.ItemClickListener

/**
 * A leaderboard row (layout/item_leaderboard); MultiViewAdapter binds it in mode 0. A tap goes to
 * ItemClickListener 1.
 */
class LeaderboardHolder(val adapter: MultiViewAdapter, val binding: MatchItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ItemClickListener(adapter, this, 1))
    }
}
