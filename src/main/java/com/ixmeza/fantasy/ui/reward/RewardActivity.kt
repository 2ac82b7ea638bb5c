/*
 * Shows a user's rewards in two vertical lists, one for available rewards and one for expired
 * rewards, and reloads them on request. initViews wires each RecyclerView to an adapter over one
 * of this activity's two lists, starts a collector coroutine tied to the activity, then asks the
 * ContestViewModel for rewards after setting its rewardsState to LOADING. createBinding inflates
 * the layout and resolves every required child view, and fails with the id of the first view it
 * can't find. onClick handles both buttons: the history button opens RewardHistoryActivity and the
 * retry button repeats the load.
 */
package com.ixmeza.fantasy.ui.reward

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R as SdpR
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.RewardBinding
import decoration.SpacingDecoration
import edgetoedge.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import lookup.ViewLookup
import app.network.ResourceStatus
import app.network.ViewState
import app.binding2.NoInternetBinding
import app.binding2.ProgressBinding
import app.rewards.history.ActivityHost
import app.rewards.history.RewardActivityCollector
import app.rewards.history.RewardHistoryAdapter
import app.rewards.history.RewardsAdapter
import app.binding2.ToolbarBinding
import app.contest.ContestViewModel
import com.ixmeza.fantasy.models.RewardsResponseModel

/**
 * The generated Hilt base class supplies the ViewModel. This activity is passed as an argument
 * both to RewardActivityCollector and to RewardsAdapter.activity.
 */
@AndroidEntryPoint
class RewardActivity : Hilt_RewardActivity<RewardBinding>(), View.OnClickListener, ActivityHost {

    /**
     * viewModels() scopes this to the activity, so the same instance and its rewardsState outlive
     * a configuration change.
     */
    val viewModel: ContestViewModel by viewModels()

    var availableAdapter: RewardsAdapter? = null
    var expiredAdapter: RewardHistoryAdapter? = null
    var availableLayoutManager: LinearLayoutManager? = null
    var expiredLayoutManager: LinearLayoutManager? = null

    /**
     * initViews assigns these lists to the adapters' items, and this class never reassigns them.
     * Entries may be null.
     */
    val availableRewards = ArrayList<RewardsResponseModel.RewardsModel?>()
    val expiredRewards = ArrayList<RewardsResponseModel.RewardsModel?>()

    override fun initViews() {
        setupToolbar(R.drawable.ic_back, getString(R.string.reward))

        // Both lists use the same spacing, 8sdp vertical and 4sdp horizontal, converted to pixels
        // for the current screen.
        val verticalSpacing = resources.getDimensionPixelSize(SdpR.dimen._8sdp)
        val horizontalSpacing = resources.getDimensionPixelSize(SdpR.dimen._4sdp)

        // Expired Rewards RecyclerView
        expiredLayoutManager = LinearLayoutManager(mContext)
        expiredAdapter = RewardHistoryAdapter().also { it.items = expiredRewards }
        binding.recyclerViewExpired.apply {
            addItemDecoration(SpacingDecoration(verticalSpacing, horizontalSpacing))
            layoutManager = expiredLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = expiredAdapter
        }

        // Available Rewards RecyclerView
        availableLayoutManager = LinearLayoutManager(mContext)
        // Only the available-rewards adapter gets this activity as its activity property. The
        // expired adapter gets just its list.
        availableAdapter = RewardsAdapter().also { it.items = availableRewards; it.activity = this }
        binding.recyclerViewAvailable.apply {
            addItemDecoration(SpacingDecoration(verticalSpacing, horizontalSpacing))
            layoutManager = availableLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = availableAdapter
        }

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { RewardActivityCollector(this@RewardActivity)() }
        loadRewards()

        binding.btnViewHistory.setOnClickListener(this)
        binding.noInternet.btnRetry.setOnClickListener(this)
    }

