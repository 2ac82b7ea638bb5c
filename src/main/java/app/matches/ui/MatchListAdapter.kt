/*
 * Binds paged match entries into list rows. onCreateViewHolder inflates a MatchItemBinding and
 * wraps it in a MatchViewHolder linked back to this adapter. onBindViewHolder then fills that
 * row's text and both team images from the MatchModel at its position. Changes between data sets
 * are found by MatchDiffCallback, and image loading uses the adapter's context.
 */
package app.matches.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MatchItemBinding as ItemMatchBinding
import app.util2.ImageLoader
import app.di.DrawableRes
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.models.MatchModel

class MatchListAdapter(val context: Context, val callback: MatchesFragment) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(MatchDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMatchBinding.inflate(LayoutInflater.from(parent.context), parent)
        return MatchViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a placeholder that is not loaded yet; such rows, and holders
        // of any other type, are left as they are.
        val model = getItem(position) as MatchModel?

        if (model != null && holder is MatchViewHolder) {
            val binding = holder.binding
            try {
                // Each text falls back to a dash when its value is null or empty.
                binding.txtPoints.text = model.seriesName?.takeIf { it.isNotEmpty() } ?: "-"
                (binding.layLabels as AppCompatTextView).text = model.matchType?.takeIf { it.isNotEmpty() } ?: "-"
                binding.txtRank.text =
                    model.teamNameShortLocal?.takeIf { it.isNotEmpty() } ?: "-"
                (binding.layData as AppCompatTextView).text =
                    model.teamNameShortVisitor?.takeIf { it.isNotEmpty() } ?: "-"
                // The result message falls back to an empty string, not a dash.
                binding.txtName.text = model.resultMsg?.takeIf { it.isNotEmpty() } ?: ""
                binding.txtAmount.text = model.status?.takeIf { it.isNotEmpty() } ?: "-"

                binding.txtLineupsOut.visibility = View.GONE

                ImageLoader.loadImage(holder.adapter.context, model.teamFlagLocal, DrawableRes.ic_place_team, binding.imgTeamA)

                ImageLoader.loadImage(holder.adapter.context, model.teamFlagVisitor, DrawableRes.ic_place_team, binding.imgTeamB as ShapeableImageView)
            } catch (ignore: Exception) {
                // Any failure while binding, such as a failed view cast, is only logged, and the
                // row stays partly filled.
                ignore.printStackTrace()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 3
    }
}
