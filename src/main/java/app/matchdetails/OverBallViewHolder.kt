/*
 * Sets up one over's row: a horizontal list of that over's balls, backed by its own adapter.
 */
package app.matchdetails

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewHolderBinding

/**
 * One over of the live score (layout/item_match_over_ball): "Over N", its total runs and, in
 * rvChildOver, its balls through a MultiViewAdapter in over-ball mode (1). OversAdapter binds it.
 */
class OverBallViewHolder(val adapter: OversAdapter, val binding: ViewHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder has its own ball adapter, which starts empty.
     */
    val ballAdapter: MultiViewAdapter = MultiViewAdapter(adapter.mContext, ArrayList(), 1)

    init {
        binding.rvChildOver.apply {
            layoutManager = LinearLayoutManager(context as Context, RecyclerView.HORIZONTAL, false)
            // Inside apply, this sets the RecyclerView's adapter, not the holder's adapter
            // property.
            adapter = ballAdapter
            // With no item animator, rebinding the balls shows no change animations.
            itemAnimator = null
        }
    }
}
