/*
 * Lists the user's notifications one page at a time. initViews sets up the RecyclerView, builds a
 * PaginationLoader around the shared notificationList, adds a scroll listener driven by that
 * loader, requests the first page and launches a result collector. Each request sets
 * notificationsState to LOADING and launches LaunchSyncTask in the view model's scope. The loader
 * calls back into onLoadMore and onRefresh, and a refresh resets the paging state before reloading
 * the first page.
 */
package com.ixmeza.fantasy.ui.notifications

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.screens.ClickListener
import com.ixmeza.fantasy.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ListScreenBinding as ActivityNotificationsBinding
import decoration.SpacingDecoration as SpacingItemDecoration
import kotlinx.coroutines.launch
import app.network.ResourceStatus
import app.network.ViewState
import app.notifications.NotificationsAdapter
import notifications.NotificationsAdapterListener
import app.notifications.NotificationsCollector
import app.pagination.PaginationLoader
import app.pagination.PagingListener
import adapters.PaginationScrollListener
import app.contest.LaunchSyncTask
import app.contest.ContestViewModel as NotificationsViewModel
import java.util.ArrayList
import java.util.HashMap

@AndroidEntryPoint
class NotificationsActivity() : Hilt_NotificationsActivity<ActivityNotificationsBinding>(), PagingListener, NotificationsAdapterListener {

    val viewModel by viewModels<NotificationsViewModel>()

    var adapter: NotificationsAdapter? = null

    var pagination: PaginationLoader? = null

    var layoutManager: LinearLayoutManager? = null

    /**
     * The adapter and the pagination loader share this list; resetAndLoad clears it in place
     * rather than replacing it, so the loader keeps the same reference.
     */
    val notificationList: ArrayList<Any?> = ArrayList()

    companion object {
        private const val DEFAULT_PAGE = 1
    }

    /**
     * Each request asks for a fixed page size of 20, with the page number supplied by the caller.
     */
    fun loadPage(
        page: Int
    ) {
        val param = HashMap<String, Any?>()
        param["SessionKey"] = preferenceManager.sessionKey
        param["UserGUID"] = preferenceManager.userGuid
        param["Params"] = "Amount,TransactionID,Status,EntryDate"
        param["PageNo"] = page
        param["PageSize"] = 20

        // LOADING is set before the coroutine launches, so the collector sees the pending state
        // first.
        viewModel.notificationsState.value = ViewState(ResourceStatus.LOADING, null, null, null)

        viewModel.viewModelScope.launch {
            LaunchSyncTask(viewModel, param).start(this)
        }
    }

    /**
     * This does nothing until initViews has created the loader. Otherwise it re-enables loading,
     * clears the end-of-list flag, restarts at DEFAULT_PAGE, empties the list and binds a fresh
     * adapter, then requests page 1.
     */
    fun resetAndLoad() {
        val loader = pagination
        if (loader != null) {
            loader.isReady = true
            loader.isEndReached = false
            loader.pageNumber = DEFAULT_PAGE
            notificationList.clear()
            adapter = NotificationsAdapter(mContext, notificationList, this@NotificationsActivity)
            binding.mRecyclerView.adapter = adapter
            // pagination!! refers to the same loader already null-checked above.
            loadPage(pagination!!.pageNumber)
        }
    }

    override fun onLoadMore(page: Int) {
        loadPage(page)
    }

    override fun onRefresh() {
        resetAndLoad()
    }

    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.notifications))

        val verticalSpacing = resources.getDimensionPixelSize(R.dimen._8sdp)
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen._12sdp)

        layoutManager = LinearLayoutManager(this)

        with(binding) {
            mRecyclerView.apply {
                addItemDecoration(SpacingItemDecoration(verticalSpacing, horizontalSpacing))
                // The qualifier is needed because, inside apply, layoutManager refers to the
                // RecyclerView's own property.
                layoutManager = this@NotificationsActivity.layoutManager
                itemAnimator = DefaultItemAnimator()
            }

        }

        with(binding) {
            // layoutManager!! is safe to use here because it was assigned just above.
            pagination = PaginationLoader(
                mContext, lyNoInternet.root, notificationList, mRecyclerView, layoutManager!!, lyProgress.progressView, this@NotificationsActivity
            )

            mRecyclerView.addOnScrollListener(PaginationScrollListener(pagination!!, 2))

            mRecyclerView.scrollToPosition(0)
            // resetAndLoad must come after pagination is assigned, or it would do nothing.
            resetAndLoad()
            lyNoInternet.btnRetry.setOnClickListener(ClickListener(this@NotificationsActivity, 11))

            // This runs in lifecycleScope, so collection stops when the activity is destroyed.
            lifecycleScope.launch { NotificationsCollector(this@NotificationsActivity, this).collect() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.getRoot())
        setLightStatusBar(false)

        applyWindowInsetsListener(binding.getRoot())
    }

    override fun createBinding(): ActivityNotificationsBinding = ActivityNotificationsBinding.inflate(layoutInflater)
}
