package app.refer

import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReferralItemBinding
import app.matchdetails.MultiViewAdapter

/**
 * One level of the referral dashboard (level, percentage and amount); app.matchdetails
 * MultiViewAdapter binds it in referral mode.
 */
class ReferralHolder(val adapter: MultiViewAdapter, val binding: ReferralItemBinding) :
    RecyclerView.ViewHolder(binding.root)
