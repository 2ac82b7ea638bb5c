/*
 * Routes view clicks to a branch picked by type, casting target to the class that branch expects,
 * so a type paired with the wrong target throws ClassCastException. Most branches hand off to the
 * target: they retry or refresh lists, open another activity through the target's mContext, or
 * flip what is shown. Types 0 to 18 each have their own branch, and any other value falls to the
 * PaginationLoader branch. The listener keeps no state of its own; everything it changes lives on
 * target.
 */
package app.collector

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.p_2
import androidx.media3.ui.x_2
import app.home.HomeFragment
import app.matches.ui.MatchesFragment
import app.transactionhistory.TransactionHistoryFragment
import app.pagination.PaginationLoader
import app.util2.hide
import app.util2.show
import com.google.android.material.datepicker.n_2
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
import x6.d_2
import x6.r_2

class ClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as WinningBreakdownActivity).adapter?.let {
                    it.retry()
                }
            }
            1 -> {
                // toggle the child layout and point the arrow to match
                (target as NestedListViewHolder).binding.also { binder ->
                    binder.layChild.visibility =
                        if (binder.layChild.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    // The arrow is chosen after the flip, so it follows the new state: a VISIBLE
                    // child becomes GONE and gets ic_arrow_down_2 in the end slot, and a GONE
                    // child becomes VISIBLE and gets ic_arrow_up_2.
                    binder.txtMessage.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_arrow_up_2.takeIf { binder.layChild.visibility == View.VISIBLE }
                            ?: R.drawable.ic_arrow_down_2, 0
                    )
                }
            }
            2 -> {
                PlayerControlView.a(target as PlayerControlView)
            }
            3 -> {
                // The value of b() picks the call. With 0, n is passed to c; with 1, p is passed
                // to c, both with the same anchor D from x. Any other value dismisses q_2 instead.
                val i = (target as p_2).b()
                target.x.run {
                    val anchor = D
                    if (i == 0) {
                        c(n, anchor)
                    } else if (i == 1) {
                        c(p, anchor)
                    } else q_2.dismiss()
                }
            }
            4 -> {
                (target as x_2).run {
                    // g() runs before the id check, so it runs on every click of this type, even
                    // when the id matches neither overflow button.
                    g()
                    when (view.id) {
                        androidx.media3.ui.R.id.exo_overflow_show -> {
                            q.start()
                        }
                        androidx.media3.ui.R.id.exo_overflow_hide -> {
                            r.start()
                        }
                    }
                }
            }
            5 -> {
                (target as n_2).j()
            }
            6 -> (target as LeaderboardActivity).run {
                mContext.startActivity(Intent(mContext, ProfileDetailsActivity::class.java))
            }
            7 -> (target as LoginActivity).let {
                // Unchecking also hides the referral message, so an old message does not stay on
                // screen after its group is hidden; checking shows only the group.
                if (it.binding.referralCheckBox.isChecked) {
                    it.binding.groupReferral.show()
                } else {
                    it.binding.groupReferral.hide()
                    it.binding.txtReferralCodeMsg.hide()
                }
            }
            8 -> (target as MainActivity).run {
                mContext.startActivity(Intent(mContext, MyWalletActivity::class.java))
            }
            9 -> (target as HomeFragment).run {
                matchAdapter?.let {
                    it.retry()
                }
                // After the match list is retried, banners are fetched again with the current
                // session token under the "SessionKey" key.
                val map = HashMap<String, String>()
                map["SessionKey"] = session().token()
                matchViewModel.value.fetchBanners(map)
            }
            10 -> (target as MatchesFragment).run {
                presenter?.let {
                    it.retry()
                }
            }
            11 -> (target as NotificationsActivity).resetAndLoad()
            // Here target is itself the action: a no-argument lambda that is called as it is.
            12 -> (target as (() -> Unit))()
            13 -> (target as RewardHistoryActivity).reloadHistory()
            14 -> (target as TransactionHistoryFragment).refresh()
            15 -> (target as DepositTransactionDetailsActivity).let {
                val transaction = it.transaction
                // With no transaction loaded the click does nothing; otherwise the transaction
                // goes to ViewInvoiceActivity under "EXTRA_DATA".
                if (transaction != null) {
                    it.mContext.startActivity(Intent(it.mContext, ViewInvoiceActivity::class.java)
                        .putExtra("EXTRA_DATA", transaction))
                }
            }
            16 -> (target as d_2).let {
                // The text is cleared and q() called only when i is non-null; otherwise the click
                // has no effect.
                it.i?.also { e -> e.text?.clear(); it.q() }
            }
            17 -> (target as x6.i).u()
            18 -> (target as r_2).also {
                val passwordView = it.f
                if (passwordView != null) {
                    // The selection end is read before the transformation method changes and set
                    // back after it, so the cursor keeps its place; a negative value, meaning no
                    // selection, is not restored.
                    val start = passwordView.selectionEnd
                    // A field masked by PasswordTransformationMethod is unmasked, and any other
                    // state, including no method at all, becomes masked.
                    if (it.f != null && it.f.transformationMethod is PasswordTransformationMethod) {
                        it.f.transformationMethod = null
                    } else {
                        it.f.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (start >= 0) {
                        it.f.setSelection(start)
                    }
                    it.q()
                }
            }
            else -> (target as PaginationLoader).run {
                // Any type above 18 lands here: the loader's container is hidden first, and then
                // d() is called on its callback.
                container.visibility = View.GONE
                paginationCallback.d()
            }
        }
    }
}
