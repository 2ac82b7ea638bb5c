/*
 * Holds a prize row's two text views for WinningPrizeAdapter to fill. It finds them once, when the
 * holder is made, so binding does no view lookups.
 */
package app.winningprize

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds

/**
 * A prize row (layout/item_winning_prize): the position in txtPrize, the amount in txtPrizeAmount.
 * A tap goes to ItemClickListener 0.
 */
class WinningPrizeHolder(val adapter: WinningPrizeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val txtPrize: TextView = view.findViewById(ViewIds.txtPrize)
    val txtPrizeAmount: TextView = view.findViewById(ViewIds.txtPrizeAmount)

    init {
        view.setOnClickListener(ItemClickListener(this, adapter, 0))
    }
}
