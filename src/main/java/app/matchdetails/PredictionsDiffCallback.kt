/*
 * Diffs one contest's prediction list. A row is redrawn when its identifying fields change, or
 * when the adapter's selected contest has a different status from the contest given here.
 */
package app.matchdetails

import adapters.MultiViewAdapter
import androidx.recyclerview.widget.DiffUtil.Callback as DiffUtils
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.PredictionsData

class PredictionsDiffCallback(
    adapter: MultiViewAdapter,
    contest: ContestModel,
    oldList: List<Any?>,
    newList: List<Any?>
) : DiffUtils() {
    private var oldItems: List<Any?>
    private var newItems: List<Any?>
    private val mAdapter: MultiViewAdapter
    private val mContest: ContestModel
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The status term is the same for every pair, so a status mismatch marks every row as
        // changed and rebinds the whole list even when the prediction IDs match.
        return (oldItems[oldItemPosition] as PredictionsData?)?.userPredictionsGUID ==
                (newItems[newItemPosition] as PredictionsData?)?.userPredictionsGUID &&
                (oldItems[oldItemPosition] as PredictionsData?)?.userPredictionsID ==
                (newItems[newItemPosition] as PredictionsData?)?.userPredictionsID &&
                (mAdapter.selected as ContestModel?)?.status.equals(mContest.status)
    }

    /**
     * Sets all four fields at construction, before DiffUtil can call any of the methods above.
     */
    init {
        this.oldItems = oldList
        this.newItems = newList
        mAdapter = adapter
        mContest = contest
    }
}
