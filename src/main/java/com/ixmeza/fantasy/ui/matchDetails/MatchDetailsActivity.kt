/*
 * Shows one match's details and keeps them updated. The match comes from the launching intent, and
 * three recycler views are set up for the ball strip, the innings list and the overs list.
 * initViews then starts collectors on view-model state flows and requests match info. A successful
 * info load triggers the details load, successful details select an innings tab, and a successful
 * statistics load hides the overs section. Speech is created in onResume and shut down in onPause,
 * and it speaks ball events only while the speaker checkbox is ticked.
 */
package com.ixmeza.fantasy.ui.matchDetails

import adapters.MultiViewAdapter
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collector.ResultSupplier
import com.intuit.sdp.R as SdpR
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.ixmeza.fantasy.models.MatchModel
import com.ixmeza.fantasy.models.MatchStatisticsModel
import com.ixmeza.fantasy.utils.CenterScrollLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.SettingsBinding as ActivityMatchDetailsBinding
import decoration.SpacingDecoration
import extensions.LifecycleCallbackObserver
import app.util2.hide as gone
import app.util2.show as visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.handlers.CheckedChangeListener
import app.matchdetails.ContestCallback
import app.matchdetails.DetailsClickListener
import app.matchdetails.EventFlowCollector
import app.matchdetails.InningCallback
import app.matchdetails.MatchDetailsCallback
import app.matchdetails.MatchStateCollector
import app.matchdetails.OverFlowCollector
import app.matchdetails.OverListAdapter
import app.matchdetails.OverScrollTouchListener
import app.matchdetails.OversAdapter
import app.matchdetails.observeMatchDetails
import app.matchdetails.SpeechInitListener
import app.matchdetails.WinningAnimatorListener
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import app.network.AppConfig
import app.network.ResourceStatus
import app.network.ViewState
import app.contest.ContestViewModel2
import app.contest.SocketViewModel2 as MatchInfoViewModel

/**
 * The activity implements three callback interfaces so that it can pass itself as `this` to the
 * adapters and listeners it builds in initViews.
 */
