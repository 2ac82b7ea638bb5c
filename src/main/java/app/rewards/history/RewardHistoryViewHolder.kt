package app.rewards.history

import androidx.recyclerview.widget.RecyclerView
import app.binding2.RewardItemBinding

/** A row of the expired rewards, shown for information only. */
class RewardHistoryViewHolder(val binding: RewardItemBinding) : RecyclerView.ViewHolder(binding.root)
