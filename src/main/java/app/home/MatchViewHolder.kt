/*
 * Row holder for one match. It keeps the bound MatchModel only while a countdown is running, and
 * redraws txtAmount when the adapter binds it or the ticker fires.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.fantasy.models.MatchModel
import app.winningprize.ItemClickListener
import app.di.StringRes
import app.binding2.MatchItemBinding

class MatchViewHolder(matchAdapter: MatchAdapter, itemBinding: MatchItemBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    val binding: MatchItemBinding
    val adapter: MatchAdapter
    var match: MatchModel? = null

    init {
        this.binding = itemBinding
        this.adapter = matchAdapter
        binding.root.setOnClickListener(
            ItemClickListener(
                matchAdapter,
                this,
                2
            )
        )
    }

    /**
     * Does nothing while match is null. For example, 90,061,000 ms left gives 1 day and 1 hour,
     * shown as "1d 1h". 3,599,000 ms gives "59m:59s". Two or more days show "N days". When no time
     * is left, the row shows the status, or the zero string if the status is null.
     */
    fun updateCountdown(now: Long) {
        match?.let {
            var timeText = ""
            val diff = it.expirationTime - now
            if (diff > 0) {
                val days = diff / (24 * 60 * 60 * 1000)
                val hours = diff / (60 * 60 * 1000) % 24
                val minutes = diff / (60 * 1000) % 60
                val seconds = diff / 1000 % 60

                if (days > 0) {
                    if (days >= 2) timeText = "$days days"
                    else if (hours > 0) timeText = days.toString() + "d " + hours + "h"
                    else timeText = "$days day"
                } else {
                    if (hours < 1) timeText =  "${minutes}m:${seconds}s"
                    else timeText = "${hours}h:${minutes}m"
                }
            } else {
                timeText = it.status?:adapter.context.getString(StringRes.zero_m_zero_s)
            }
            binding.txtAmount.text = timeText
        }
    }
}
