/*
 * Routes a click on one contest row to an action picked by the type code given at construction.
 * Code 0 only casts the adapter callback, 1 opens prediction entry for active contests, 2 opens
 * the prize breakdown, 3 shows a minimum-pool tooltip, 4 opens the PDF screen, and any other code
 * opens the leaderboard. The row's position is read from the holder at click time, so it follows
 * later inserts and removals. Every screen launch uses the mContext of the MatchDetailsActivity
 * behind the adapter callback.
 */
package app.matchdetails

import android.content.Intent
import android.view.View
import app.matchdetails.MatchDetailsCallback as GroupCallback
import adapters.MultiViewAdapter
import app.util2.ImageLoader
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.winningPrize.WinningPrizeActivity
import java.io.Serializable

class ContestItemClickListener(
    private val adapter: MultiViewAdapter,
    private val holder: ContestViewHolder,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Read on every click. RecyclerView reports NO_POSITION (-1) while a row is being laid out
        // or removed, and the getOrNull calls and the 0 until size checks below turn that into a
        // no-op.
        val position = holder.bindingAdapterPosition
        when (type) {
            0 -> {
                // a plain row click only requires the callback to be present
                adapter.callback as GroupCallback
            }
            1 -> {
                // getOrNull returns null for -1 or for a stale index past the end, so the null
                // check below skips the launch instead of throwing.
                val item = adapter.items.getOrNull(position) as ContestModel?
                val activity = adapter.callback as GroupCallback as MatchDetailsActivity
                // The match ignores case, so "active" or "ACTIVE" also opens prediction entry, and
                // any other status does nothing.
                if (item != null &&
                    item.status.equals("Active", true)
                ) {
                    val mContext = activity.mContext
                    val intent = Intent(mContext, OverPredictionActivity::class.java)
                    intent.putExtra("EXTRA_MATCH_CONTEST", item)
                    // The null extra is cast to Serializable? so that one putExtra overload is
                    // chosen, and the intent then carries the key with a null value.
                    intent.putExtra(
                        "EXTRA_MATCH_CONTEST_PREDICTION",
                        null as Serializable?
                    )
                    mContext.startActivity(intent)
                }
            }
            2 -> {
                val item = adapter.items.getOrNull(position) as ContestModel?
                val activity = adapter.callback as GroupCallback as MatchDetailsActivity
                if (item != null) {
                    val mContext = activity.mContext
                    val intent = Intent(mContext, WinningPrizeActivity::class.java)
                    intent.putExtra("EXTRA_MATCH_CONTEST", item)
                    mContext.startActivity(intent)
                }
            }
            3 -> {
                val items = adapter.items
                val totalSize = items.size
                if (position in 0 until totalSize)  {
                    val contestModel = adapter.items[holder.bindingAdapterPosition] as ContestModel?
                    val context = adapter.context!!
                    // The contest's minimumUserJoined is formatted into the string resource, and
                    // the result is shown as a tooltip anchored on the minimum-pool icon.
                    val format = context.getString(R.string.minimum_pool_size, contestModel?.minimumUserJoined)
                    ImageLoader.showTooltip(
                        context, format, holder.binding.ivMinPool
                    )
                }
            }
            4 -> {
                val items = adapter.items
                val totalSize = items.size
                if (position in 0 until totalSize)  {
                    val contestModel = adapter.items[holder.bindingAdapterPosition] as ContestModel?
                    val activity = adapter.callback as GroupCallback as MatchDetailsActivity
                    if (contestModel != null) {
                        // The launch needs both the contest and the activity's match, because the
                        // match GUID is sent alongside the contest.
                        activity.matchModel?.let {
                            val mContext = activity.mContext
                            val intent = Intent(mContext, MatchContestPDFActivity::class.java)
                            intent.putExtra("EXTRA_DATA", contestModel)
                            intent.putExtra("EXTRA_MATCH_GUID", it.matchGUID)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                // Reached for code 5, the leaderboard icon, and for any other code. It uses the
                // same guards as code 4 but opens the leaderboard.
                val items = adapter.items
                val totalSize = items.size
                if (position in 0 until totalSize)  {
                    val contestModel = adapter.items[holder.bindingAdapterPosition] as ContestModel?
                    val activity = adapter.callback as GroupCallback as MatchDetailsActivity
                    if (contestModel != null) {
                        activity.matchModel?.let {
                            val mContext = activity.mContext
                            val intent = Intent(mContext, LeaderboardActivity::class.java)
                            intent.putExtra("EXTRA_MATCH_GUID", it.matchGUID)
                            intent.putExtra("EXTRA_MATCH_CONTEST", contestModel)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
