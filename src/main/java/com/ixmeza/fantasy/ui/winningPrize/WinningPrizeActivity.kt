/*
 * Shows the prize breakdown of one contest, passed in the intent under EXTRA_MATCH_CONTEST, and
 * lets the user go on to join it. initViews fills the header from the contest, builds the list and
 * decides whether the Join button shows. It then replaces the view model's summaryState, starts
 * the observers and launches the winning-prizes request, whose result is written back into that
 * same flow. A lifecycleScope collector toggles the progress overlay while a
 * WinningPrizeFlowObserver runs alongside. A Join tap opens OverPredictionActivity with the same
 * contest and closes this screen.
 */
package com.ixmeza.fantasy.ui.winningPrize

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixmeza.fantasy.R
import app.binding2.ActivityWinningPrizeBinding
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import dagger.hilt.android.AndroidEntryPoint
import decoration.DividerDecoration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.ResourceStatus
import app.network.ViewState
import app.winningprize.WinningPrizeFlowObserver
import app.winningprize.WinningPrizeAdapter
import app.winningprize.WinningPrizeCallback
import app.util.ViewUtils
import app.contest.ContestViewModel2
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class WinningPrizeActivity : Hilt_WinningPrizeActivity<ActivityWinningPrizeBinding>(), View.OnClickListener, WinningPrizeCallback {

    /**
     * Its summaryState is replaced in initViews before any observer here subscribes to it.
     */
    @Inject
    lateinit var mContestViewModel: ContestViewModel2

    /**
     * Null until setupContestAdapter runs from initViews.
     */
    var contestAdapter: WinningPrizeAdapter? = null

    /**
     * The list instance passed to WinningPrizeAdapter when the adapter is built.
     */
    val listItems = ArrayList<Any>()
    /**
     * Null when the extra is missing or is not a ContestModel. In that case the header keeps its
     * layout text, the request sends null MatchGUID and ContestGUID, and a Join tap opens nothing.
     */
    private var contest: ContestModel? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // TIRAMISU (API 33) added the typed getSerializableExtra. Older releases use the untyped
        // call with a safe cast, so a value of the wrong type yields null instead of throwing.
        contest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST", ContestModel::class.java)
        } else {
            // Deprecated method (for backward compatibility)
            intent.getSerializableExtra("EXTRA_MATCH_CONTEST") as? ContestModel
        }
        val context: Context = mContext

        if (contest != null){
            // A failure here, such as a non-numeric entry fee, skips the remaining header fields
            // and keeps those already set.
            try {

                val joinFee = binding.txtJoinFee
                val poolDetails = binding.txtPoolDetails
                val pool = binding.txtPool
                if (!contest?.autoCreateCount.isNullOrBlank()){
                    // With contestName "Mega" and autoCreateCount "3" this shows "Mega/3".
                    val count = contest?.contestName+"/" +contest?.autoCreateCount
                    pool.setText(count)
                } else {
                    // A null or blank autoCreateCount shows the bare contest name.
                    pool.setText(contest!!.contestName)
                }
                // equals with ignoreCase is false for a null contestType, so such a contest takes
                // the else branch.
                if (contest!!.contestType.equals("Free Win", ignoreCase = true)) {
                    // Inactive Free Win contests show the usp text instead of the joined count.
                    if (contest!!.status.equals("Inactive", ignoreCase = true)) {
                        poolDetails.setText(contest!!.usp)
                    } else {
                        poolDetails.setText(context.getString(R.string.contest_total_join, contest!!.totalJoined, contest!!.contestSize))
                    }
                } else {
                    // Non-Free Win contests and active Free Win contests both show the same
                    // joined-of-size text.
                    poolDetails.setText(context.getString(R.string.contest_total_join, contest!!.totalJoined, contest!!.contestSize))
                }

                // Any fee parsing to zero, such as "0" or "0.00", shows the free label.
                if (contest!!.entryFee!!.toDouble() == 0.0) {
                    joinFee.setText(context.getString(R.string.free))
                } else {
                    joinFee.setText(ViewUtils.formatAmount(context, contest!!.entryFee, false))
                }
            } catch (_: Exception) {}
        }
        // Runs whether or not a contest was found, so the screen always gets its toolbar and an
        // empty list.
        setupToolbar(R.drawable.ic_back, getString(R.string.winning_prize))
        setupContestAdapter(context)
        with(binding.btnJoinNow) {
            setOnClickListener(this@WinningPrizeActivity)
            // With no contest, status is null and the button keeps the visibility set in the
            // layout; the block below does not run in that case.
            if (contest?.status.equals("Active", ignoreCase = true)) {
                visibility = View.VISIBLE
            }
        }
        // When a contest is present, this decision overrides the Active check above.
        contest?.let { ct ->
            if (!(ct.totalJoined!!.toDouble() >= ct.contestSize!!.toDouble()) && ct.status.equals("Active", ignoreCase = true) && (!ct.contestType.equals("Free Win", ignoreCase = true) || ct.predictionsData!!.size < 1)) {
                // Shown only while seats remain, the status is Active, and the contest is either
                // not Free Win or has no predictions yet. For example, totalJoined "50" with
                // contestSize "50" gives 50 >= 50 and hides the button. predictionsData is read
                // only for Free Win contests, because the || stops at the first true test.
                binding.btnJoinNow.visibility = View.VISIBLE
            } else {
                binding.btnJoinNow.visibility = View.GONE
            }
        }

        // A fresh flow is assigned before setupObservers so the collector subscribes to this
        // instance; assigning it afterwards would leave the observer on the old flow.
        mContestViewModel.summaryState = MutableStateFlow(ViewState(ResourceStatus.INITIATE, BaseResponse(), "", null))
        setupObservers()
        // Request fields for getWinningPrizes; Params is always sent as the fixed text
        // EntryFee,TotalJoined.
        val map = HashMap<String, String?>()
        map["SessionKey"] = preferenceManager.getSessionKey()
        map["MatchGUID"] = contest?.matchGUID
        map["ContestGUID"] = contest?.contestGUID
        map["Params"] = "EntryFee,TotalJoined"
        val contestViewModel = mContestViewModel
        // LOADING is set synchronously so the progress view shows before the request starts.
        contestViewModel.summaryState.value = ViewState(ResourceStatus.LOADING, null, null, null)
        // The request runs in the view model's scope, not lifecycleScope. Whatever
        // getWinningPrizes returns becomes the flow's next value, which hides the progress view
        // unless that value is LOADING.
        contestViewModel.viewModelScope.launch {
            contestViewModel.summaryState.value = contestViewModel.getWinningPrizes(map)
        }
    }

    /**
     * LinearLayoutManager defaults to vertical, so rows stack with divider_1 between them.
     * Removing the item animator makes rows change without animation.
     */
    private fun setupContestAdapter(context: Context) {
        contestAdapter = WinningPrizeAdapter(context, listItems, this)
        val layoutManager = LinearLayoutManager(context)
        with(binding.mRecyclerView) {
            setLayoutManager(layoutManager)
            val dividerDecoration = DividerDecoration(context, R.drawable.divider_1)
            addItemDecoration(dividerDecoration)
            setItemAnimator(null)
            setAdapter(contestAdapter)
        }
    }

    /**
     * Two separate launches are needed because collect on a StateFlow never returns, so any code
     * after it in the same coroutine would never run. Both coroutines are cancelled when the
     * activity is destroyed. The progress view is visible only for LOADING, so INITIATE and any
     * result hide it.
     */
    private fun setupObservers() {
        lifecycleScope.apply {
            launch {
                mContestViewModel.summaryState.collect { state ->
                    binding.lyProgress.root.isVisible = state.status == ResourceStatus.LOADING
                }
            }
            // The observer is built with this activity and invoked as a function inside its own
            // coroutine.
            launch { WinningPrizeFlowObserver(this@WinningPrizeActivity)() }
        }
    }

    /**
     * elapsedRealtime of the last handled Join tap; it starts at 0, so the first tap passes the
     * one-second check.
     */
    private var lastClickTime: Long = 0
    override fun onClick(view: View) {
        // when compares views by equality, so taps on any view other than btnJoinNow fall through
        // with no effect.
        when (view) {
            binding.btnJoinNow -> {
                // Taps within 1000 ms of the last accepted tap are ignored; a tap at 5600 ms after
                // one at 5000 ms is dropped.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return
                }
                contest?.let { ct ->
                    mContext.run {
                        Intent(mContext, OverPredictionActivity::class.java).also {
                            it.putExtra("EXTRA_MATCH_CONTEST", ct)
                            // The cast picks the Serializable overload of putExtra; a bare null
                            // would be ambiguous.
                            it.putExtra("EXTRA_MATCH_CONTEST_PREDICTION", null as Serializable?)
                            // startActivity resolves against mContext, the receiver of run,
                            // because also exposes the intent as it rather than as a receiver.
                            startActivity(it)
                        }
                    }
                    // This screen is closed so going back from the prediction screen does not
                    // return here.
                    finish()
                }
                // Only accepted taps reset the window, so ignored taps never extend it.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Edge-to-edge is turned on before setContentView so the root is laid out behind the system
     * bars; the root is then handed to applyWindowInsetsListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        setLightStatusBar(false)
        applyWindowInsetsListener(binding.root)
    }

    /**
     * Supplies the binding type named in the superclass's type argument, inflated without a
     * parent.
     */
    override fun createBinding(): ActivityWinningPrizeBinding =
        ActivityWinningPrizeBinding.inflate(layoutInflater)

}
