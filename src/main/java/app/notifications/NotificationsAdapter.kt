/*
 * Shows notification rows and a loading row in a RecyclerView. Null list entries become loading
 * rows, and notifications become message-and-date rows. View type decides the holder in
 * onCreateViewHolder, and onBindViewHolder fills only NotificationViewHolder instances.
 */
package app.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PlaceholderItemActivityBinding as ActivityComponent
import app.binding2.NotificationItemBinding
import holders.PlaceholderHolder
import common.DateFormatUtils.formatDate
import com.ixmeza.fantasy.models.NotificationResponseModel
import notifications.NotificationViewHolder
import notifications.NotificationsAdapterListener

/**
 * The notifications list. It shares its list with the screen's PaginationLoader, whose trailing
 * null entry is the loading row.
 */
class NotificationsAdapter(
    val context: Context,
    val notifications: ArrayList<Any?>,
    var listener: NotificationsAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // A null entry maps to type 1, the loading row, and any other entry maps to type 3.
        return if (notifications[position] == null) 1 else 3
    }

    /**
     * Any type other than 1 or 3 falls back to the notification holder, so an unexpected type
     * still inflates a usable row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PlaceholderHolder(
                ActivityComponent.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ).root as LinearLayout
            )

            3 -> NotificationViewHolder(
                this,
                NotificationItemBinding.inflateNotification(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent
                )
            )

            else -> NotificationViewHolder(
                this,
                NotificationItemBinding.inflateNotification(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NotificationViewHolder) {
            // Non-null entries must be Notification instances, because this cast sits outside the
            // try below.
            val item = notifications[position] as NotificationResponseModel.Notification?
            if (item != null) {
                val binding = holder.binding
                // If formatDate throws, the message set just before stays on screen, primaryText
                // keeps its earlier text, and the trace is printed.
                try {
                    binding.secondaryText.setText(item.notificationMessage)
                    binding.primaryText.setText(
                        formatDate(
                            "${item.entryDate}",
                            "dd MMM, yyyy hh:mm a"
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count includes the trailing null loading row, so one notification plus a loading row
        // gives 2.
        return notifications.size
    }
}
