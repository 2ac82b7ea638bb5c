/*
 * Shows the user's reward history as a paged list that loads more rows while scrolling and can be
 * reset to its first page. initViews starts the history collector, sets up the RecyclerView,
 * builds a PaginationLoader over the shared historyList and then calls reloadHistory.
 * reloadHistory resets the loader to page 1, empties the list, installs a fresh adapter and
 * requests that page. Later pages come through onLoadMore, and onRefresh and the retry view both
 * go back through reloadHistory. Each request first marks the ViewModel's syncState as LOADING.
 */
package com.ixmeza.fantasy.ui.reward

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R as SdpR
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ListBinding2
import decoration.SpacingDecoration
import edgetoedge.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import lookup.ViewLookup
import app.network.ResourceStatus
import app.network.ViewState
import app.pagination.PaginationLoader
import app.pagination.PagingListener
import app.binding2.ProgressBinding
import app.rewards.history.ChildCallback
import app.rewards.history.RewardHistoryAdapter2
import app.rewards.history.RewardHistoryCollector
import adapters.PaginationScrollListener
import app.binding2.ViewBinder
import com.ixmeza.fantasy.models.RewardHistoryResponseModel
import app.binding2.ToolbarBinding
import app.contest.ResponseStateViewModel

@AndroidEntryPoint
class RewardHistoryActivity : Hilt_RewardHistoryActivity<ListBinding2>(), PagingListener, ChildCallback {

    val viewModel: ResponseStateViewModel by viewModels()
    var historyAdapter: RewardHistoryAdapter2? = null
    /**
     * Only this one list instance is used. PaginationLoader receives it once in initViews, and
     * every adapter made by reloadHistory wraps it, so it is cleared in place rather than
     * replaced.
     */
    val historyList = ArrayList<Any?>()
    var layoutManager: LinearLayoutManager? = null
    var paginationHelper: PaginationLoader? = null

    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.reward_history))

        lifecycleScope.launch {
            // The collector is invoked with the launched coroutine's own scope, which
            // lifecycleScope cancels when the activity is destroyed.
            RewardHistoryCollector(this@RewardHistoryActivity)(this)
        }

        val verticalSpacing = resources.getDimensionPixelSize(SdpR.dimen._10sdp)
        val horizontalSpacing = resources.getDimensionPixelSize(SdpR.dimen._12sdp)
        layoutManager = LinearLayoutManager(mContext)
        binding.itemList.apply {
            addItemDecoration(SpacingDecoration(verticalSpacing, horizontalSpacing))
            layoutManager = this@RewardHistoryActivity.layoutManager
            itemAnimator = DefaultItemAnimator()
        }

        // layoutManager is assigned just above, so the !! here can't fail. This activity is passed
        // as the loader's PagingListener and answers through onLoadMore and onRefresh.
        val helper = PaginationLoader(
            mContext,
            binding.listState.tertiary as View?,
            historyList, binding.itemList, layoutManager!!, binding.progressOverlay.progressView, this
        )
        paginationHelper = helper
        binding.itemList.addOnScrollListener(PaginationScrollListener(helper, 2))
        binding.itemList.scrollToPosition(0)

        reloadHistory()

        (binding.listState.secondary as View).setOnClickListener { reloadHistory() }
    }

    /**
     * The page number is forwarded unchanged, so page 1 from reloadHistory and later pages build
     * the same kind of request.
     */
    override fun onLoadMore(pageNumber: Int) {
        loadHistory(pageNumber)
    }

    override fun onRefresh() {
        reloadHistory()
    }

    /**
     * This does nothing when paginationHelper is null. Otherwise it clears the end-of-list flag,
     * marks the loader ready, restarts at page 1 and empties historyList, so the new adapter
     * starts from an empty list.
     */
    fun reloadHistory() {
        paginationHelper?.apply {
            isEndReached = false
            isReady = true
            pageNumber = 1
            historyList.clear()
            historyAdapter = RewardHistoryAdapter2(
                this@RewardHistoryActivity.mContext,
                historyList as ArrayList<RewardHistoryResponseModel.RecordHistoryModel?>,
                this@RewardHistoryActivity
            )
            binding.itemList.adapter = historyAdapter
            // Inside apply, this reads the pageNumber that was just set, so the request is always
            // for page 1.
            loadHistory(paginationHelper!!.pageNumber)
        }
    }

    /**
     * Every page asks for 20 records with the same four fields named in Params, and only PageNo
     * varies. For example, loadHistory(3) sends PageNo 3 with PageSize 20.
     */
    fun loadHistory(pageNo: Int) {
        val parameters = HashMap<String, Any?>()
        parameters["SessionKey"] = preferenceManager.getSessionKey()
        parameters["UserGUID"] = preferenceManager.getUserGuid()
        parameters["Params"] = "Amount,TransactionID,Status,EntryDate"
        parameters["PageNo"] = pageNo
        parameters["PageSize"] = 20

        // LOADING is set synchronously before the launch. The fetch runs in viewModelScope, so it
        // outlives a configuration change.
        viewModel.syncState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        viewModel.viewModelScope.launch {
            viewModel.fetchRewardHistory(parameters)
        }
    }

    // Inflates the layout and binds every required child view
    override fun createBinding(): ListBinding2 {
        val view = layoutInflater.inflate(R.layout.activity_reward_history, null, false)
        // id tracks the last lookup, so the exception names the first missing view. For example,
        // if mRecyclerView is absent, the message reports mRecyclerView.
        var id = R.id.include
        val include = ViewLookup.findChildViewById<View>(id, view)
        if (include != null) {
            ToolbarBinding.bind(include)
            id = R.id.lyNoInternet
            val lyNoInternet = ViewLookup.findChildViewById<View>(id, view)
            if (lyNoInternet != null) {
                val noInternet = ViewBinder.bind(lyNoInternet)
                id = R.id.lyProgress
                val lyProgress = ViewLookup.findChildViewById<View>(id, view)
                if (lyProgress != null) {
                    val progress = ProgressBinding.bind(lyProgress)
                    id = R.id.mRecyclerView
                    val recyclerView = ViewLookup.findChildViewById<RecyclerView>(id, view)
                    if (recyclerView != null) {
                        // This cast throws ClassCastException if the inflated root is not a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        return ListBinding2(root, noInternet, progress, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * RewardActivity uses the same startup order: super first, then edge-to-edge, then the content
     * view, then insets on the root.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

}
