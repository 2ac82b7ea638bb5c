package app.matchdetails

import androidx.recyclerview.widget.RecyclerView
import app.binding2.OverBallBinding

/**
 * One bowled ball of a live over (layout/item_over_ball); MultiViewAdapter binds it in mode 1.
 */
class OverBallHolder(val adapter: MultiViewAdapter, val binding: OverBallBinding) :
    RecyclerView.ViewHolder(binding.root)
