/*
 * Lists overs, each row holding the over number, its total runs and a nested list of balls fed
 * through the holder's ballAdapter. Rows are built by looking up their child views by id and
 * throwing if any is missing. updateOvers replaces the shared overs list through OverDiffCallback,
 * which reads that same list as its old side.
 */
package app.matchdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewHolderBinding
import lookup.ViewLookup
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.MatchDetailsModel
import java.util.ArrayList

class OversAdapter(
    val mContext: Context,
    val overs: ArrayList<MatchDetailsModel.JsonData.Over?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_match_over_ball, parent, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.divider
        if (ViewLookup.findChildViewById(missingId, view) != null) {
            missingId = R.id.rvChildOver
            val rvChildOver = ViewLookup.findChildViewById(missingId, view) as RecyclerView?
            if (rvChildOver != null) {
                missingId = R.id.txtOver
                val txtOver = ViewLookup.findChildViewById(missingId, view) as AppCompatTextView?
                if (txtOver != null) {
                    missingId = R.id.txtOverTotalRuns
                    val txtOverTotalRuns =
                        ViewLookup.findChildViewById(missingId, view) as AppCompatTextView?
                    if (txtOverTotalRuns != null) {
                        val binding = ViewHolderBinding(
                            view as ConstraintLayout,
                            rvChildOver,
                            txtOver,
                            txtOverTotalRuns,
                            13
                        )
                        return OverBallViewHolder(this, binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun getItemCount(): Int {
        return overs.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OverBallViewHolder) {
            val over = overs[position]
            // Null entries and holders of other types are skipped without touching the views.
            if (over != null) {
                val binding = holder.binding
                try {
                    // An absent or empty runs value shows as "= 0", otherwise e.g. runs "12" shows
                    // "= 12".
                    val runs = over.runs
                    (binding.txtOverTotalRuns as AppCompatTextView).text =
                        if (runs != null && runs.length != 0) "= " + over.runs else "= 0"
                    (binding.txtOver as AppCompatTextView).text = "Over " + over.over
                    val balls = over.balls
                    val ballAdapter = holder.ballAdapter
                    val items = ballAdapter.items
                    // The balls are copied into the nested adapter's own items and fully
                    // refreshed, since no diff is run for them.
                    items.clear()
                    items.addAll(balls)
                    ballAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun updateOvers(recyclerOver: RecyclerView, newOvers: List<MatchDetailsModel.JsonData.Over?>) {
        // == on lists compares elements, so an equal list skips both the diff and the scroll to
        // the top.
        if (newOvers == overs) return

        val diffCallback = OverDiffCallback(overs, newOvers)
        // OverDiffCallback holds a reference to overs itself, so the diff must run before overs is
        // cleared and refilled; afterwards both sides would be the new list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        overs.clear()
        overs.addAll(newOvers)
        diffResult.dispatchUpdatesTo(this)
        recyclerOver.scrollToPosition(0)
    }
}
