/*
 * Adapter for the inning's over chips. It builds each row from item_match_overs and fills in the
 * over number, leaving the rest of the row to the holder's bindOver.
 */
package app.matchdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewHolderBinding
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import com.ixmeza.fantasy.models.MatchOverModel

/**
 * The over picker of the chosen inning (layout/item_match_overs): one chip a over, coloured by its
 * status. items is filled by the screen's over-list collector; a tap on an over goes to
 * ItemClickListener 5, which loads that over's contests through callback, the match screen.
 */
class OverListAdapter(
    val context: Context,
    val items: ArrayList<MatchOverModel?>,
    val callback: InningCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The names the over-list collector and the inning switch read: the list, and its redraw.
    val f: ArrayList<MatchOverModel?> get() = items
    /**
     * Redraws every row. Kotlin lets this function and the property above share the name f.
     */
    fun f() = notifyDataSetChanged()

    /**
     * Counts null entries too, so each of them still gets a row.
     */
    override fun getItemCount(): Int = items.size

    /**
     * OverViewHolder is the only holder this adapter creates, which is what the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OverViewHolder(
            this,
            ViewHolderBinding.bind(
                LayoutInflater.from(parent.context).inflate(LayoutRes.item_match_overs, parent, false)
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry keeps whatever the recycled row showed.
        val over = items[position] ?: return
        holder as OverViewHolder
        val txtOver = holder.binding.root.findViewById<AppCompatTextView>(ViewIds.txtOver)
        // The over string resource is formatted with the over number as its argument.
        txtOver.text = context.getString(StringRes.over, over.overNumber)
        // bindOver gets the same text view that was just found and filled.
        holder.bindOver(over, txtOver)
    }
}
