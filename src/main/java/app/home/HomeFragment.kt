/*
 * Builds the home screen: it binds the view tree by hand, shows a banner pager with page
 * indicators, and shows a paged list of matches whose countdowns are refreshed by the adapter's
 * ticker. onViewCreated wires the views first. It then starts the match list request, two further
 * coroutines and the banner request, each given this fragment. onDestroyView cancels the adapter's
 * ticker job and empties its holder list, because those holders belong to the view being torn
 * down.
 */
package app.home

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapters.LoadStateFooterAdapter
import app.adapters.BannerAdapter
import app.banner.BannerRotateRunnable
import app.base.BaseFragment
import app.binding2.FragmentHomeBinding
import app.contest.MatchViewModel
import app.contest.SocketViewModel2
import app.screens.ClickListener
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.ViewIds
import app.binding2.NoInternetBinding
import app.binding2.ProgressBinding
import com.ixmeza.fantasy.R.dimen as DimenRes
import decoration.SpacingDecoration
import lookup.ViewLookup as BindingViews
import com.ixmeza.fantasy.views.MyCustomButton
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Passed to BannerAdapter in onViewCreated. Its size also maps pager positions to indicator
     * indexes and sets the starting page.
     */
    val banners = ArrayList<Any>()
    lateinit var bannerAdapter: BannerAdapter

    /**
     * Set in onViewCreated. It stays null until then, and onDestroyView only touches it through a
     * null check.
     */
    var matchAdapter: MatchAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager


    var pagerHelper: BannerRotateRunnable? = null
    var handler: Handler? = null

    /**
     * Lazy, so requireContext runs only on first use in updateIndicators, after the fragment is
     * attached. The !! turns a null drawable into a NullPointerException.
     */
    private val activeIndicator by lazy {
        DrawableCompat.wrap(
            ContextCompat.getDrawable(
                requireContext(),
                DrawableRes.banner_indicator_selected
            )!!
        )
    }

    private val inactiveIndicator by lazy {
        ContextCompat.getDrawable(requireContext(), DrawableRes.banner_indicator_unselected)!!
    }

    val matchViewModel by viewModels<MatchViewModel>()
    val contestViewModel by viewModels<SocketViewModel2>()


    /**
     * Each required child is looked up in a fixed order, and missingId is set just before each
     * lookup. On failure the exception therefore names the first id not found. For example, if
     * indicatorContainer exists but layIndicators does not, the message names layIndicators.
     */
    override fun inflateBinding(): FragmentHomeBinding {
        val view = layoutInflater.inflate(LayoutRes.fragment_home, null, false)
        // Bind every required child view; the id of the first missing one is reported
        var missingId = ViewIds.groupBannersLayout
        val group = BindingViews.findChildViewById(missingId, view) as Group?
        if (group != null) {
            missingId = ViewIds.indicatorContainer
            val indicatorContainer = BindingViews.findChildViewById(missingId, view) as LinearLayout?
            if (indicatorContainer != null) {
                missingId = ViewIds.layIndicators
                // layIndicators, mContestLayout and mDataLayout are only checked for presence;
                // they are not passed into the binding.
                if (BindingViews.findChildViewById(missingId, view) as HorizontalScrollView? != null) {
                    missingId = ViewIds.lyNoInternet
                    val noInternetView = BindingViews.findChildViewById(missingId, view)
                    if (noInternetView != null) {
                        // The no-internet and progress children are wrapped in their own binding
                        // classes before being handed to FragmentHomeBinding.
                        val noInternet = NoInternetBinding.bind(noInternetView)
                        missingId = ViewIds.lyProgress
                        val progressView = BindingViews.findChildViewById(missingId, view)
                        if (progressView != null) {
                            val progress = ProgressBinding.bind(progressView)
                            missingId = ViewIds.mContestLayout
                            if (BindingViews.findChildViewById(missingId, view) as ConstraintLayout? != null) {
                                missingId = ViewIds.mDataLayout
                                if (BindingViews.findChildViewById(missingId, view) as ConstraintLayout? != null) {
                                    missingId = ViewIds.mRecyclerView
                                    val recyclerView = BindingViews.findChildViewById(missingId, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        missingId = ViewIds.viewPager
                                        val viewPager = BindingViews.findChildViewById(missingId, view) as ViewPager2?
                                        if (viewPager != null) {
                                            return FragmentHomeBinding(
                                                view as ConstraintLayout, group, indicatorContainer,
                                                noInternet, progress, recyclerView, viewPager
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
        // This is reached only when some lookup above returned null. getResourceName turns the
        // numeric id into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * The adapters and decoration are set up first. The data requests are started only after the
     * recycler has its final adapter.
     */
    override fun onViewCreated(view: View) {

        bannerAdapter = BannerAdapter(banners)

        binding.viewPager.adapter = bannerAdapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The modulo maps any pager position onto an indicator. With 3 banners, position 7
                // lights indicator 7 % 3 = 1.
                updateIndicators(position % banners.size)
            }
        })
        // The pager jumps to position banners.size without animation. With 3 banners that is
        // position 3, whose indicator is 3 % 3 = 0.
        binding.viewPager.setCurrentItem(banners.size, false)

        // The whole banner group, pager and indicators together, is hidden while the list is
        // empty.
        binding.groupBannersLayout.setVisibility(
            if (!banners.isEmpty()) View.VISIBLE else View.GONE
        )
        // The two pixel sizes are passed to SpacingDecoration in this order.
        val inTop: Int = this.resources.getDimensionPixelSize(DimenRes._8sdp)
        val inBottom: Int = this.resources.getDimensionPixelSize(DimenRes._12sdp)

        layoutManager = LinearLayoutManager(requireContext())
        // Constructing the adapter already launches its countdown ticker.
        matchAdapter = MatchAdapter(requireContext(), this)


        binding.mRecyclerView.addItemDecoration(SpacingDecoration(inTop, inBottom))
        binding.mRecyclerView.setLayoutManager(layoutManager)
        // With no item animator, rebound rows change in place without change animations.
        binding.mRecyclerView.setItemAnimator(null)
        binding.mRecyclerView.setAdapter(matchAdapter)

        (binding.lyNoInternet.btnRetry as MyCustomButton)
            .setOnClickListener(ClickListener(this, 9))

        // This replaces the adapter set above with the withLoadStateFooter result. If matchAdapter is null,
        // the recycler is left with a null adapter.
        val firstPageList = matchAdapter?.let {
            // The footer's retry action calls retry on the match adapter, so a failed page load is
            // requested again.
            val mListener = LoadStateFooterAdapter(requireContext()) {
                it.retry()
            }
            it.withLoadStateFooter(mListener)
        }
        binding.mRecyclerView.setAdapter(firstPageList)


        // Request for the match list: the session key, a comma-separated list of wanted fields,
        // and filter, status and ascending-by-start-time ordering. The map is handed to
        // LeaderboardCallback.
        val params = HashMap<String, Any?>()
        params.put("SessionKey", preferences().getSessionKey())
        params.put(
            "Params",
            "IsPlayingXINotificationSent,ContestAvailable,SeriesName,TeamPlayersAvailable,MatchType,MatchNo,MatchStartDateTime,MatchDate,MatchTime,CurrentDateTime,TeamNameLocal,TeamNameVisitor,TeamNameShortLocal,TeamNameShortVisitor,TeamFlagLocal,TeamFlagVisitor,MatchLocation,Status,StatusID,isJoinedContest,SeriesGUID,ContestsAvailable,MatchTypeByApi,IsHighlight,Usp,MatchIDLive,AppID,ApiType,ShowTop,ResultMsg"
        )
        params.put("Filter", "AddDays")
        params.put("ShowStatus", "Yes")
        params.put("OrderBy", "MatchStartDateTime")
        params.put("Status", "Pending")
        params.put("Sequence", "ASC")
        // These coroutines run on the fragment's lifecycleScope, so they are cancelled when the
        // fragment itself is destroyed, not when only its view is.
        lifecycleScope.launch(block = LeaderboardCallback(this@HomeFragment, params))
        lifecycleScope.launch(block = FetchOverDetailsCoroutine(this@HomeFragment))
        // The banner request carries only the session key.
        val params2 = HashMap<String, Any?>()
        params2.put("SessionKey", preferences().getSessionKey())

        matchViewModel.fetchBanners(params2)
        lifecycleScope.launch(block = WalletRepository(this@HomeFragment))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    /**
     * Returns binding.root. The inflater and container are not used, so nothing is attached to the
     * container here.
     */
    override fun  onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        return binding.root
    }

    /** The context that the banner answer's error message is built in (ScreenStateCollector kind 10). */
    fun hostContext() = requireContext()

    /**
     * Every child of indicatorContainer is cast to ImageView. The child at pos gets the active
     * drawable and all others the inactive one. A pos outside 0 until childCount leaves every
     * indicator inactive.
     */
    fun updateIndicators(pos: Int) {
        try {
            for (i in 0..<binding.indicatorContainer.childCount) {
                val indicator = binding.indicatorContainer.getChildAt(i) as ImageView
                if (i == pos) {
                    indicator.setImageDrawable(activeIndicator)
                } else {
                    indicator.setImageDrawable(inactiveIndicator)
                }
            }
        } catch (e: Exception) {
            // Failures while updating the indicators are ignored
        }


    }


    /**
     * The holders in boundHolders reference views of the destroyed layout. Cancelling the job
     * stops the ticker from redrawing them, and clearing the list drops the references, while the
     * adapter itself stays in matchAdapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        matchAdapter?.let {
            it.refreshJob?.cancel()
            it.boundHolders.clear()
        }
    }

}
