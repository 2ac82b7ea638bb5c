/*
 * Tells DiffUtil when two list items are the same entry and when that entry needs rebinding, for
 * OverStatisticsModel when kind is 0 and MatchModel for any other kind. Identity uses a narrow
 * key, contestID alone or matchGUID with matchID, while content equality also compares the shown
 * fields. Both items must be the kind's model, or the cast throws.
 */
package app.collector

import com.ixmeza.fantasy.models.MatchModel
import com.ixmeza.fantasy.models.OverStatisticsModel
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * The fields are joined with infix and, which evaluates every comparison with no
     * short-circuit. Example: two matches that differ only in status are the same item with
     * different contents, so the row is rebound. A change only in a field not listed here goes
     * unnoticed.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = when (kind) {
        0 -> {
            (oldItem as OverStatisticsModel).run {
                (this.contestID == (newItem as OverStatisticsModel).contestID).and(contestName == newItem.contestName)
                    .and(contestWinningAmount == newItem.contestWinningAmount).and(matchInning == newItem.matchInning)
                    .and(overNumber == newItem.overNumber).and(predictionDetails == newItem.predictionDetails)
            }
        }
        else -> {
            (oldItem as MatchModel).run {
                (this.matchGUID == (newItem as MatchModel).matchGUID).and(matchID == newItem.matchID)
                    .and(status == newItem.status).and(seriesName == newItem.seriesName)
                    .and(teamNameShortLocal == newItem.teamNameShortLocal)
                    .and(teamNameShortVisitor == newItem.teamNameShortVisitor)
                    .and(tossDecision == newItem.tossDecision).and(startTime == newItem.startTime)
                    .and(expirationTime == newItem.expirationTime)
            }
        }
    }
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = when (kind) {
        0 -> (oldItem as OverStatisticsModel).contestID == (newItem as OverStatisticsModel).contestID
        else -> {
            (oldItem as MatchModel).run {
                (this.matchGUID == (newItem as MatchModel).matchGUID).and(matchID == newItem.matchID)
            }
        }
    }
}
