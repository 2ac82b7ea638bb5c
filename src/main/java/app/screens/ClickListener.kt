/*
 * One View.OnClickListener serves many screens. onClick switches on type and casts target to the
 * single object that branch acts on. Most branches retry a load, reload a list or open a screen.
 * Types 2 to 5, and any type above 15, have no branch and fall through to the pagination retry.
 */
package app.screens

import android.content.Intent
import android.view.View
import app.collector.NestedListViewHolder
import app.home.HomeFragment
import app.matches.ui.MatchesFragment
import app.transactionhistory.TransactionHistoryFragment
import app.pagination.PaginationLoader
import app.util2.hide
import app.util2.show
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.login.LoginActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import com.ixmeza.fantasy.ui.profile.ProfileDetailsActivity
import com.ixmeza.fantasy.ui.reward.RewardHistoryActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.DepositTransactionDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity

/**
 * The app's roles of app/collector/ClickListener.kt, which stays out of the build: the shrinker
 * merged library click listeners into it (media3's player controls and settings, Material's date
 * picker and text-field end icons) that reach those libraries' internals. The types keep their
 * numbers; target must be the class cast in that branch or the click throws ClassCastException.
 * Any type not listed is treated as a PaginationLoader.
 */
class ClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Type 0: the winning breakdown's adapter retries its load; when the adapter is null,
            // the click does nothing.
            0 -> {
                (target as WinningBreakdownActivity).adapter?.let {
                    it.retry()
                }
            }
            // Type 1 keeps no state of its own; the current visibility of layChild decides which
            // way it flips.
            1 -> {
                // toggle the child layout and point the arrow to match
                (target as NestedListViewHolder).binding.also { binder ->
                    binder.layChild.visibility =
                        if (binder.layChild.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    // This runs after the visibility flip, so the arrow follows the new state: up
                    // when the child is now shown, down when hidden.
                    binder.txtMessage.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_up_2.takeIf { binder.layChild.visibility == View.VISIBLE }
                            ?: R.drawable.ic_arrow_down_2, 0
                    )
                }
            }
            // Type 6 starts the profile screen from the leaderboard's mContext with an explicit
            // intent and no extras.
            6 -> (target as LeaderboardActivity).run {
                mContext.startActivity(Intent(mContext, ProfileDetailsActivity::class.java))
            }
            7 -> (target as LoginActivity).let {
                // Unchecking hides both the referral group and its message. Checking shows only
                // the group, so a hidden message stays hidden.
                if (it.binding.referralCheckBox.isChecked) {
                    it.binding.groupReferral.show()
                } else {
                    it.binding.groupReferral.hide()
                    it.binding.txtReferralCodeMsg.hide()
                }
            }
            // Type 8 works like type 6 but opens the wallet from MainActivity.
            8 -> (target as MainActivity).run {
                mContext.startActivity(Intent(mContext, MyWalletActivity::class.java))
            }
            9 -> (target as HomeFragment).run {
                // A null matchAdapter skips only the retry; the banner fetch below still runs.
                matchAdapter?.let {
                    it.retry()
                }
                // The banners are asked for again with the session key, on every click, after the
                // adapter call.
                val map = HashMap<String, Any?>()
                // The key is stored even when getSessionKey returns null, so the map always holds
                // a SessionKey entry.
                map["SessionKey"] = preferences().getSessionKey()
                matchViewModel.fetchBanners(map)
            }
            // Type 10 asks the matches presenter to retry, and a null presenter makes it do
            // nothing.
            10 -> (target as MatchesFragment).run {
                presenter?.let {
                    it.retry()
                }
            }
            // Types 11, 13 and 14 hand the click to each screen's own reload method.
            11 -> (target as NotificationsActivity).resetAndLoad()
            // Type 12 runs target as a no-argument function; any target that is not a function
            // throws ClassCastException.
            12 -> (target as (() -> Unit))()
            13 -> (target as RewardHistoryActivity).reloadHistory()
            14 -> (target as TransactionHistoryFragment).refresh()
            15 -> (target as DepositTransactionDetailsActivity).let {
                // The transaction is read into a local, so the null check and the extra both use
                // the same value.
                val transaction = it.transaction
                // With no transaction loaded, nothing opens. Otherwise the transaction is passed
                // under "EXTRA_DATA".
                if (transaction != null) {
                    // The transaction is attached with putExtra, so its type has to be one that
                    // Intent accepts, such as Serializable or Parcelable.
                    it.mContext.startActivity(Intent(it.mContext, ViewInvoiceActivity::class.java)
                        .putExtra("EXTRA_DATA", transaction))
                }
            }
            else -> (target as PaginationLoader).run {
                // The container is hidden before the callback runs.
                container?.visibility = View.GONE
                paginationCallback.onRefresh()
            }
        }
    }
}
