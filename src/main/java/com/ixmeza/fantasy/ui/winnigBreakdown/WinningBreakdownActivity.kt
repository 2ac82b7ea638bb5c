/*
 * Shows a paged winning breakdown for one match. The match id, screen title and optional match
 * statistics come from intent extras. The match id and the stored session key are sent to the
 * socket view model. Each paging result it emits is handed to one adapter. That adapter's
 * load-state flow drives the progress overlay, the retry button and the list footer. The total
 * winnings card is filled only when statistics were passed in.
 */
package com.ixmeza.fantasy.ui.winnigBreakdown

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import adapters.LoadStateFooterAdapter
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.collector.WinningBreakdownAdapter
import app.collector.WinningBreakdownCallback
import app.collector.WinningBreakdownObserver
import com.intuit.sdp.R as SdpR
import com.ixmeza.fantasy.R
import app.binding2.ListWithTitleBinding as ActivityWinningBreakdownBinding
import com.ixmeza.fantasy.models.MatchStatisticsModel
import dagger.hilt.android.AndroidEntryPoint
import decoration.SpacingDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util.ViewUtils
import app.contest.SocketViewModel2

@AndroidEntryPoint
class WinningBreakdownActivity : Hilt_WinningBreakdownActivity<ActivityWinningBreakdownBinding>(), WinningBreakdownCallback {

    var adapter: WinningBreakdownAdapter? = null

    private val viewModel : SocketViewModel2 by viewModels()

    private var layoutManager: LinearLayoutManager?=null

    var matchStatistics : MatchStatisticsModel ?=null
    var matchGuid: String? = ""
    var screenTitle: String? = ""

    override fun initViews() {
        matchGuid = intent.getStringExtra("EXTRA_TEXT")
        screenTitle = intent.getStringExtra("EXTRA_TITLE")
        // From API 33 the typed overload is used. On older versions a wrong or missing value
        // becomes null through the safe cast.
        matchStatistics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_DATA", MatchStatisticsModel::class.java)
        } else {
            // Deprecated method (for backward compatibility)
            intent.getSerializableExtra("EXTRA_DATA") as? MatchStatisticsModel
        }


        // A missing title extra makes screenTitle null, and toString then yields the text "null".
        val title  = screenTitle.toString()
        setupToolbar(R.drawable.ic_back, title)

        val space = resources.getDimensionPixelSize(SdpR.dimen._8sdp)
        val endSpace = resources.getDimensionPixelSize(SdpR.dimen._12sdp)


        val context: Context = mContext
        layoutManager = LinearLayoutManager(context)
        // The adapter is created before any flow collection below, because those collectors reach
        // it through the nullable field.
        adapter = WinningBreakdownAdapter(context,this)


        with(binding){
            val decoration = SpacingDecoration(space, endSpace)
            mRecyclerView.addItemDecoration(decoration)
            mRecyclerView.setLayoutManager(layoutManager)
            mRecyclerView.setItemAnimator(null)
            mRecyclerView.setAdapter(adapter)
        }

        val map = HashMap<String, Any?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        map["MatchGUID"] = matchGuid

        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer paging result arrives, so
            // only the latest data is kept.
            viewModel.getWinningBreakdown(map).collectLatest {
                adapter?.submitData(it)
            }
        }

        lifecycleScope.launch {
            // The overlay tracks only the refresh state, so appending further pages does not show
            // it.
            adapter?.loadStateFlow?.collectLatest { loadState ->
                binding.lyProgress.root.isVisible = loadState.refresh is LoadState.Loading
            }
        }

        lifecycleScope.launch { WinningBreakdownObserver(this@WinningBreakdownActivity).observe() }

        binding.lyNoInternet.btnRetry.setOnClickListener {
            // retry asks the adapter to repeat its failed load.
            adapter?.retry()
        }

        // Footer shows the paging load state and retries on demand
        binding.mRecyclerView.adapter = adapter?.withLoadStateFooter(
            LoadStateFooterAdapter(mContext) {
                adapter?.retry()
            }
        )

        with(binding){
            // The card stays in its layout state unless statistics arrived in the intent.
            matchStatistics?.let {
                ViewUtils.show(constraintLayout4)
                txtUserWinningAmount.setText(it.totalWinning)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    override fun createBinding(): ActivityWinningBreakdownBinding =
        ActivityWinningBreakdownBinding.inflate(layoutInflater)

    private companion object {
        const val initialValue = 0
    }

}
