/*
 * Builds the history fragment for a tab on demand and passes it the transaction type for its
 * position as ARG_PARAM1; the page count follows the tab layout.
 */
package adapters

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.transactionhistory.TransactionHistoryFragment
import com.google.android.material.tabs.TabLayout

/**
 * One TransactionHistoryFragment a tab of TransactionHistoryActivity, in the order its tabs are
 * added: Pool, Withdraw, Deposit, TDS and Other, each listing the transaction type the server
 * names for it.
 */
@Suppress("DEPRECATION")
class TransactionPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    private val tabLayout: TabLayout
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabLayout.tabCount

    /**
     * Position 2 gets "Deposits"; any position past the array, such as a sixth tab, falls back to
     * "Others".
     */
    override fun getItem(position: Int): Fragment {
        val fragment = TransactionHistoryFragment()
        fragment.arguments = Bundle().apply {
            putString(TransactionHistoryFragment.ARG_PARAM1, TYPES.getOrElse(position) { "Others" })
        }
        return fragment
    }

    companion object {
        /**
         * The order must match the order in which tabs are added, since position alone picks the
         * type.
         */
        private val TYPES = arrayOf("Contest", "Withdraw", "Deposits", "TDS", "Others")
    }
}
