/*
 * Shows reward-history records in a RecyclerView, with null entries as placeholder rows and other
 * entries as rows with an amount and a claimed date. getItemViewType gives 1 for null and 3
 * otherwise. onCreateViewHolder turns that type into a placeholder or a record holder, and
 * onBindViewHolder fills only record holders.
 */
package app.rewards.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.NotificationItemBinding
import app.binding2.PlaceholderItemActivityBinding
import app.di.StringRes
import common.DateFormatUtils
import holders.PlaceholderHolder
import app.util.ViewUtils
import com.ixmeza.fantasy.models.RewardHistoryResponseModel

class RewardHistoryAdapter2(val mContext: Context, val mArrayList: ArrayList<RewardHistoryResponseModel.RecordHistoryModel?>,callback:ChildCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return mArrayList.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is RecordHistoryHolder ->{
          // A null entry at this position leaves the row as it was.
          mArrayList[position]?.let { history1 ->
            holder.binding.primaryText.text = ViewUtils.formatAmount(holder.adapter.mContext, history1.amount, false)
              // The claimed-on string resource is filled with the entry date formatted in the
              // given pattern.
              val formattedDate = String.format(
                  holder.adapter.mContext.getString(StringRes.claimed_on_value),
                  DateFormatUtils.formatDate(history1.entryDate.toString(), "EEE MMM dd yyyy"))
              // Without an entry date the whole line is replaced by a dash.
              holder.binding.secondaryText.text =
                  formattedDate.takeIf { history1.entryDate.isNullOrEmpty() == false } ?: "-"
          }
      }
    }
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      1 -> {
        PlaceholderHolder(PlaceholderItemActivityBinding.inflate(LayoutInflater.from(parent.context), parent).root as LinearLayout)
      }
      else ->{
        // Every type other than 1 lands here, so type 3 gets a record holder.
        RecordHistoryHolder(this, NotificationItemBinding.inflateRewardHistory(LayoutInflater.from(parent.context),parent))
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    // For example, the list [record, null] yields types 3 and 1.
    return if (mArrayList[position] == null) 1 else 3
  }
}
