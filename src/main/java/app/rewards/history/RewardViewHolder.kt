/*
 * Row holders for the reward screens; only RewardViewHolder wires clicks, and both of its clicks
 * go through RewardClickListener.
 */
package app.rewards.history

import androidx.recyclerview.widget.RecyclerView
import app.binding2.NotificationItemBinding
import app.binding2.RewardItemBinding

/**
 * A row of the available rewards: a tap on the card claims the offer in the wallet, a tap on the
 * copy icon copies its coupon code.
 */
class RewardViewHolder(val adapter: RewardsAdapter, val binding: RewardItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listeners are set once per holder in init, not on every bind; mode 0 handles the card
     * and mode 1 the copy icon.
     */
    init {
        binding.container.setOnClickListener(RewardClickListener(adapter, this, 0))
        binding.imgCopy.setOnClickListener(RewardClickListener(adapter, this, 1))
    }
}

/** A row of the claimed reward history. */
class RecordHistoryHolder(val adapter: RewardHistoryAdapter2, val binding: NotificationItemBinding) :
    RecyclerView.ViewHolder(binding.root)
