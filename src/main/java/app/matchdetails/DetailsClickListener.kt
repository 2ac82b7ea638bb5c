/*
 * Handles clicks on the match details screen, with the constructor's type choosing the action: 0
 * shows or hides the more-info panel and swaps its arrow, 1 opens the winning breakdown for the
 * current match, 2 resets the innings radio group and refetches match info, and any other value
 * opens the wallet. Every branch reads the activity's binding, fields or context directly, so
 * those must be set up before the listener fires.
 */
package app.matchdetails

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.di.DrawableRes
import app.di.StringRes
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity

class DetailsClickListener(
    private val activity: MatchDetailsActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.binding.layMoreInfoDetails.visibility =
                    if (activity.binding.layMoreInfoDetails.isVisible) View.GONE else View.VISIBLE

                // The visibility is read after the toggle above, so a panel that has just opened
                // gets the up arrow and one that has just closed gets the down arrow.
                val icon = if (activity.binding.layMoreInfoDetails.isVisible) {
                    DrawableRes.ic_arrow_up_2
                } else {
                    DrawableRes.ic_arrow_down_2
                }

                // Only the end drawable is set; the zeros leave start, top and bottom without a
                // drawable.
                activity.binding.lblMoreInfo.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    icon,
                    0
                )
            }
            1 -> {
                // When matchModel is null the click does nothing. Otherwise the title is the vs
                // string built from both short team names, with winning_breakdown as the fallback.
                activity.matchModel?.let { matchModel ->
                    val title =
                        activity.getString(
                            StringRes.vs,
                            matchModel.teamNameShortLocal,
                            activity.matchModel?.teamNameShortVisitor
                        ).takeIf { activity.matchModel != null }
                            ?: activity.getString(StringRes.winning_breakdown)
                    val mContext = activity.mContext
                    val intent = Intent(mContext, WinningBreakdownActivity::class.java)
                    // The match GUID, the activity's statistics and the title travel under these
                    // three extra keys.
                    intent.putExtra("EXTRA_TEXT", matchModel.matchGUID)
                    intent.putExtra("EXTRA_DATA", activity.matchStatistics)
                    intent.putExtra("EXTRA_TITLE", title)
                    mContext.startActivity(intent)
                }
            }
            2 -> {
                // The listener is detached first so that clearCheck does not fire
                // inningCheckListener. It is then reattached before the match info is fetched
                // again.
                activity.binding.inningRadioGroup.setOnCheckedChangeListener(null)
                activity.binding.inningRadioGroup.clearCheck()
                activity.binding.inningRadioGroup.setOnCheckedChangeListener(activity.inningCheckListener)
                activity.fetchMatchInfo()
            }
            else -> {
                activity.mContext.startActivity(
                    Intent(
                        activity.mContext,
                        MyWalletActivity::class.java
                    )
                )
            }
        }
    }
}
