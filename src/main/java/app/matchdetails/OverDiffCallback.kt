package app.matchdetails

import com.ixmeza.fantasy.models.MatchDetailsModel
import java.util.ArrayList

/**
 * Both lists are read when the diff runs, so neither may change before then.
 */
class OverDiffCallback(
    val oldList: ArrayList<MatchDetailsModel.JsonData.Over?>,
    val newList: ArrayList<MatchDetailsModel.JsonData.Over?>
) : j2.c_2() {
    // Size of the old list
    override fun k(): Int {
        return oldList.size
    }

    // Size of the new list
    override fun j(): Int {
        return newList.size
    }

    // Items match when they are equal
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.get(oldItemPosition) == newList.get(newItemPosition)
    }

    // Items match when they have the same over number
    override fun c(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two null entries, or two entries whose over is null, count as the same item.
        return oldList.get(oldItemPosition)?.over == newList.get(newItemPosition)?.over
    }
}
