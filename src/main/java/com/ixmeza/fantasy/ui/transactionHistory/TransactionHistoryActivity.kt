/*
 * Shows a transaction history screen with five category tabs over a ViewPager, and opens it on the
 * tab chosen by the integer "EXTRA_TYPE" extra. createBinding inflates the layout and builds the
 * binding, while initViews adds the tabs, attaches the pager adapter, links tabs and pager in both
 * directions and selects the start page. The toolbar menu adds a wallet action that opens
 * MyWalletActivity.
 */
package com.ixmeza.fantasy.ui.transactionHistory

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixmeza.fantasy.ui.wallet.MyWalletActivity
import adapters.TransactionPagerAdapter
import app.binding2.ProgressBinding
import app.binding2.TabbedPagerBinding
import edgetoedge.EdgeToEdgeHelper
import app.binding2.ViewHolderState
import lookup.ViewLookup
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import com.google.android.material.tabs.TabLayout.ViewPagerOnTabSelectedListener as PagerTabSelectedListener
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener as TabPageChangeListener

class TransactionHistoryActivity : Hilt_TransactionHistoryActivity<TabbedPagerBinding>() {

    var type: Int? = 0

    /**
     * Views are looked up in a fixed order, and id always holds the one most recently looked up,
     * so a null lookup falls through to the exception with that view's name. The include and
     * progress views are bound only to check that they exist; the binding keeps only the root, the
     * pager and the tab layout.
     */
    override fun createBinding(): TabbedPagerBinding {
        val view = layoutInflater.inflate(LayoutRes.activity_transaction_history, null, false)
        var id = ViewIds.include
        val includeView = ViewLookup.findChildViewById(id, view)
        if (includeView != null) {
            ViewHolderState.bind(includeView)
            id = ViewIds.lyProgress
            val progressView = ViewLookup.findChildViewById(id, view)
            if (progressView != null) {
                ProgressBinding.bind(progressView)
                id = ViewIds.mViewPager
                val pager = ViewLookup.findChildViewById(id, view) as ViewPager?
                if (pager != null) {
                    val root = view as ConstraintLayout
                    id = ViewIds.tabLayoutTransactionCategory
                    val tabLayout = ViewLookup.findChildViewById(id, view) as TabLayout?
                    if (tabLayout != null) {
                        return TabbedPagerBinding(root, pager, tabLayout)
                    }
                }
            }
        }
        // Reached only after a lookup returned null, so id names the first required view that is
        // missing from the layout.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // A missing extra gives 0, which falls to the else branch below and opens the first tab.
        type = intent.getIntExtra("EXTRA_TYPE", 0)
        val title = getString(StringRes.all_transactions)
        setupToolbar(DrawableRes.ic_back, title)

        // Add the category tabs
        binding.tabLayout.run {
            addTab(newTab().setText(getString(StringRes.pool)))
            addTab(newTab().setText(getString(StringRes.withdraw)))
            addTab(newTab().setText(getString(StringRes.deposit)))
            addTab(newTab().setText(getString(StringRes.tds)))
            addTab(newTab().setText(getString(StringRes.other)))
        }

        // Set adapter after tabs are added
        binding.pager.offscreenPageLimit = 1
        // The adapter gets the tab layout, so the tabs must already be added before this line.
        val adapter = TransactionPagerAdapter(mContext, supportFragmentManager, binding.tabLayout)
        binding.pager.adapter = adapter

        // Page swipes move the tab indicator, and the listener on the next line makes tab taps
        // move the pager; both are needed to keep the two in step.
        binding.pager.addOnPageChangeListener(TabPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(PagerTabSelectedListener(binding.pager))

        // Map the requested transaction type to its tab
        val pos = when (type) {
            3 -> 2
            4 -> 1
            10 -> 0
            11 -> 4
            else -> 0
        }
        binding.pager.currentItem = pos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)

        setLightStatusBar(false)

        // Attach edge-to-edge insets listener
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Menu.FIRST + 200 serves as group, item id and order, and onOptionsItemSelected matches on
     * that same value.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var item: MenuItem? =
            menu.add(Menu.FIRST + 200, Menu.FIRST + 200, Menu.FIRST + 200, StringRes.wallet)
        item?.setIcon(DrawableRes.ic_wallet)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the wallet screen and then still passes the item on to the superclass.
            Menu.FIRST + 200 -> {
                Intent(mContext, MyWalletActivity::class.java).run {
                    mContext.startActivity(this)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
