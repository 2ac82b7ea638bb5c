/*
 * Shows the user's profile name, avatar and referral code above a list of referred users, with a
 * share button and a retry control for the list. createBinding fails fast on a missing child view.
 * initViews fills the profile header from stored preferences, sets up the RecyclerView over
 * referralItems, starts two loaders in lifecycleScope, and requests the referral list and signup
 * bonus through the shared ContestViewModel. loadReferrals publishes a LOADING state before it
 * launches the fetch, and the retry control calls it again. updateEmptyState sets the visibility
 * and message of the list-state views.
 */
package com.ixmeza.fantasy.ui.refer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.DefaultItemAnimator as ListItemAnimator
import lookup.ViewLookup as ViewBinder
import app.binding2.PreviewListBinding
import app.contest.ContestViewModel
import app.contest.PlayerSyncLauncher
import decoration.DividerDecoration
import edgetoedge.EdgeToEdgeHelper
import app.binding2.HeaderBinding
import app.util2.ImageLoader
import app.matchdetails.MultiViewAdapter
import app.network.ResourceStatus
import app.network.ViewState
import app.binding2.ProgressBinding
import app.refer.ReferralDashboardFeedLoader
import app.refer.ReferralDashboardStateLoader
import app.binding2.ViewBinder as ListStateBinding
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.ui.base.BaseActivity
import com.ixmeza.fantasy.views.MyCustomConstraintLayout
import com.ixmeza.fantasy.views.MyCustomTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ui.dimen.ScalableDimens

@AndroidEntryPoint
class ReferralDashboardActivity : Hilt_ReferralDashboardActivity<PreviewListBinding>(), View.OnClickListener {
    val viewModel: ContestViewModel by viewModels()
    /**
     * Created in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var referralAdapter: MultiViewAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Debounces only the share button; the retry control has no such check.
     */
    var lastClickTime: Long = 0
    /**
     * Null when no user is stored or the user has no code; sharing is skipped in that case.
     */
    var referralCode: String? = null
    /**
     * Set to a fixed URL on the first share if it is still null or empty, then reused.
     */
    var shareUrl: String? = null
    /**
     * The backing list given to the adapter when initViews creates it.
     */
    val referralItems = ArrayList<Any?>()
    /**
     * Put into the share text verbatim; it is "0" until replaced.
     */
    var bonusAmount: String = "0"

    override fun createBinding(): PreviewListBinding {
        val view = layoutInflater.inflate(R.layout.activity_referral_dashboard, null, false)
        // Checks every required child view and reports the first one that is missing
        var id = R.id.btnBalance
        // Same single-pass pattern: id is set before each lookup, so the exception names the first
        // missing view.
        bind@ do {
            if (ViewBinder.findChildViewById(id, view) as ConstraintLayout? == null) break@bind
            id = R.id.btnInviteMoreFriends
            val btnInviteMoreFriends = ViewBinder.findChildViewById(id, view) as MyCustomTextView? ?: break@bind
            id = R.id.imgProfile
            val imgProfile = ViewBinder.findChildViewById(id, view) as ShapeableImageView? ?: break@bind
            id = R.id.include
            val include = ViewBinder.findChildViewById(id, view) ?: break@bind
            HeaderBinding.bind(include)
            id = R.id.layBottom
            if (ViewBinder.findChildViewById(id, view) as MyCustomConstraintLayout? == null) break@bind
            id = R.id.layTop
            if (ViewBinder.findChildViewById(id, view) as MyCustomConstraintLayout? == null) break@bind
            id = R.id.lblReferralPerfomance
            if (ViewBinder.findChildViewById(id, view) as MyCustomTextView? == null) break@bind
            id = R.id.lyNoInternet
            val lyNoInternet = ViewBinder.findChildViewById(id, view) ?: break@bind
            // The no-internet include is bound as the list-state binding that updateEmptyState and
            // the retry click use.
            val listState = ListStateBinding.bind(lyNoInternet)
            id = R.id.lyProgress
            val lyProgress = ViewBinder.findChildViewById(id, view) ?: break@bind
            val progress = ProgressBinding.bind(lyProgress)
            id = R.id.mDataLayout
            val mDataLayout = ViewBinder.findChildViewById(id, view) as ConstraintLayout? ?: break@bind
            id = R.id.mLayoutMain
            if (ViewBinder.findChildViewById(id, view) as ConstraintLayout? == null) break@bind
            id = R.id.mLayoutProfileInfo
            if (ViewBinder.findChildViewById(id, view) as ConstraintLayout? == null) break@bind
            id = R.id.mRecyclerView
            val mRecyclerView = ViewBinder.findChildViewById(id, view) as RecyclerView? ?: break@bind
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            id = R.id.txtBalance
            if (ViewBinder.findChildViewById(id, view) as MyCustomTextView? == null) break@bind
            id = R.id.txtBalanceValue
            val txtBalanceValue = ViewBinder.findChildViewById(id, view) as MyCustomTextView? ?: break@bind
            id = R.id.txtCode
            val txtCode = ViewBinder.findChildViewById(id, view) as MyCustomTextView? ?: break@bind
            id = R.id.txtName
            val txtName = ViewBinder.findChildViewById(id, view) as MyCustomTextView? ?: break@bind
            return PreviewListBinding(
                root, btnInviteMoreFriends, imgProfile, listState, progress,
                mDataLayout, mRecyclerView, txtBalanceValue, txtCode, txtName
            )
        } while (false)
        // Reached only through a break out of the block above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        val context: Context = mContext
        val toolbarTitle: String = getString(R.string.referral_dashboard)
        setupToolbar(R.drawable.ic_back, toolbarTitle)

        // Any exception while filling the header is swallowed, so the list setup below still runs.
        try {
            val user = preferenceManager.getUser()
            if (user != null) {
                // Falls back to username, then to "-". For example, fullName "" with username null
                // shows "-".
                val profileName = if (TextUtils.isEmpty(user.fullName)) {
                    user.username ?: "-"
                } else {
                    user.fullName
                }
                binding.footerText.text = profileName
                referralCode = user.referralCode
                // A null or empty code both display "-", but referralCode keeps the raw value, so
                // an empty code can still be shared.
                binding.summaryText.text = referralCode?.takeIf { it.isNotEmpty() } ?: "-"

                val defaultAvatar = R.drawable.profile_placeholder
                // The placeholder drawable is passed as the default image for the avatar.
                ImageLoader.load(context, user.profilePic, defaultAvatar, binding.avatarImage)
            }
        } catch (e: Exception) {

        }
        resources.getDimensionPixelSize(ScalableDimens._8sdp)
        resources.getDimensionPixelSize(ScalableDimens._12sdp)
        layoutManager = LinearLayoutManager(this)
        // The adapter receives the shared referralItems list.
        referralAdapter = MultiViewAdapter(context, referralItems, 2)

        val recyclerView = binding.itemList
        // Decoration, layout manager and animator are all set before the adapter is attached.
        recyclerView.addItemDecoration(DividerDecoration(mContext, R.drawable.divider_1))
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = ListItemAnimator()
        recyclerView.adapter = referralAdapter

        // Both loaders run in lifecycleScope and stop when the activity is destroyed; the state
        // loader is also given the launched coroutine's scope.
        lifecycleScope.launch { ReferralDashboardStateLoader(this@ReferralDashboardActivity).load(this) }
        lifecycleScope.launch { ReferralDashboardFeedLoader(this@ReferralDashboardActivity).load() }
        // The referral fetch starts only after the list and adapter are set up.
        loadReferrals()
        val map = HashMap<String, Any?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        // The bonus request carries only the session key.
        viewModel.fetchSignupBonus(map)

        // Click listeners
        binding.titleText.setOnClickListener(this)
        (binding.listState.secondary as View).setOnClickListener(this)
    }

