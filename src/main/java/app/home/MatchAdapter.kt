/*
 * Paged list adapter for match rows that keeps its own live countdown. Pending matches get an
 * expiration time and are tracked through their holder, while other rows show static status text.
 * Every bound holder is collected in boundHolders. The ExpirationTicker launched at construction
 * walks that list once per refreshInterval on Main, dropping recycled holders and redrawing the
 * rest. The ticker's job is kept in refreshJob so that its owner can cancel it.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatTextView
import com.ixmeza.fantasy.models.MatchModel
import app.binding2.MatchItemBinding
import app.di.DrawableRes
import app.collector.ItemDiffCallback as ItemComparator
import app.util2.ImageLoader
import androidx.paging.PagingDataAdapter
import listeners.SelectionHandler as LoadStateCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MatchAdapter(val context: Context, val callback: HomeFragment) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(ItemComparator(1)) {
    /**
     * Filled in onBindViewHolder and pruned there and by the ticker, both of which run on the main
     * thread.
     */
    val boundHolders: MutableList<MatchViewHolder> = ArrayList()
    /**
     * One tick per second, so the seconds field of a countdown under an hour changes on every
     * tick.
     */
    val refreshInterval: Long = 1000 // 1 second


    /**
     * The ticker only sleeps on this scope; its work switches to Main.
     */
    val scope = CoroutineScope(Dispatchers.IO)
     var refreshJob: Job? = null

    init {

        System.currentTimeMillis()
        refreshJob?.cancel()
        boundHolders.clear()
        // The ticker loops until this job is cancelled. Cancelling it makes isActive false and
        // interrupts the pending delay.
        refreshJob = scope.launch(block = ExpirationTicker(this@MatchAdapter))

        // Register for load state changes; the current state is delivered right away
        val loadStateListener = LoadStateCallback(this, 1)
        addLoadStateListener(loadStateListener)
    }

    override fun getItemViewType(position: Int): Int {

        // Every row uses the same view type, so onCreateViewHolder always builds a
        // MatchViewHolder.
        return 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // PagingDataAdapter returns null for placeholders. Such rows are skipped and are not added
        // to boundHolders.
        val item = getItem(position) as MatchModel?
        if (holder is MatchViewHolder && item != null) {
            val binding = holder.binding

            binding.txtSeriesName.text = item.seriesName?:"-"

            (binding.txtType as AppCompatTextView).text = item.matchType?:"-"
            binding.txtTeamA.text = item.teamNameShortLocal?:"-"

            (binding.txtTeamB as AppCompatTextView).text = item.teamNameShortVisitor?:"-"
            ImageLoader.load(
                holder.adapter.context,
                item.teamFlagLocal,
                DrawableRes.ic_place_team, binding.imgTeamA
            )

            ImageLoader.load(
                holder.adapter.context,
                item.teamFlagVisitor,
                DrawableRes.ic_place_team, binding.imgTeamB
            )

            // Only pending matches get a running countdown.
            if (item.status == "Pending") {
                val apiFmtDate = item.matchStartDateTime

                val apiTimeZone = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                apiTimeZone.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"))

                val deviceTimeZone = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                deviceTimeZone.setTimeZone(TimeZone.getDefault())

                var apiTime: Long = 0

                try {
                    // The API time is read as Asia/Kolkata local time. The format and parse
                    // through the device zone yield apiTime as epoch milliseconds.
                    val dtfmt = apiTimeZone.parse(apiFmtDate)

                    if (dtfmt != null) {
                        apiTime = deviceTimeZone.parse(deviceTimeZone.format(dtfmt))?.getTime() ?: 0
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // If parsing failed, this stays 0, so diff is negative on the first update and the
                // row shows the status instead of a countdown.
                item.expirationTime = apiTime

                item.startTime = System.currentTimeMillis()

                holder.match = item
                // Draws the countdown right away rather than waiting up to one refreshInterval for
                // the ticker.
                holder.updateCountdown(item.startTime)

                binding.txtMsg.visibility = View.GONE
            } else {
                // No countdown: the ticker leaves this row's status alone.
                holder.match = null
                // For non-pending rows, txtAmount holds the status text, and txtMsg shows the toss
                // decision.
                binding.txtAmount.setText(item.status ?: "-")


                binding.txtMsg.setText(item.tossDecision ?: "")
                binding.txtMsg.setVisibility(View.VISIBLE)


            }

            // Pruning first removes holders whose rows were recycled away. The contains check
            // keeps each holder in the list at most once.
            synchronized(boundHolders) {
                // Drop holders that are no longer bound to a position
                boundHolders.removeAll(NoPositionFilter())
                if (!boundHolders.contains(holder)) {
                    boundHolders.add(holder)
                }
            }
        }

    }

    /**
     * viewType is ignored, since every row has the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MatchViewHolder(
            this, MatchItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }
}
