/*
 * A Runnable that, when it runs, smooth-scrolls the match screen's rvMatchOvers to position.
 */
package app.ui.tasks

import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity

/**
 * Posted once a list has laid out its new rows. kind 1, the only one, scrolls the match screen's
 * over picker so that the over at position comes to its middle.
 */
class ScrollRunnable(
    private val position: Int,
    private val kind: Int,
    private val activity: MatchDetailsActivity
) : Runnable {
    override fun run() {
        // binding is read when the task runs, so the activity's binding must still be set at that
        // moment.
        activity.binding.rvMatchOvers.smoothScrollToPosition(position)
    }
}
