/*
 * Shows a contest's prize breakup in a RecyclerView: onCreateViewHolder inflates the same row
 * layout for every position, and onBindViewHolder fills that row from the WinningPrizeModel at the
 * same index of the shared items list.
 */
package app.winningprize

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.LayoutRes
import app.di.StringRes
import app.util.ViewUtils
import com.ixmeza.fantasy.models.WinningPrizeResponseModel

/**
 * The prize breakup of a contest: one row a winning position with its amount. items is the
 * screen's own list, which its collector refills before notifying.
 */
class WinningPrizeAdapter(
    val context: Context,
    val items: ArrayList<Any>,
    val listener: WinningPrizeCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WinningPrizeHolder(
            this,
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_winning_prize, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every element of items has to be a WinningPrizeModel; anything else put in the list
        // throws ClassCastException here.
        val prize = items[position] as WinningPrizeResponseModel.WinningPrizeModel
        holder as WinningPrizeHolder
        // Position is a String and goes straight into the rank_value format.
        holder.txtPrize.text = context.getString(StringRes.rank_value, prize.position)
        holder.txtPrizeAmount.text = ViewUtils.formatAmount(context, prize.amount, false)
    }
}
