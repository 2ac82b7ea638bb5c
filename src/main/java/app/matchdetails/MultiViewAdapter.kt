/*
 * Backs three kinds of lists with one RecyclerView adapter, choosing the mode from a constructor
 * value: 0 shows prediction ball chips, 1 shows over ball chips, and any other value shows
 * referral rows, where null items become placeholders. Each of onCreateViewHolder and
 * onBindViewHolder switches first on that mode. Only the referral mode uses the per-row type from
 * getItemViewType to choose between placeholder and referral holders. The items list is exposed,
 * and each mode casts its entries to a fixed type, so the caller must fill it with values that
 * match the mode.
 */
package app.matchdetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.OverBallBinding as MatchPoolBallBinding
import app.binding2.OverBallBinding
import app.binding2.ReferralItemBinding
import app.binding2.PlaceholderItemActivityBinding as ActivityComponent
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.ViewIds
import app.refer.ReferralHolder
import holders.PlaceholderHolder
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.util.ViewUtils
import lookup.ViewLookup as ViewFinder
import com.ixmeza.fantasy.models.ReferralDashboardModel
import com.ixmeza.fantasy.models.UserPredictionsCollection
import java.util.ArrayList

/**
 * This viewType is the list mode fixed at construction. It is separate from the per-row viewType
 * that RecyclerView passes to onCreateViewHolder, which shadows it there.
 */
class MultiViewAdapter(
    private val context: Context,
    val items: ArrayList<Any?>,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every mode shows one row per entry, null entries included.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size   // POOL
            1 -> items.size   // OVERBALL
            else -> items.size   //REFERRAL
        }
    }

    /**
     * Only mode 2 gives rows distinct types: a null entry is type 1 (placeholder) and any other
     * entry is type 3. For example, items [null, model] yield types 1 and 3, while other modes
     * return the default type for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                if (items[position] == null) 1 else 3
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The outer branch uses the adapter mode. The per-row parameter matters only in the
        // referral branch below.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_match_pool_ball, parent, false)
                val textBallScore = ViewIds.textBallScore
                // Binding fails fast with the resource name if the inflated layout lacks
                // textBallScore, the one child view the binding holds.
                val ballScoreView =
                    ViewFinder.findChildViewById(textBallScore, view) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(textBallScore)
                        )
                // Pool balls use the same binding class as over balls under an alias, so both
                // holders expose textBallScore in the same way.
                PoolBallHolder(
                    this,
                    MatchPoolBallBinding(view as ConstraintLayout, ballScoreView, 9)
                )
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_over_ball, parent, false)
                val textBallScore = ViewIds.textBallScore
                val ballScoreView =
                    ViewFinder.findChildViewById(textBallScore, view) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(textBallScore)
                        )
                OverBallHolder(
                    this,
                    OverBallBinding(view as ConstraintLayout, ballScoreView, 9)
                )
            }
            else -> {
                // Row type 1 gets a placeholder row; type 3 and any other value get a referral
                // row.
                when (viewType) {
                    1 -> {

                        // The root of the placeholder layout is cast to LinearLayout, so the
                        // layout must keep a LinearLayout at its root.
                        PlaceholderHolder(
                            ActivityComponent.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            ).root as LinearLayout
                        )

                    }
                    3 -> {
                        ReferralHolder(
                            this,
                            ReferralItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }
                    else -> {
                        ReferralHolder(
                            this,
                            ReferralItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // The holder check skips binding when a holder of another class arrives, and a
                // null entry leaves the recycled view as it was.
                if (holder is PoolBallHolder) {
                    val current = items[position] as UserPredictionsCollection?
                    current?.let {
                        holder.binding.apply {
                            // Exceptions raised while binding are printed and swallowed, so a bad
                            // entry can leave its chip partly bound instead of crashing the list.
                            try {
                                textBallScore.text = it.predictedValue
                                // A status of R, in any case, gets the prediction-right gradient;
                                // any other status gets the grey circle.
                                if (it.status.equals("R", true)) {
                                    textBallScore.setBackgroundDrawable(
                                        ContextCompatHelper.getDrawable(
                                            context,
                                            DrawableRes.bg_gradient_prediction_right
                                        )
                                    )
                                } else {
                                    textBallScore.setBackgroundDrawable(
                                        ContextCompatHelper.getDrawable(
                                            context,
                                            DrawableRes.bg_gradient_grey_circle
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            1 -> {
                if (holder is OverBallHolder) {
                    // Entries in this mode must be non-null Strings. An empty string shows a dash
                    // and sets no background.
                    val current = items[position] as String
                    holder.binding.apply {
                        if (current.isEmpty()) {
                            textBallScore.text = "-"
                        } else {
                            textBallScore.text = current
                            val view = textBallScore
                            // Green is applied first and stays in place when the neighbour checks
                            // below do not run.
                            view.background =
                                ContextCompatHelper.getDrawable(
                                    context,
                                    DrawableRes.bg_gradient_grey_circle_green
                                )
                            // Each ball's colour depends on the entry after it. When that entry
                            // contains WB or NB, in any case, this ball turns red; otherwise it
                            // turns green. For example, with items ["1", "WB", "4"], position 0 is
                            // red, position 1 is green because "4" follows it, and position 2 is
                            // green because nothing follows it.
                            val list = items
                            val listSize = list.size
                            // The check uses bindingAdapterPosition rather than the position
                            // argument. When the holder has no position, the check fails and the
                            // early green stays.
                            if (holder.bindingAdapterPosition in 0 until listSize) {
                                val nextPosition = holder.bindingAdapterPosition + 1
                                if (nextPosition in 0 until list.size) {
                                    // The cast means the following entry must also be a non-null
                                    // string.
                                    if ((list[nextPosition] as CharSequence).contains("WB", true)) {
                                        view.background =
                                            ContextCompatHelper.getDrawable(
                                                context,
                                                DrawableRes.bg_gradient_grey_circle_red
                                            )
                                        // Returning here leaves onBindViewHolder, so the green
                                        // reset below cannot overwrite the red.
                                        return
                                    } else if ((list[nextPosition] as CharSequence).contains("NB", true)) {
                                        view.background =
                                            ContextCompatHelper.getDrawable(
                                                context,
                                                DrawableRes.bg_gradient_grey_circle_red
                                            )
                                        return
                                    }
                                }
                                // This is reached when there is no following entry or the
                                // following entry holds neither marker.
                                view.background =
                                    ContextCompatHelper.getDrawable(
                                        context,
                                        DrawableRes.bg_gradient_grey_circle_green
                                    )
                            }
                        }
                    }
                }
            }
            else -> {
                if (holder is ReferralHolder) {
                    // Null entries are shown by placeholder holders, so they fail the holder check
                    // above and are never bound here.
                    val current = items[position] as ReferralDashboardModel?
                    current?.let {
                        holder.binding.apply {
                            try {
                                // A null or empty percentage prints 0. For example, levelName "L1"
                                // with no percentage gives "L1-0%".
                                levelAndPercent.text =
                                    it.levelName + "-" + (it.percentage.takeIf { value -> !value.isNullOrEmpty() } ?: 0) + "%"

                                // An empty or missing level shows "0".
                                level.text = it.level.takeIf { value -> !value.isNullOrEmpty() } ?: "0"
                                // The amount is formatted by ViewUtils.formatAmount with its flag
                                // set to false.
                                amount.text =
                                    ViewUtils.formatAmount(context, it.amount,false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }
        }
    }
}
