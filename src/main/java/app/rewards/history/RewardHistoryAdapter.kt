/*
 * Adapter for the reward-history list. Each non-null reward is shown dimmed as a reward card with
 * its title, description, coupon code, copy-icon visibility and an icon picked by discount type. A
 * null entry becomes a placeholder loading row. items is lateinit and must be assigned before the
 * list asks for its count. This adapter attaches no click handling to rows.
 */
package app.rewards.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.RewardsResponseModel
import app.binding2.PlaceholderItemActivityBinding
import app.binding2.RewardItemBinding
import holders.PlaceholderHolder
import utils.formatTime
import utils.timeDifference

// A null item stands for the loading row.
private const val VIEW_TYPE_LOADING = 1
private const val VIEW_TYPE_ITEM = 3

class RewardHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: ArrayList<RewardsResponseModel.RewardsModel?>

    override fun getItemCount(): Int = items.size

    /**
     * A null at position selects the loading row. Every other position gets a reward card.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type besides these two constants also falls back to a reward card.
            VIEW_TYPE_ITEM -> RewardHistoryViewHolder(RewardItemBinding.inflate(LayoutInflater.from(parent.context),parent))
            VIEW_TYPE_LOADING -> PlaceholderHolder(
                PlaceholderItemActivityBinding.inflate(LayoutInflater.from(parent.context),parent).root
            )
            else -> RewardHistoryViewHolder(RewardItemBinding.inflate(LayoutInflater.from(parent.context),parent))
        }
    }

    /**
     * Placeholder holders fail the safe cast and are left untouched. For a reward holder, a null
     * item leaves the recycled views as they were.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RewardHistoryViewHolder)?.apply {
            val item = items[position]
            binding.apply {
                item?.let { reward ->
                    // History rows are dimmed and show no expiry.
                    container.alpha = 0.6f
                    txtExpiredBadge.visibility = View.GONE
                    txtExpiry.visibility = View.GONE
                    txtTitle.text = reward.title
                    txtDescription.text = reward.description
                    // The expiry text is still set, although txtExpiry was just hidden, so it
                    // never shows in this list.
                    txtExpiry.text = formatTime(timeDifference(reward.expireTime, reward.currentDateTime))
                    txtCouponCode.text = reward.couponLabel

                    // An empty code hides the copy icon just as null does.
                    imgCopy.isVisible = !reward.couponLabel.isNullOrEmpty()

                    // A null discountType, or any value outside "1" to "4", leaves imgIcon
                    // unchanged.
                    when (reward.discountType) {
                        "1" -> imgIcon.setImageResource(R.drawable.ic_reward_coupon_free)
                        "2" -> imgIcon.setImageResource(R.drawable.ic_reward_offer_discount)
                        "3" -> imgIcon.setImageResource(R.drawable.ic_reward_flat_discount)
                        "4" -> imgIcon.setImageResource(R.drawable.ic_reward_cashback)
                    }
                }
            }
        }
    }

}