    fun loadReferrals() {
        val params = HashMap<String, Any?>()
        params["SessionKey"] = preferenceManager.getSessionKey()
        params["UserGUID"] = preferenceManager.getUserGuid()

        // LOADING is set synchronously before the coroutine starts, so observers see the loading
        // state even if the fetch finishes quickly.
        viewModel.referralUsersState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        // Launched in viewModelScope, not lifecycleScope, so the request is cancelled only when
        // the ViewModel is cleared and it survives configuration changes.
        viewModel.viewModelScope.launch(block = PlayerSyncLauncher(viewModel, params))
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.titleText -> {
                // One-second window: a tap 600 ms after the last accepted one returns here, while
                // one 1100 ms later proceeds.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                    return
                }
                // Only null blocks sharing; an empty code still produces a message.
                if (referralCode != null) {
                    val context: Context = mContext
                    val shareTitle: String = getString(R.string.app_name)
                    var url: String? = shareUrl
                    // Null and empty both count as unset; the fallback is stored so later shares
                    // reuse it.
                    if (url.isNullOrEmpty()) {
                        url = "https://play.example"
                        shareUrl = url
                    }
                    val appName: String = getString(R.string.app_name)
                    // Built by concatenation, with bonusAmount, shareUrl and referralCode inserted
                    // as stored.
                    val shareBody: String = "\uD83D\uDCA5 Your ₹100 Bonus is Just a Click Away!\n\n" + appName +
                            " has been my go-to for fun and rewards. Now it’s your turn! \uD83C\uDF89\nJoin now and get ₹" +
                            bonusAmount + " FREE to start playing.\n\n\nGet started here \uD83D\uDC49\uD83C\uDFFB " +
                            shareUrl + "\nUse my code " + referralCode + " to claim your bonus!"
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TITLE, shareTitle)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    // The chooser, titled with send_to, lets the user pick any app that accepts
                    // plain text.
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.send_to)))
                }
                // Updated even when referralCode is null, so an ignored share still starts the
                // one-second block.
                lastClickTime = SystemClock.elapsedRealtime()
            }

            binding.listState.secondary -> {
                // Not debounced: each tap sets LOADING again and launches another fetch.
                loadReferrals()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the content view is set, and the insets listener goes on
        // that same root.
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Updates the list-state views. extra is always hidden, whatever the arguments.
     */
    fun updateEmptyState(
        visibility: Int,
        message: String?,
        buttonVisibility: Int
    ) {
        (binding.listState.tertiary as View).setVisibility(visibility)
        (binding.listState.secondary as View).visibility = buttonVisibility
        (binding.listState.extra as View).visibility = View.GONE
        (binding.listState.quaternary as TextView).text = message
    }
}
