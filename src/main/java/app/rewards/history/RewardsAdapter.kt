/*
 * Adapter for the active rewards list. Non-null rewards become cards that show the title,
 * description, expiry text, coupon code and a discount-type icon. A null entry becomes a
 * placeholder loading row. Each RewardViewHolder is built with this adapter. RewardClickListener
 * reads items and activity from the adapter using the holder's position, so both lateinit fields
 * must be assigned before the list is shown or tapped.
 */
package app.rewards.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class RewardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: ArrayList<RewardsResponseModel.RewardsModel?>
    /**
     * RewardClickListener casts this value to RewardActivity, so it must be one.
     */
    lateinit var activity: ActivityHost

    override fun getItemCount(): Int = items.size

    /**
     * A null at position selects the loading row.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // The holder keeps a reference to this adapter so taps can look up items and activity.
            VIEW_TYPE_ITEM -> RewardViewHolder(
                this,
                RewardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

            VIEW_TYPE_LOADING -> PlaceholderHolder(
                PlaceholderItemActivityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ).root
            )

            else -> RewardViewHolder(
                this,
                RewardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    /**
     * Only reward holders are bound. A null item leaves that row's views as they were.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RewardViewHolder)?.apply {
            val item = items[position]
            binding.apply {
                item?.let {
                    txtTitle.text = it.title
                    txtDescription.text = it.description
                    // The expiry is measured from the reward's own currentDateTime, not from the
                    // device clock.
                    val easyExpiry = timeDifference(it.expireTime, it.currentDateTime)
                    txtExpiry.text = formatTime(easyExpiry)
                    txtCouponCode.text = it.couponLabel

                    imgCopy.apply {
                        // The copy icon is GONE for a null or empty code, so no copy action is
                        // offered.
                        visibility =
                            if (it.couponLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    // A null type, or any value outside "1" to "4", leaves imgIcon as it was.
                    it.discountType?.let { type ->
                        when (type) {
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

}
