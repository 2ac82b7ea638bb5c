package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityComponent
import app.binding2.NotificationItemBinding
import holders.PlaceholderHolder
import app.utils.formatDate
import com.ixmeza.fantasy.models.NotificationResponseModel

class NotificationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, because reading an unset lateinit property
     * throws.
     */
    lateinit var notifications: ArrayList<NotificationResponseModel.Notification?>
    var listener: AnimationCache? = null
    override fun getItemViewType(position: Int): Int {
        // A null entry marks a placeholder row (type 1), and every real notification uses type 3.
        return if (notifications[position] == null) 1 else 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PlaceholderHolder(
                ActivityComponent.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ).root as LinearLayout
            )

            // Any unknown view type falls back to the same notification holder as type 3.
            3 -> LeaderboardCallback(
                this,
                NotificationItemBinding.inflateNotification(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent
                )
            )

            else -> LeaderboardCallback(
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
        // Placeholder holders have nothing to bind, so only notification rows with a non-null item
        // are filled.
        if (holder is LeaderboardCallback) {
            val item = notifications[position]
            if (item != null) {
                val binding = holder.binding
                // An exception while setting text or formatting the date is only printed, so one
                // bad row does not stop binding.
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
        return notifications.size
    }
}
