/*
 * Shows a paged list of over results, each row with inning, over number, contest name and contest
 * winning amount, plus a nested list of that result's prediction details. Items come through
 * PagingDataAdapter and are diffed by ItemDiffCallback. onCreateViewHolder builds a binding from
 * the inflated row's required views, and onBindViewHolder fills it and hands the prediction
 * details to the holder's own adapter. Any failure while filling a row is swallowed, so a recycled
 * row can keep the text of its previous item.
 */
package app.collector

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collector.ItemDiffCallback as ModelDiffCallback
import app.collector.WinningBreakdownCallback as BreakdownCallback
import app.binding2.DialogUpdateAppBinding
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import dialogs.DialogHelper
import app.util.ViewUtils
import com.ixmeza.fantasy.models.OverStatisticsModel
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView

class WinningBreakdownAdapter(
    val mContext: Context,
    callback: BreakdownCallback
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(ModelDiffCallback(0)) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // getItem returns null for a placeholder, and that row is left unbound. Any item that is
        // not an OverStatisticsModel makes this cast throw outside the try block.
        val model = getItem(i) as OverStatisticsModel?
        if (model != null && holder is NestedListViewHolder) {
            val adapter = holder.adapter
            val binding = holder.binding
            // Binding errors are ignored; the row keeps what it had
            try {
                // The match ignores case, so "first" or "FIRST" gives the 1st-inning text. Any
                // other value, including "Second", gives the 2nd-inning text.
                binding.txtInning.text = adapter.mContext.getString(StringRes._1st_inning)
                    .takeIf { model.matchInning.equals("First", true) }
                    ?: adapter.mContext.getString(StringRes._2nd_inning)
                binding.txtOver.text = adapter.mContext.getString(StringRes.over, model.overNumber)
                binding.txtPool.text = model.contestName
                binding.txtContestWinningAmount.text =
                    ViewUtils.formatAmount(adapter.mContext, model.contestWinningAmount, false)
                val predictionDetails = model.predictionDetails
                // The nested list is shown and resubmitted only when there are predictions.
                val hasPredictions = !predictionDetails.isEmpty()
                val recyclerView = binding.mRecyclerView as RecyclerView
                if (hasPredictions) {
                    ViewUtils.show(recyclerView)
                    holder.adapter.submitList(predictionDetails)
                } else {
                    // Hiding does not clear the list the holder's adapter had before, so a
                    // recycled row keeps its old nested items, hidden.
                    ViewUtils.hide(recyclerView)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Every position reports the same view type, so onCreateViewHolder never needs to branch on
     * its type argument.
     */
    override fun getItemViewType(i: Int): Int {
        return 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_winning_breakdown, parent, false)
        // id always holds the id being looked up, so the exception at the end names the first of
        // the seven views that was missing. Each lookup runs only after the previous one
        // succeeded.
        var id = ViewIds.layChild
        val layChild = DialogHelper.findChildViewById(id, view) as MyCustomConstraintLayout?
        if (layChild != null) {
            id = ViewIds.mRecyclerView
            val recyclerView = DialogHelper.findChildViewById(id, view) as RecyclerView?
            if (recyclerView != null) {
                id = ViewIds.myCustomConstraintLayout6
                val innerLayout = DialogHelper.findChildViewById(id, view) as MyCustomConstraintLayout?
                if (innerLayout != null) {
                    id = ViewIds.txtContestWinningAmount
                    val txtContestWinningAmount = DialogHelper.findChildViewById(id, view) as MyCustomTextView?
                    if (txtContestWinningAmount != null) {
                        id = ViewIds.txtInning
                        val txtInning = DialogHelper.findChildViewById(id, view) as MyCustomTextView?
                        if (txtInning != null) {
                            id = ViewIds.txtOver
                            val txtOver = DialogHelper.findChildViewById(id, view) as MyCustomTextView?
                            if (txtOver != null) {
                                id = ViewIds.txtPool
                                val txtPool = DialogHelper.findChildViewById(id, view) as MyCustomTextView?
                                if (txtPool != null) {
                                    val root = view as MyCustomConstraintLayout
                                    val binding = DialogUpdateAppBinding(
                                        root, layChild, recyclerView, innerLayout,
                                        txtContestWinningAmount, txtInning, txtOver, txtPool, 2
                                    )
                                    return NestedListViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
