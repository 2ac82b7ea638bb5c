/*
 * Binds one over tile. The holder's root forwards clicks to an ItemClickListener, and bindOver
 * picks the tile background from the over's status and selection and decides whether the status
 * icon shows. The background goes onto the text view the caller passes in, the icon is the
 * binding's imgOverStatus, and the adapter passed as context supplies the Context for loading
 * drawables.
 */
package app.matchdetails

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewHolderBinding
import app.winningprize.ItemClickListener
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.MatchOverModel

class OverViewHolder(
    val context: OverListAdapter,
    val binding: ViewHolderBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /**
     * The listener is attached once per holder rather than on each bind, so rebinding a recycled
     * holder does not add more listeners.
     */
    init {
        (binding.root as ConstraintLayout).setOnClickListener(
            ItemClickListener(
                context,
                this,
                5
            )
        )
    }

    fun bindOver(match: MatchOverModel, view: AppCompatTextView) {
        // Starts as shown; branches with no icon switch it off, and the visibility is set at the
        // end of every bind so a recycled holder never keeps an earlier over's icon state.
        var showStatusIcon = true
        val drawable: Drawable?
        when (match.status) {
            "Completed" -> {
                drawable = ContextCompat.getDrawable(
                    context.context,
                    if (match.isSelected) R.drawable.bg_over_green_selected else R.drawable.bg_over_green
                )
                // A completed over shows the champion icon only when it has predictions; otherwise
                // the icon is hidden and its old image is left as it was.
                if (match.hasPredictions) {
                    (binding.imgOverStatus as AppCompatImageView).setImageResource(R.drawable.ic_over_champion)
                } else {
                    showStatusIcon = false
                }
            }

            "Reviewing" -> {
                drawable = ContextCompat.getDrawable(
                    context.context,
                    if (match.isSelected) R.drawable.bg_over_red_selected else R.drawable.bg_over_red
                )
                (binding.imgOverStatus as AppCompatImageView).setImageResource(R.drawable.ic_over_time)
            }

            "Current" -> {
                drawable = ContextCompat.getDrawable(
                    context.context,
                    if (match.isSelected) R.drawable.bg_over_blue_selected else R.drawable.bg_over_blue
                )
                showStatusIcon = false
            }

            "Active" -> {
                drawable = ContextCompat.getDrawable(
                    context.context,
                    if (match.isSelected) R.drawable.bg_over_orange_selected else R.drawable.bg_over_orange
                )
                showStatusIcon = false
            }

            "Cancelled" -> {
                drawable = ContextCompat.getDrawable(
                    context.context,
                    if (match.isSelected) R.drawable.bg_over_grey_selected else R.drawable.bg_over_grey
                )
                showStatusIcon = false
            }

            "Inactive" -> {
                drawable = ContextCompat.getDrawable(context.context, R.drawable.bg_over_grey)
                (binding.imgOverStatus as AppCompatImageView).setImageResource(R.drawable.ic_over_lock)
            }

            else -> {
                // A status that matches none of the exact strings, including a difference in
                // letter case, is drawn like Inactive: a grey background that ignores selection,
                // plus the lock icon.
                drawable = ContextCompat.getDrawable(context.context, R.drawable.bg_over_grey)
                (binding.imgOverStatus as AppCompatImageView).setImageResource(R.drawable.ic_over_lock)
            }
        }
        view.setBackgroundDrawable(drawable)
        val imgOverStatus = binding.imgOverStatus as AppCompatImageView
        imgOverStatus.visibility = if (showStatusIcon) View.VISIBLE else View.GONE
    }
}
