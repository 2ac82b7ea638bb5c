/*
 * Makes a smooth scroll end with the target item centred, rather than at LinearSmoothScroller's
 * usual spot, where the item is just brought into view. Each smoothScrollToPosition call builds a
 * new scroller whose calculateDtToFit returns the distance between the centre of the box and the
 * centre of the view.
 */
package com.ixmeza.fantasy.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list whose smooth scroll stops with the target item in the middle of the list, as
 * the match screen's over picker scrolls to the selected over.
 */
class CenterScrollLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // snapPreference is ignored. With a box of 0..1000 and a view at 1200..1400, the
            // result is 500 - 1300 = -800, which moves the view 800 px toward the start so its
            // centre lands at 500.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
