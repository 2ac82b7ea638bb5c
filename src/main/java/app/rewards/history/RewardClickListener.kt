/*
 * Handles taps on a reward row of RewardsAdapter. Mode 0 opens the wallet screen prefilled with
 * the reward's coupon code and amount. Any other mode copies the coupon code to the clipboard and
 * shows a toast. Both paths find the reward in the adapter's items by the holder's current binding
 * position. They reach a context through the adapter's activity.
 */
package app.rewards.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.reward.RewardActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity

class RewardClickListener(
    private val adapter: RewardsAdapter,
    private val holder: RewardViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Opens the wallet with the reward's coupon code and amount.
            0 -> with(adapter) {
                val size = items.size
                val position = holder.bindingAdapterPosition
                // Positions that are negative (no position) or past the end of items are ignored
                // instead of throwing.
                if (position >= 0 && position < size) {
                    val reward = items[holder.bindingAdapterPosition]
                    // The adapter's activity must be a RewardActivity, or this cast throws.
                    val activity = activity as RewardActivity
                    // The code and the amount must both be non-empty. A null reward, which is the
                    // loading row, fails this check, so the tap does nothing.
                    if (!reward?.couponLabel.isNullOrEmpty() && !reward?.amount.isNullOrEmpty()) {
                        val context: Context = activity.mContext
                        val intent = Intent(context, MyWalletActivity::class.java)
                        // Both values are known to be non-null here, so toString passes the real
                        // strings and never the text "null".
                        intent.putExtra("EXTRA_OFFER_CODE", reward?.couponLabel.toString())
                        intent.putExtra("EXTRA_AMOUNT", reward?.amount.toString())
                        context.startActivity(intent)
                    }
                }
            }

            // Copies the reward's coupon code to the clipboard.
            else -> with(adapter) {
                val size = items.size
                val position = holder.bindingAdapterPosition
                if (position >= 0 && position < size) {
                    val reward = items[holder.bindingAdapterPosition]
                    val activity = activity as RewardActivity
                    val couponLabel = reward?.couponLabel
                    // Only a null code is skipped here, so an empty code is still copied. The
                    // wallet path, by contrast, needs a non-empty code.
                    if (couponLabel != null) {
                        val context: Context = activity.mContext
                        val message: String? = activity.getString(R.string.code_copied)
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("label", couponLabel))
                        // The toast uses the resource text, or the fallback if that is null. No
                        // toast is shown when the text is empty.
                        val text = message ?: "Details copied"
                        if (text.isNotEmpty()) {
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
