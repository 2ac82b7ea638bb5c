/*
 * Matches holders no longer bound to any adapter position, for pruning.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView

class NoPositionFilter : (MatchViewHolder) -> Boolean {
    override fun invoke(it: MatchViewHolder): Boolean {
        return it.bindingAdapterPosition == RecyclerView.NO_POSITION
    }

}
