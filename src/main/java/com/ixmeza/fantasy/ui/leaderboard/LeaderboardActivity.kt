/*
 * Shows a paged contest leaderboard and pins the signed-in user's own row. initViews reads the
 * match GUID and contest from the intent and fills the header. It then hands the shared rankings
 * list to a PaginationLoader and to the adapter, and feeds every leaderboardState value to the
 * paginator. loadPage builds one request, marks the state LOADING and starts the view model's
 * load; the paginator calls back through onLoadMore and onRefresh. refreshLeaderboard resets
 * paging and, once a load succeeds, looks for the user among the loaded rows to fill the pinned
 * row.
 */
package com.ixmeza.fantasy.ui.leaderboard

import adapters.LeaderboardCallback
import adapters.MultiViewAdapter
import adapters.PagingScrollListener
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ListBinding
import app.collector.IntentExtras
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.LeaderboardModel
import com.ixmeza.fantasy.views.MyCustomTextView
import app.contest.ContestViewModel2
import app.flow.CollectorEmitter
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingDecoration as SpacingItemDecoration
import edgetoedge.EdgeToEdgeHelper
import androidx.core.content.ContextCompat as ContextCompatHelper
import java.io.Serializable
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.network.ResourceStatus
import app.network.ViewState
import app.pagination.PaginationLoader
import app.pagination.PagingListener
import app.util2.ImageLoader
import app.util.ViewUtils

@AndroidEntryPoint
class LeaderboardActivity  : Hilt_LeaderboardActivity<ListBinding>(), PagingListener, LeaderboardCallback {

    private lateinit var layoutManager: LinearLayoutManager
    @Inject
    lateinit var mAdapter: MultiViewAdapter
    /**
     * One list shared by the paginator and the adapter; it is created as an ArrayList, so the
     * casts to ArrayList<Any?> below hold and both see the same rows.
     */
    private val rankings: MutableList<LeaderboardModel?> = ArrayList()
    var paginator: PaginationLoader? = null
    private var matchGuid: String? = ""
    private var contest: ContestModel? = null
    /**
     * Position of the user's row in rankings, or -1 while it has not been found among the loaded
     * rows.
     */
    var currentUserIndex: Int = -1
    @Inject
    lateinit var mContestViewModel: ContestViewModel2

    override fun createBinding(): ListBinding = ListBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun initViews() {
        matchGuid = intent.getStringExtra("EXTRA_MATCH_GUID")
        // From API 33 the helper reads the extra; older versions use getSerializableExtra, where
        // the safe cast turns a value of another type into null.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getMatchContestExtra(intent)
        } else {
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST") as? ContestModel
        }
        contest = serializable as ContestModel?
        setupToolbar(R.drawable.ic_back, getString(R.string.leaderboard))
        binding.headerBinding.second.visibility = View.VISIBLE
        // Header text: with a non-blank autoCreateCount and a non-empty name, such as "Mega" and
        // "3", it shows "Mega/3". With a non-blank count but an empty name it shows "-", and with
        // a blank or null count it shows the name or "-".
        if (contest?.autoCreateCount != null && !contest?.autoCreateCount!!.isBlank()) {
            if (contest?.contestName != null && !contest?.contestName!!.isEmpty()) {
                (binding.headerBinding.second as MyCustomTextView).text =
                    contest?.contestName + "/" + contest?.autoCreateCount
            } else {
                (binding.headerBinding.second as MyCustomTextView).text = "-"
            }
        } else {
            (binding.headerBinding.second as MyCustomTextView).text = if (contest?.contestName != null && !contest?.contestName!!.isEmpty()) contest?.contestName else "-"
        }

        layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.addItemDecoration(SpacingItemDecoration(0, 0))
        binding.mRecyclerView.layoutManager = layoutManager
        binding.mRecyclerView.itemAnimator = null

        // Must exist before refreshLeaderboard runs, because that method does nothing while
        // paginator is null.
        paginator = PaginationLoader(
            mContext,
            binding.progressBinding.tertiary,
            rankings as ArrayList<Any?>,
            binding.mRecyclerView,
            layoutManager,
            binding.contentBinding.progressView,
            this
        )

        // Every leaderboardState value goes to the paginator, including the LOADING state set in
        // loadPage.
        lifecycleScope.launch {
            mContestViewModel.leaderboardState.collect(CollectorEmitter(this@LeaderboardActivity, this, 5))
        }

        // Called after the collector is launched, so the LOADING and result states from this first
        // load reach the paginator.
        refreshLeaderboard()