@AndroidEntryPoint
class MatchDetailsActivity : Hilt_MatchDetailsActivity<ActivityMatchDetailsBinding>(),
    MatchDetailsCallback, InningCallback, ContestCallback {

    /**
     * Horizontal manager for the ball strip, built in initViews.
     */
    private lateinit var oversLayoutManager: LinearLayoutManager
    private lateinit var centerLayoutManager: CenterScrollLayoutManager

    private lateinit var matchOversLayoutManager: LinearLayoutManager
    /**
     * The list object handed to matchOversAdapter at construction.
     */
    private val matchOversList: ArrayList<Any?> = ArrayList()

    lateinit var inningsAdapter: OverListAdapter
    lateinit var oversAdapter: OversAdapter
    lateinit var matchOversAdapter: MultiViewAdapter

    var matchModel: MatchModel? = null
    var matchDetails: MatchDetailsModel? = null
    var matchStatistics: MatchStatisticsModel? = null
    /**
     * Reset by no code in this class.
     */
    var isDataLoaded: Boolean = false
    var textToSpeech: TextToSpeech? = null
    /**
     * Set on the first showWinningAnimation call, so the animation runs at most once per activity
     * instance.
     */
    private var isWinningShown = false

    /**
     * Never assigned in this class; initViews reads it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContestViewModel: ContestViewModel2
    val contestViewModel: ContestViewModel2
        get() = mContestViewModel

    val viewModel: MatchInfoViewModel by viewModels()

    val inningCheckListener = CheckedChangeListener(this, 1)

    override fun initViews() {
        // On API 33 and above the type-checked overload is used; below that, the untyped call plus
        // `as?` gives null for a missing or wrong-typed extra.
        matchModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "EXTRA_MATCH",
                MatchModel::class.java
            ) else intent.getSerializableExtra("EXTRA_MATCH") as? MatchModel

        // Without a match model the title falls back to the generic match-details string.
        val title = matchModel?.let {
            getString(R.string.vs, it.teamNameShortLocal, it.teamNameShortVisitor)
        } ?: getString(R.string.match_details)

        setupToolbar(title = title, homeIcon = R.drawable.ic_back)
        // reverseLayout is true, so item 0 sits at the right edge and later items extend to the
        // left.
        oversLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
        oversAdapter = OversAdapter(this, ArrayList())
        binding.apply {
            mRecyclerViewOversBall.apply {
                layoutManager = oversLayoutManager
                // With no item animator, updates redraw without change animations.
                itemAnimator = null
                adapter = oversAdapter
            }
        }

        centerLayoutManager = CenterScrollLayoutManager(this)
        inningsAdapter = OverListAdapter(this, ArrayList(), this)
        binding.rvMatchOvers.apply {
            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen._zero_dp),
                    resources.getDimensionPixelSize(SdpR.dimen._2sdp)
                )
            )
            layoutManager = centerLayoutManager
            itemAnimator = null
            adapter = inningsAdapter
        }

        matchOversLayoutManager = LinearLayoutManager(this)
        matchOversAdapter = MultiViewAdapter(this, matchOversList, this, this)

        binding.mRecyclerView.apply {
            addItemDecoration(
                SpacingDecoration(
                    resources.getDimensionPixelSize(SdpR.dimen._8sdp),
                    resources.getDimensionPixelSize(SdpR.dimen._12sdp)
                )
            )
            layoutManager = matchOversLayoutManager
            itemAnimator = null
            adapter = matchOversAdapter
        }
        // Starts the overs list at its first position.
        binding.mRecyclerView.scrollToPosition(ZERO)


        // Each SUCCESS emission of the match-info state starts a details load, chaining the two
        // requests.
        lifecycleScope.launch {
            viewModel.lastState.collect { state ->
                if (state.status == ResourceStatus.SUCCESS) fetchMatchDetails()
            }
        }
        // The state is reset before the flows below are replaced and collected.
        mContestViewModel.resetState()
        // This runs on the main dispatcher because speakBall reads the speaker checkbox.
        lifecycleScope.launch(Dispatchers.Main) {
            mContestViewModel.ballEvents.collect { speakBall(it) }
        }
        // Each result flow starts again from its initial state
        mContestViewModel.matchDetailsState =
            MutableStateFlow(ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null))
        lifecycleScope.launch {
            mContestViewModel.matchDetailsState.collect { state ->
                if (state.status == ResourceStatus.SUCCESS) selectInningTab()
            }
        }
        val contestViewModel = mContestViewModel
        // Any running statistics job is cancelled before walletState is swapped for a fresh
        // INITIATE flow.
        contestViewModel.statisticsJob?.cancel()
        contestViewModel.walletState =
            MutableStateFlow(ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null))
        lifecycleScope.launch {
            mContestViewModel.walletState.collect { state ->
                if (state.status == ResourceStatus.SUCCESS) hideOversSection()
            }
        }
        // Each collect suspends, so every collector gets its own coroutine.
        lifecycleScope.launch { OverFlowCollector(this@MatchDetailsActivity).collect(this) }
        lifecycleScope.launch { observeMatchDetails(this) }
        lifecycleScope.launch { MatchStateCollector(this@MatchDetailsActivity).collect() }
        lifecycleScope.launch { EventFlowCollector(this@MatchDetailsActivity).collect() }
        // The first request is made only after all collectors are running, so its LOADING and
        // result states are observed.
        fetchMatchInfo()

        binding.inningRadioGroup.setOnCheckedChangeListener(inningCheckListener)
        // The integer argument tells DetailsClickListener which of the four views was tapped.
        binding.lblMoreInfo.setOnClickListener(DetailsClickListener(this, 0))
        binding.txtViewBreakup.setOnClickListener(DetailsClickListener(this, 1))
        binding.lyNoInternet.btnRetry.setOnClickListener(DetailsClickListener(this, 2))
        binding.mRecyclerViewOversBall.addOnItemTouchListener(OverScrollTouchListener(this))
        binding.include.txtTotalBalance.setOnClickListener(DetailsClickListener(this, 3))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
        // This observer watches the whole process lifecycle and is paired with the removal below.
        val observer = LifecycleCallbackObserver(ResultSupplier(this, 2))
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(observer)
        // The process observer holds this screen, so it is removed when the screen is destroyed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Group, id and order are all 201, and onOptionsItemSelected matches on that id.
        menu
            .add(201, 201, 201, R.string.information)
            ?.setIcon(R.drawable.ic_info)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the how-to-play page at a path under AppConfig.url. The result of super is
            // still returned, so the event is not reported as consumed here.
            201 -> ContentPageActivity.open(
                this,
                "${AppConfig.url}/how-to-play-app",
                getString(R.string.how_to_play)
            )
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Speech is stopped and shut down on every pause, so the engine must be rebuilt in onResume
     * before it can speak again.
     */
    override fun onPause() {
        super.onPause()
        window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            textToSpeech?.apply {
                stop()
                textToSpeech?.shutdown()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("TAGEXPRION", "kotlin.Unit")
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is kept on only between onResume and onPause.
        window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            isTtsReady = true
            // A new engine is created on each resume, and SpeechInitListener receives its
            // initialisation callback.
            textToSpeech = TextToSpeech(this, SpeechInitListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The balance view is refreshed each time the screen returns.
        showWalletCash(binding.include.txtTotalBalance)
    }

    override fun createBinding(): ActivityMatchDetailsBinding =
        ActivityMatchDetailsBinding.inflate(layoutInflater)

    companion object {
        const val ZERO = 0
    }

    //region API Call

    fun fetchMatchInfo() {

        // Hides the error layout and the retry button and clears the message before the request.
        showErrorState(View.GONE, View.GONE, "")

        val params: HashMap<String, String> = HashMap()
        params["SessionKey"] = getPreferenceManager().getSessionKey()
        params["MatchGUID"] = matchModel?.matchGUID.toString()
        // A comma-separated list of the fields requested for the match.
        params["Params"] =
            "MatchID,MatchIDLive,Status,MatchType,SeriesName,SeriesID,MatchDate,MatchTime,TeamIDLocal,TeamIDVisitor,TeamNameLocal,TeamNameVisitor,MatchLocation,TeamFlagLocal,TeamFlagVisitor"

        val matchInfoViewModel = viewModel
        // LOADING is published before the load starts, so collectors see it first. The load runs
        // in viewModelScope, which outlives this activity's coroutines across configuration
        // changes.
        matchInfoViewModel.lastState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        matchInfoViewModel.viewModelScope.launch { matchInfoViewModel.loadMatchInfo(params) }
    }

    fun fetchMatchDetails() {

        val params: HashMap<String, String> = HashMap()
        params["SessionKey"] = getPreferenceManager().getSessionKey()
        params["MatchGUID"] = matchModel?.matchGUID.toString()

        val contestViewModel = mContestViewModel
        // Same pattern as fetchMatchInfo: LOADING first, then the load in viewModelScope. The
        // collector in initViews selects a tab on success.
        contestViewModel.matchDetailsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        contestViewModel.viewModelScope.launch { contestViewModel.loadMatchDetails(params) }
    }

    /** A completed match's statistics, which take the place of the overs section. */
    fun fetchMatchStatistics() {
        val params: HashMap<String, String> = HashMap()
        params["SessionKey"] = getPreferenceManager().getSessionKey()
        params["MatchGUID"] = matchModel?.matchGUID.toString()
        // walletState is the flow whose SUCCESS hides the overs section. loadStatistics is called
        // directly because this function is not a suspend function.
        mContestViewModel.walletState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        mContestViewModel.loadStatistics(params)
    }

    // endregion


    //region Error Handling

    fun showErrorState(progress: Int, button: Int, message: String?) {
        // The first two arguments are View visibility constants. The title is always hidden, and a
        // null message clears the text.
        binding.lyNoInternet.layNoInternet.visibility = progress
        binding.lyNoInternet.btnRetry.visibility = button
        binding.lyNoInternet.txtTitle.visibility = View.GONE
        binding.lyNoInternet.txtMessage.text = message
    }

    /**
     * Hides every match section, including the overs section, through hideOversSection.
     */
    fun hideTeamSections() {
        binding.layTeamInfo.gone()
        binding.layInnings.gone()
        binding.layMoreInfo.gone()
        binding.layWinning.gone()
        hideOversSection()
    }

    fun hideOversSection() {
        binding.layMatchOvers.gone()
        binding.mRecyclerView.gone()
    }

    //endregion

    //region Innings Handling

    fun selectInningTab() {
        // Once either tab is checked, later details refreshes never override the current
        // selection.
        if (binding.radioInning1.isChecked || binding.radioInning2.isChecked) return

        when {
            // The match status is read through a safe call, and a null status does not equal
            // "Completed", so it falls through. For example, status "completed" checks inning 1, a
            // non-null currentInning defers to updateInningUI, and anything else checks inning 1.
            matchDetails?.jsonData?.status.equals(
                "Completed",
                ignoreCase = true
            ) -> binding.radioInning1.isChecked = true

            matchDetails?.jsonData?.currentInning != null -> updateInningUI()
            else -> binding.radioInning1.isChecked = true
        }
    }

    private fun updateInningUI() {
        val currentInning = matchDetails?.jsonData?.currentInning
        when {
            // An innings break selects inning 2 even when currentInning is still "1". Checking a
            // radio button also fires inningCheckListener on the group.
            matchDetails?.jsonData?.playStatus.equals(
                "Innings Break",
                ignoreCase = true
            ) -> binding.radioInning2.isChecked = true

            // currentInning "2" selects inning 2, and every other value selects inning 1.
            currentInning.equals("2", ignoreCase = true) -> binding.radioInning2.isChecked = true
            else -> binding.radioInning1.isChecked = true
        }
    }

    //endregion

    //region Speech Features
    private var pendingText: String = ""
    /**
     * Set to true on every resume.
     */
    var isTtsReady: Boolean = true
    // The last live score seen, so that only a new score is spoken.
    var scoreCache: String? = ""

    /**
     * Speaks a ball event only while the speaker checkbox is ticked.
     */
    fun speakBall(text: String?) {
        try {
            if (binding.chkSpeaker.isChecked) {
                var speechText = when {
                    // "4-4-4" becomes "4 run". The digit check below tests the original text, not
                    // speechText, so this never becomes "4 run run".
                    text.equals("4-4-4", true) -> "4 run"
                    text.equals("6-6-6", true) -> "6 run"
                    else -> text!!
                }
                // A single digit from 0 to 6 gets " run" appended, so "2" is spoken as "2 run".
                // Other text is spoken unchanged. A null text throws at `!!` and is caught, so
                // nothing is spoken.
                if (listOf("0", "1", "2", "3", "4", "5", "6").any {
                        text.equals(
                            it, true
                        )
                    }) {
                    speechText += " run"
                }
                // QUEUE_FLUSH drops any utterance still queued, so the latest ball replaces it.
                textToSpeech?.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region Match Winning Animation
    fun showWinningAnimation() {
        // The flag is checked and set before the view is shown, so the animator listener is
        // attached only once.
        if (isWinningShown) return
        binding.apply {
            isWinningShown = true
            lyWinning.winningView.visible()
            val animationResId = R.raw.winning_anim
            lyWinning.animationView.apply {
                setAnimation(animationResId)
                playAnimation()
                addAnimatorListener(WinningAnimatorListener(lyWinning))
            }
        }
    }
    //endregion
}
