/*
 * Builds a contest row's prediction view once per holder: a horizontal inner list of balls and the
 * click listener on the edit layout.
 */
package app.matchdetails

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBinder
import app.winningprize.ItemClickListener

/**
 * One of the user's predictions in a contest row (layout/item_match_pool_child, bound by
 * adapters.MultiViewAdapter in mode 2). Its six predicted balls show in a nested pool-ball list, and
 * a tap on the edit layout goes to ItemClickListener 6, which opens the prediction for editing.
 * The binding holds layEdit in secondary, layPoints in tertiary, the ball list in quaternary and
 * txtPoints in extra.
 */
class PredictionsHolder(
    val outerAdapter: adapters.MultiViewAdapter,
    val containerBinding: ViewBinder
) : RecyclerView.ViewHolder(containerBinding.root) {

    /**
     * Throws NullPointerException if the outer adapter's context is null.
     */
    val innerAdapter: MultiViewAdapter =
        MultiViewAdapter(outerAdapter.context!!, ArrayList(), 0)

    init {
        (containerBinding.quaternary as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Inside apply, this sets the RecyclerView's adapter, not a property of the holder.
            adapter = innerAdapter
            itemAnimator = null
            // Nested scrolling is off, so the inner list does not pass scroll gestures up to the
            // outer list.
            isNestedScrollingEnabled = false
        }
        (containerBinding.secondary as View).setOnClickListener(ItemClickListener(outerAdapter, this, 6))
    }
}