        binding.mRecyclerView.addOnScrollListener(PagingScrollListener(this, 0))
        binding.listLayout.setOnClickListener {
            if (currentUserIndex != -1) {
                binding.mRecyclerView.smoothScrollToPosition(currentUserIndex)
            }
        }
    }

    /**
     * Later pages are requested without clearing rankings; only onRefresh resets the paging state.
     */
    override fun onLoadMore(pageNumber: Int) {
        loadPage(pageNumber)
    }

    override fun onRefresh() {
        refreshLeaderboard()
    }

    private fun loadPage(pageNumber: Int) {
        val requestParams: HashMap<String, Any?> = HashMap()
        requestParams["SessionKey"] = preferenceManager.sessionKey
        requestParams["MatchGUID"] = matchGuid
        requestParams["ContestGUID"] = contest?.contestGUID
        requestParams["PageNo"] = pageNumber
        requestParams["PageSize"] = 20
        // LOADING is set synchronously before the load is launched, so it is the current value
        // when refreshLeaderboard starts waiting for SUCCESS. The load runs in viewModelScope, not
        // in the activity's lifecycleScope.
        mContestViewModel.leaderboardState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        mContestViewModel.viewModelScope.launch {
            mContestViewModel.load(requestParams)
        }
    }

    private fun refreshLeaderboard() {
        if (paginator != null) {
            // Start again from the first page with an empty list
            paginator!!.isReady = true
            paginator!!.isEndReached = false
            paginator!!.pageNumber = 1
            rankings.clear()
            mAdapter.context = this
            mAdapter.items = rankings as ArrayList<Any?>
            mAdapter.notifyDataSetChanged()
            mAdapter.selected = preferenceManager
            binding.mRecyclerView.adapter = mAdapter
            loadPage(paginator!!.pageNumber)
            // The search waits for the first page: its SUCCESS reaches the paginator's collector,
            // which puts the rows in rankings, before this one.
            lifecycleScope.launch {
                // Suspends until a SUCCESS value arrives. Because loadPage has just set LOADING, a
                // SUCCESS held from an earlier load cannot satisfy it. The search then covers only
                // the rows loaded by that time.
                mContestViewModel.leaderboardState.first { it.status == ResourceStatus.SUCCESS }
                // An exception anywhere in this update is caught and dropped, and the pinned row
                // keeps whatever was set before it.
                try {
                    currentUserIndex = -1
                    // The first row whose userID equals the stored user id wins; when none
                    // matches, the pinned row only gets its text colours changed.
                    for (i in rankings.indices) {
                        if (rankings[i]?.userID == preferenceManager.userId) {
                            currentUserIndex = i
                            break
                        }
                    }
                    binding.itemBinding.txtRank.setTextColor(
                        ContextCompatHelper.getColor(
                            mContext,
                            R.color.textColorWhite
                        )
                    )
                    binding.itemBinding.txtName.setTextColor(
                        ContextCompatHelper.getColor(
                            mContext,
                            R.color.textColorWhite
                        )
                    )

                    if (currentUserIndex != -1) {
                        ImageLoader.load(
                            mContext,
                            rankings[currentUserIndex]?.profilePic,
                            R.drawable.profile_placeholder,
                            binding.itemBinding.imgProfile
                        )
                        binding.itemBinding.txtName.text = "You"
                        binding.itemBinding.txtAmount.text = ViewUtils.formatAmount(
                            mContext,
                            rankings[currentUserIndex]?.userWinningAmount,
                            false
                        )
                        binding.itemBinding.txtAmount.setTextColor(
                            ContextCompatHelper.getColor(
                                mContext,
                                R.color.textColorWhite
                            )
                        )
                        // A null or non-numeric ranking shows as 0, and "12" shows as 12.
                        binding.itemBinding.txtRank.text =
                            (rankings[currentUserIndex]?.ranking?.toIntOrNull() ?: 0).toString()
                        // Null or unparseable points count as zero before formatting.
                        binding.itemBinding.txtPoints.text = getString(
                            R.string.points_value,
                            ImageLoader.formatPoints(
                                rankings[currentUserIndex]?.totalPoints?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                            )
                        )
                        // Rank 7 shows the number and hides the image, which keeps its space
                        // because it is INVISIBLE. Ranks 1 to 3 get their own image, while 4, 5
                        // and the 0 from an unparseable ranking fall to the third-rank image.
                        val rank = rankings[currentUserIndex]?.ranking?.toIntOrNull() ?: 0
                        // Ranks above 5 are shown as a number, the top ranks as an image
                        if (rank > 5) {
                            binding.itemBinding.txtRank.visibility = View.VISIBLE
                            binding.itemBinding.imgRank.visibility = View.INVISIBLE
                        } else {
                            binding.itemBinding.txtRank.visibility = View.INVISIBLE
                            binding.itemBinding.imgRank.visibility = View.VISIBLE
                            when (rank) {
                                1 -> binding.itemBinding.imgRank.setImageResource(R.drawable.img_first_rank)
                                2 -> binding.itemBinding.imgRank.setImageResource(R.drawable.img_second_rank)
                                3 -> binding.itemBinding.imgRank.setImageResource(R.drawable.img_third_rank)
                                else -> binding.itemBinding.imgRank.setImageResource(R.drawable.img_third_rank)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
