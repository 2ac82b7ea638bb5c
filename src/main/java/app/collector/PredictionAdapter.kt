/*
 * Shows a list of prediction details as rows, each row holding a prediction number and a winning
 * amount. Items arrive through ListAdapter's submitList and are diffed with
 * PredictionDiffCallback. onCreateViewHolder inflates a row, checks that its required child views
 * exist and wraps them in a binding held by an ItemViewHolder. onBindViewHolder then fills that
 * binding's two text views from the item at the bound position.
 */
package app.collector

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import androidx.recyclerview.widget.ListAdapter
import dialogs.DialogHelper
import app.util.ViewUtils
import app.binding2.BottomSheetImageSourceBinding
import com.ixmeza.fantasy.models.OverStatisticsModel
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView

class PredictionAdapter(val mContext: Context) :
    ListAdapter<OverStatisticsModel.PredictionDetail, RecyclerView.ViewHolder>(PredictionDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast is unchecked, so a holder that onCreateViewHolder did not create throws
        // ClassCastException here, outside the try block.
        val itemHolder = holder as ItemViewHolder
        val predictionDetail: OverStatisticsModel.PredictionDetail? = currentList[i]
        if (predictionDetail != null) {
            val adapter = itemHolder.adapter
            val binding = itemHolder.binding
            // Binding errors are ignored; the row keeps what it had
            try {
                (binding.txtPredictionNumber as MyCustomTextView).text =
                    adapter.mContext.getString(StringRes.predication, predictionDetail.predictionNumber)
                (binding.txtUserWinningAmount as MyCustomTextView).text =
                    ViewUtils.formatAmount(adapter.mContext, predictionDetail.userWinningAmount, false)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_winning_breakdown_child, parent, false)
        // id always holds the id being looked up, so when a lookup returns null the exception at
        // the end names that exact view. The outer layout is only checked for presence and is not
        // kept in the binding.
        var id = ViewIds.myCustomConstraintLayout6
        if (DialogHelper.findChildViewById(id, view) as MyCustomConstraintLayout? != null) {
            id = ViewIds.txtPredictionNumber
            val txtPredictionNumber = DialogHelper.findChildViewById(id, view) as MyCustomTextView?
            if (txtPredictionNumber != null) {
                id = ViewIds.txtUserWinningAmount
                val txtUserWinningAmount = DialogHelper.findChildViewById(id, view) as MyCustomTextView?
                if (txtUserWinningAmount != null) {
                    val root = view as MyCustomConstraintLayout
                    val binding = BottomSheetImageSourceBinding(root, txtPredictionNumber, txtUserWinningAmount, 18)
                    return ItemViewHolder(this, binding)
                }
            }
        }
        // Reached only when one of the three lookups returned null. getResourceName turns the
        // numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
