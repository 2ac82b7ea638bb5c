package app.matchdetails

import androidx.recyclerview.widget.RecyclerView
import app.binding2.OverBallBinding

/**
 * One predicted ball of a prediction row (layout/item_match_pool_ball); MultiViewAdapter binds it
 * in mode 0.
 */
class PoolBallHolder(val adapter: MultiViewAdapter, val binding: OverBallBinding) :
    RecyclerView.ViewHolder(binding.root)
