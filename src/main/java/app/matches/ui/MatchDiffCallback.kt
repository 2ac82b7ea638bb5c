/*
 * Tells the paging adapter how to compare two list entries when new data arrives, so RecyclerView
 * can animate moves and rebind only the rows that changed. DiffUtil first calls areItemsTheSame to
 * pair old and new entries, and it calls areContentsTheSame only for the pairs it matched, to
 * decide whether that row must be rebound. Both methods cast each entry to MatchModel, so every
 * item passed in must be one.
 */
package app.matches.ui

import androidx.recyclerview.widget.DiffUtil
import com.ixmeza.fantasy.models.MatchModel

class MatchDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * This checks equality field by field over the listed MatchModel properties. A difference in
     * any one of them makes DiffUtil rebind the row, but a change only in a property left out of
     * this chain is not seen. For example, if the same match's status changes, this returns false
     * and the row is redrawn.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as MatchModel
        val new = newItem as MatchModel
        return old.appID == new.appID
                && old.apiType == new.apiType
                && old.bannerActive == new.bannerActive
                && old.contestAvailable == new.contestAvailable
                && old.contestsAvailable == new.contestsAvailable
                && old.currentDateTime == new.currentDateTime
                && old.hourTime == new.hourTime
                && old.isHighlight == new.isHighlight
                && old.isPlayingXINotificationSent == new.isPlayingXINotificationSent
                && old.joinedContests == new.joinedContests
                && old.matchDate == new.matchDate
                && old.matchDisplay == new.matchDisplay
                && old.matchGUID == new.matchGUID
                && old.matchID == new.matchID
                && old.matchIDLive == new.matchIDLive
                && old.matchLocation == new.matchLocation
                && old.matchNo == new.matchNo
                && old.matchScoreDetails == new.matchScoreDetails
                && old.matchStartDateTime == new.matchStartDateTime
                && old.matchStartDateTimess == new.matchStartDateTimess
                && old.matchTime == new.matchTime
                && old.matchType == new.matchType
                && old.matchTypeByApi == new.matchTypeByApi
                && old.seriesGUID == new.seriesGUID
                && old.seriesName == new.seriesName
                && old.showTop == new.showTop
                && old.status == new.status
                && old.statusID == new.statusID
                && old.teamFlagLocal == new.teamFlagLocal
                && old.teamFlagVisitor == new.teamFlagVisitor
                && old.teamNameLocal == new.teamNameLocal
                && old.teamNameShortLocal == new.teamNameShortLocal
                && old.teamNameShortVisitor == new.teamNameShortVisitor
                && old.teamNameVisitor == new.teamNameVisitor
                && old.teamPlayersAvailable == new.teamPlayersAvailable
                && old.tossDecision == new.tossDecision
                && old.usp == new.usp
                && old.resultMsg == new.resultMsg
    }

    /**
     * Both matchGUID and matchID must agree; if either differs, the entry counts as removed and a
     * new one inserted, not as an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as MatchModel
        val new = newItem as MatchModel
        return old.matchGUID == new.matchGUID && old.matchID == new.matchID
    }
}
