package app.matchdetails

import com.ixmeza.fantasy.models.MatchDetailsModel
import androidx.recyclerview.widget.DiffUtil
import java.util.ArrayList

/**
 * Both lists are read when the diff runs, so neither may change before then.
 */
class OverDiffCallback(
    val oldList: ArrayList<MatchDetailsModel.JsonData.Over?>,
    val newList: List<MatchDetailsModel.JsonData.Over?>
) : DiffUtil.Callback() {
    // Size of the old list
    override fun getOldListSize(): Int {
        return oldList.size
    }

    // Size of the new list
    override fun getNewListSize(): Int {
        return newList.size
    }

    // Items match when they are equal
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.get(oldItemPosition) == newList.get(newItemPosition)
    }

    // Items match when they have the same over number
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two null entries, or two entries whose over is null, count as the same item.
        return oldList.get(oldItemPosition)?.over == newList.get(newItemPosition)?.over
    }
}
