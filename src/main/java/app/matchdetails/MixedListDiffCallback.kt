/*
 * Gives DiffUtil its comparisons for one of three single-kind lists (contests, ball predictions or
 * overs), picked by the type code. Item identity uses plain equality. Content checks compare a few
 * fields chosen by the code. The two-argument constructor fixes the code at 2, the overs case.
 */
package app.matchdetails

import androidx.recyclerview.widget.DiffUtil.Callback as DiffUtils
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.models.UserPredictionsCollection

class MixedListDiffCallback : DiffUtils {
    // 0 = contests, 1 = ball predictions, 2 = overs
    private val type: Int
    private var oldItems: List<Any?>
    private var newItems: List<Any?>

    constructor(oldList: List<Any?>, newList: List<Any?>, type: Int) {
        this.type = type
        this.oldItems = oldList
        this.newItems = newList
    }

    constructor(oldList: List<Any?>, newList: List<Any?>) {
        this.type = 2
        this.oldItems = oldList
        this.newItems = newList
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Every branch returns the same == result, so the outcome does not depend on the item's class.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItems[oldItemPosition] is ContestModel && newItems[newItemPosition] is ContestModel) {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        } else if (oldItems[oldItemPosition] is UserPredictionsCollection && newItems[newItemPosition] is UserPredictionsCollection) {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        } else if (oldItems[oldItemPosition] is MatchOverModel && newItems[newItemPosition] is MatchOverModel) {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. Each item is cast to the
     * model for the type code, so a list may hold only that model or nulls, and any other item
     * throws ClassCastException.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            // A contest is unchanged only when its GUID, status, join count and free-win flag all
            // match. For example, a rise in totalJoined alone triggers a rebind.
            0 -> (oldItems[oldItemPosition] as ContestModel?)?.contestGUID == (newItems[newItemPosition] as ContestModel?)?.contestGUID &&
                    (oldItems[oldItemPosition] as ContestModel?)?.status == (newItems[newItemPosition] as ContestModel?)?.status &&
                    (oldItems[oldItemPosition] as ContestModel?)?.totalJoined == (newItems[newItemPosition] as ContestModel?)?.totalJoined &&
                    (oldItems[oldItemPosition] as ContestModel?)?.displayFreeWinContest == (newItems[newItemPosition] as ContestModel?)?.displayFreeWinContest
            1 -> (oldItems[oldItemPosition] as UserPredictionsCollection?)?.ballNumber == (newItems[newItemPosition] as UserPredictionsCollection?)?.ballNumber
            else -> (oldItems[oldItemPosition] as MatchOverModel?)?.overID == (newItems[newItemPosition] as MatchOverModel?)?.overID
        }
    }
}
