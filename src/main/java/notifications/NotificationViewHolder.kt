/*
 * The click listener is set once, when the holder is built, so a recycled holder keeps it across
 * binds.
 */
package notifications

import androidx.recyclerview.widget.RecyclerView
import app.binding2.NotificationItemBinding
import app.winningprize.ItemClickListener
import app.notifications.NotificationsAdapter

/** One notification row: its message and date. A tap goes to ItemClickListener type 7. */
class NotificationViewHolder(adapter: NotificationsAdapter, val binding: NotificationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener gets this holder and the adapter, and type 7 selects its notification case.
        binding.root.setOnClickListener(ItemClickListener(this, adapter, 7))
    }
}