    /**
     * The first load and the retry button both go through here. The request carries only the
     * session key and user GUID from preferenceManager.
     */
    fun loadRewards() {
        val parameters = HashMap<String, Any?>()
        parameters["SessionKey"] = preferenceManager.getSessionKey()
        parameters["UserGUID"] = preferenceManager.getUserGuid()

        // The state is set to LOADING synchronously, before the fetch is launched, so observers of
        // rewardsState see loading ahead of any result.
        viewModel.rewardsState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        // The fetch runs in viewModelScope rather than lifecycleScope. It keeps running across a
        // configuration change and is cancelled only when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            viewModel.fetchRewards(parameters)
        }
    }

    /**
     * statusVisibility controls the whole no-internet panel and retryBtnVisibility controls only
     * its retry button. Every call hides the title and replaces the message, and a null message
     * leaves the text empty.
     */
    fun showStatus(statusVisibility: Int, retryBtnVisibility: Int, message: String?) {
        binding.noInternet.noInternetLayout.visibility = statusVisibility
        binding.noInternet.btnRetry.visibility = retryBtnVisibility
        binding.noInternet.txtTitle.visibility = View.GONE
        binding.noInternet.txtMsg.text = message
    }

    /**
     * Views are compared by reference to the two bound buttons, and clicks from any other view are
     * ignored.
     */
    override fun onClick(view: View?) {
        if (view == binding.btnViewHistory)
            mContext.startActivity(Intent(mContext, RewardHistoryActivity::class.java))
        else if (view == binding.noInternet.btnRetry)
            loadRewards()
    }

    // Inflates the layout and binds every required child view
    override fun createBinding(): RewardBinding {
        // The layout is inflated with no parent and attachToRoot false. setContentView in onCreate
        // attaches the root later.
        val view = layoutInflater.inflate(R.layout.activity_reward, null, false)
        // id always holds the last id looked up, so when a lookup fails the exception below names
        // that view. For example, if lblExpiredReward is absent, the checks stop there and the
        // message reports lblExpiredReward.
        var id = R.id.btnViewHistory
        val btnViewHistory = ViewLookup.findChildViewById<MyCustomTextView>(id, view)
        if (btnViewHistory != null) {
            id = R.id.flowGroup
            // flowGroup, layClaimedAndHistory, mNestedScrollView and txtClaimedNow are only
            // checked for existence and are not kept in the binding.
            if (ViewLookup.findChildViewById<Flow>(id, view) != null) {
                id = R.id.include
                val include = ViewLookup.findChildViewById<View>(id, view)
                if (include != null) {
                    ToolbarBinding.bind(include)
                    id = R.id.layClaimedAndHistory
                    if (ViewLookup.findChildViewById<ConstraintLayout>(id, view) != null) {
                        id = R.id.lblAvailableReward
                        val lblAvailableReward = ViewLookup.findChildViewById<MyCustomTextView>(id, view)
                        if (lblAvailableReward != null) {
                            id = R.id.lblExpiredReward
                            val lblExpiredReward = ViewLookup.findChildViewById<MyCustomTextView>(id, view)
                            if (lblExpiredReward != null) {
                                id = R.id.lyNoInternet
                                val lyNoInternet = ViewLookup.findChildViewById<View>(id, view)
                                if (lyNoInternet != null) {
                                    val noInternet = NoInternetBinding.bind(lyNoInternet)
                                    id = R.id.lyProgress
                                    val lyProgress = ViewLookup.findChildViewById<View>(id, view)
                                    if (lyProgress != null) {
                                        val progress = ProgressBinding.bind(lyProgress)
                                        id = R.id.mNestedScrollView
                                        if (ViewLookup.findChildViewById<NestedScrollView>(id, view) != null) {
                                            id = R.id.mRecyclerViewAvailableReward
                                            val recyclerViewAvailable = ViewLookup.findChildViewById<RecyclerView>(id, view)
                                            if (recyclerViewAvailable != null) {
                                                id = R.id.mRecyclerViewExpiredReward
                                                val recyclerViewExpired = ViewLookup.findChildViewById<RecyclerView>(id, view)
                                                if (recyclerViewExpired != null) {
                                                    // Any root other than a ConstraintLayout makes this
                                                    // cast throw ClassCastException instead of the
                                                    // NullPointerException below.
                                                    val root = view as ConstraintLayout
                                                    id = R.id.txtClaimedNow
                                                    if (ViewLookup.findChildViewById<MyCustomTextView>(id, view) != null) {
                                                        id = R.id.txtClaimedNowValue
                                                        val txtClaimedNowValue = ViewLookup.findChildViewById<MyCustomTextView>(id, view)
                                                        if (txtClaimedNowValue != null) {
                                                            return RewardBinding(
                                                                root, btnViewHistory, lblAvailableReward,
                                                                lblExpiredReward, noInternet, progress,
                                                                recyclerViewAvailable, recyclerViewExpired,
                                                                txtClaimedNowValue
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * super.onCreate runs first. Edge-to-edge is enabled before the content view is set, and the
     * insets listener goes on the same root that becomes the content.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

}
