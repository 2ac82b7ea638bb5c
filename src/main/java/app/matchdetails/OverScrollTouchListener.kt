/*
 * Lets the RecyclerView it is attached to keep a horizontal drag while it can still scroll that
 * way. On each move, the parent is told not to intercept touches if the list can scroll in the
 * direction the finger travels, and allowed to intercept once the list is at that edge. It only
 * watches events and never consumes them.
 */
package app.matchdetails

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity

class OverScrollTouchListener(val activity: MatchDetailsActivity) : RecyclerView.SimpleOnItemTouchListener() {

    // X position where the current touch started
    var startX = 0f

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
            }

            MotionEvent.ACTION_UP -> {
                startX = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                // True when the finger is left of where it went down, e.g. down at x=300 and now
                // at 250; the list must then scroll towards its end, checked with direction 1,
                // otherwise towards its start with -1.
                val direction = event.x < startX

                val isScrolling = when (direction) {
                    true -> {
                        with(activity) {
                            val direction = 1
                            when (recyclerView.canScrollHorizontally(direction)) {
                                true -> {
                                    true
                                }

                                else -> {
                                    false
                                }
                            }
                        }
                    }

                    else -> {
                        with(activity) {
                            val direction = -1
                            when (recyclerView.canScrollHorizontally(direction)) {
                                true -> {
                                    true
                                }

                                else -> {
                                    false
                                }
                            }
                        }
                    }
                }
                when (isScrolling) {
                    true -> {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    else -> {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // Returning false leaves the RecyclerView's own scrolling in charge, so onTouchEvent is
        // not called for these events.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // Do nothing
    }
}
