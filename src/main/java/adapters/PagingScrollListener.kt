/*
 * Shows or hides the activity's pinned user row on every scroll, depending on whether the user's
 * row is fully on screen.
 */
package adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity

/**
 * The leaderboard's list (kind 0): the pinned row of the signed-in user stands in for the user's
 * own row while that row is out of sight, and goes away while it is on screen. Tapping the pinned
 * row scrolls to it (LeaderboardActivity).
 */
class PagingScrollListener(
    private val activity: LeaderboardActivity,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val index = activity.currentUserIndex
        // With index -1 the pinned row's visibility is left unchanged.
        if (index == -1) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Only completely visible rows count, so a half-shown user row keeps the pinned one
        // visible; first 3, last 9 and index 12 show it.
        val onScreen = index in layoutManager.findFirstCompletelyVisibleItemPosition()..
            layoutManager.findLastCompletelyVisibleItemPosition()
        activity.binding.listLayout.visibility = if (onScreen) View.GONE else View.VISIBLE
    }
}
