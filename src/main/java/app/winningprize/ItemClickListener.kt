/*
 * Routes a click on a row in one of several RecyclerView lists to the action for that list, chosen
 * by the integer type given at construction. Every branch casts the untyped outer and holder
 * arguments to the adapter and view holder it expects, reads the holder's bindingAdapterPosition,
 * and uses it to fetch the row's model. Depending on the branch, the model starts an Activity,
 * asks the match details screen to load over data, or is passed to the transaction history
 * fragment. Most branches first check that the position is valid for the adapter's current items.
 */
package app.winningprize

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.LeaderboardCallback
import adapters.LeaderboardHolder as LeaderboardViewHolder
import adapters.MultiViewAdapter
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.LeaderboardModel
import com.ixmeza.fantasy.models.MatchModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.models.NavigationDrawerModel
import com.ixmeza.fantasy.models.PredictionsData
import com.ixmeza.fantasy.models.TransactionModel
import com.ixmeza.fantasy.models.WinningPrizeResponseModel
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.overPrediction.OverPredictionActivity
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity
import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity
import com.ixmeza.fantasy.ui.reward.RewardActivity
import drawer.NavigationDrawerAdapter
import drawer.NavigationDrawerViewHolder
import app.home.MatchAdapter
import app.home.MatchViewHolder
import app.matchdetails.OverViewHolder
import app.matchdetails.OverListAdapter
import app.matchdetails.PredictionsHolder
import app.matches.ui.MatchListAdapter
import app.matches.ui.MatchViewHolder as MatchListViewHolder
import app.network.AppConfig
import notifications.NotificationViewHolder
import app.notifications.NotificationsAdapter
import helpers.Helpers as StringHelper
import app.transactionhistory.DepositHolder
import app.transactionhistory.OtherTransactionHolder
import app.transactionhistory.PoolTransactionHolder
import app.transactionhistory.TdsHolder
import app.transactionhistory.TransactionHistoryFragment
import app.transactionhistory.WithdrawHolder
import java.io.Serializable

/**
 * Click listener shared by several list adapters; [type] selects which adapter and holder it serves.
 */
class ItemClickListener(
    val outer: Any,
    val holder: Any,
    val type: Int,
) : View.OnClickListener {
    /**
     * Runs once per click; a type paired with the wrong outer or holder objects throws
     * ClassCastException at the first cast of that branch.
     */
    override fun onClick(view: View) {
        // Assigned only in branches 1, 4 and 5; the other branches declare their own local
        // position inside their guarded block.
        val position: Int
        when (type) {
            // 0 For WinningPrizeHolder
            0 -> {
                // Branch 0: outer is the view holder and holder is the adapter, the reverse of
                // most other branches.
                val adHolder = outer as WinningPrizeHolder
                val adAdapter = holder as WinningPrizeAdapter
                // Fetch Position
                if (adHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position: Int = adHolder.bindingAdapterPosition
                    val adModel =
                        adAdapter.items[position] as WinningPrizeResponseModel.WinningPrizeModel?
                    // Call to parent clicked listener
                    val callback = adAdapter.listener
                    callback.javaClass
                }
            }
            // 1 For LeaderboardAdapter
            1 -> {
                // Branch 1: outer is the multi-view adapter and holder is the leaderboard row
                // holder; items is indexed by the adapter position.
                val multiViewAdapter = outer as MultiViewAdapter
                val holder: LeaderboardViewHolder = holder as LeaderboardViewHolder
                position = holder.bindingAdapterPosition
                // Returns early so items is never indexed with NO_POSITION (-1).
                if (position == RecyclerView.NO_POSITION) return
                val leaderboardModel = multiViewAdapter.items[position] as LeaderboardModel?
                var leaderboardCallback = multiViewAdapter.callback as LeaderboardCallback
                leaderboardCallback.javaClass
            }
            // 2 For MatchesViewHolder
            2 -> {
                // Branch 2: a paging-style adapter whose snapshot() gives the currently loaded
                // items used for the bounds check.
                val matchAdapter = outer as MatchAdapter
                val matchesViewHolder: MatchViewHolder = holder as MatchViewHolder
                // Size of the loaded snapshot; for example with 20 loaded items, valid positions
                // are 0 through 19.
                val postionsize = matchAdapter.snapshot().items.size

                // Fetch Position
                if (matchesViewHolder.bindingAdapterPosition >= 0 && matchesViewHolder.bindingAdapterPosition < postionsize) {
                    val position: Int = matchesViewHolder.bindingAdapterPosition
                    val homeFragment = matchAdapter.callback
                    homeFragment.javaClass
                    // The model is read from the callback's own matchAdapter snapshot rather than
                    // from matchAdapter above; any exception in the lookup, cast or Activity start
                    // is caught and the click is dropped.
                    try {
                        val matchModel: MatchModel? =
                            homeFragment.matchAdapter?.snapshot()
                                ?.items?.get(position) as MatchModel? // get selected item by position
                        matchModel?.let {
                            // requireContext throws IllegalStateException when the fragment is not
                            // attached; the catch below absorbs it, so no screen opens.
                            val context = homeFragment.requireContext()
                            val intent = Intent(context, MatchDetailsActivity::class.java)
                            // MatchDetailsActivity receives the clicked MatchModel under the
                            // EXTRA_MATCH key.
                            intent.putExtra("EXTRA_MATCH", it)
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // 3 For MatchesViewHolderM
            3 -> {
                // Branch 3: same flow as branch 2, but for the match list adapter and its holder
                // type.
                val matchListAdapter = outer as MatchListAdapter
                val matchListViewHolder: MatchListViewHolder = holder as MatchListViewHolder
                val postionsize = matchListAdapter.snapshot().items.size

                // Fetch Position
                if (matchListViewHolder.bindingAdapterPosition >= 0 && matchListViewHolder.bindingAdapterPosition < postionsize) {
                    val position: Int = matchListViewHolder.bindingAdapterPosition
                    val callback = matchListAdapter.callback
                    callback.javaClass
                    // A null adapter, snapshot or item leaves matchModel null, and the let block
                    // is skipped.
                    try {
                        val matchModel: MatchModel? =
                            callback.matchAdapter?.snapshot()
                                ?.items?.get(position) as MatchModel? // Fetch and send model with position
                        matchModel?.let {
                            val context = callback.requireContext()
                            val intent = Intent(context, MatchDetailsActivity::class.java)
                            intent.putExtra("EXTRA_MATCH", it)
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // 4 For NavigationDrawerAdapter
            4 -> {
                // Branch 4: drawer menu rows; the clicked model's menuId decides which screen
                // opens.
                val navigationDrawerAdapter = outer as NavigationDrawerAdapter
                val navigationDrawerViewHolder = holder as NavigationDrawerViewHolder
                // The position is used directly as an index into the fragment's menuItems list.
                position = navigationDrawerViewHolder.bindingAdapterPosition

                // Get NavigationDrawerModel every single row
                val model =
                    navigationDrawerAdapter.fragment.menuItems[position] as NavigationDrawerModel? // Check null
                val code = model?.menuId

                // Codes 1 to 3 open native Activities using the fragment's context; codes 4 to 14
                // open ContentPageActivity with a URL and a title.
                if (code == 1) {
                    val context = navigationDrawerAdapter.fragment.requireContext()
                    context.startActivity(Intent(context, RewardActivity::class.java))

                } else if (code == 2) {
                    val context = navigationDrawerAdapter.fragment.requireContext()
                    context.startActivity(Intent(context, ReferAndEarnActivity::class.java))

                } else if (code == 3) {
                    val context = navigationDrawerAdapter.fragment.requireContext()
                    context.startActivity(Intent(context, ReferralDashboardActivity::class.java))

                } else if (code == 4) {
                    // Each content page URL is the result of StringHelper.buildUrl followed by a
                    // page-specific path suffix; the title comes from a string resource.
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/point-system-app",
                        navigationDrawerAdapter.fragment.getString(R.string.point_system)
                    )

                } else if (code == 5) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/how-to-play-app",
                        navigationDrawerAdapter.fragment.getString(R.string.how_to_play)
                    )

                } else if (code == 6) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/responsible-play-app",
                        navigationDrawerAdapter.fragment.getString(R.string.responsible_play)
                    )

                } else if (code == 7) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/faq-app",
                        navigationDrawerAdapter.fragment.getString(R.string.faq)
                    )
                } else if (code == 8) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/terms-and-condition-app",
                        navigationDrawerAdapter.fragment.getString(R.string.terms_of_services)
                    )

                } else if (code == 9) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/privacy-policy-app",
                        navigationDrawerAdapter.fragment.getString(R.string.privacy_policy)
                    )

                } else if (code == 10) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/end-user-license-agreement-app",
                        navigationDrawerAdapter.fragment.getString(R.string.end_user_license_agreement)
                    )

                } else if (code == 12) {
                    // The comparisons are plain equality tests, so their order (12 and 13 before
                    // 11) does not change which page opens; a code outside 1 to 14 matches
                    // nothing.
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/referral-policy-app",
                        navigationDrawerAdapter.fragment.getString(R.string.referral_policy)
                    )

                } else if (code == 13) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/community-guidelines-app",
                        navigationDrawerAdapter.fragment.getString(R.string.community_guidelines)
                    )

                } else if (code == 11) {
                    // Code 11 opens the refund and cancellation policy page with its matching
                    // title resource.
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/refund-and-cancellation-policy-app",
                        navigationDrawerAdapter.fragment.getString(R.string.refund_and_cancellation_policy)
                    )

                } else if (code == 14) {
                    ContentPageActivity.open(
                        navigationDrawerAdapter.fragment.requireContext(),
                        StringHelper.buildUrl(AppConfig, "url", "https", "app-host.example", "toString(...)") + "/vulnerability-disclosure-policy-app",
                        navigationDrawerAdapter.fragment.getString(R.string.vulnerability_policy)
                    )
                }
            }
            // 5 For OverViewHolder
            5 -> {
                // Branch 5: rows of overs in the match details screen; a click may ask the
                // activity's view model to load that over's details.
                val overViewAdapter = outer as OverListAdapter
                val amHolder: OverViewHolder = holder as OverViewHolder
                // Get position of the clicked row
                position = amHolder.bindingAdapterPosition
                // Returns before any list access when the holder is not bound to a row.
                if (position == RecyclerView.NO_POSITION) return
                val overs =
                    overViewAdapter.items // Fetch model with position
                val overModel = overs[position]

                val selected: MatchOverModel? = overs.find { it != null && it.isSelected }

                // do nothing on click the item that already selected
                if (overModel == null || !overModel.isSelected) {

                    // check if match is inactive , then no need to redirect in over prediction activity
                    if (overModel != null) {
                        // Only a non-null, not-yet-selected row gets this far; clicking the row
                        // that is already selected does nothing.
                        val status = overModel.status
                        // A null status, or "Inactive" in any letter case, stops the request; for
                        // example "INACTIVE" is skipped and "Live" proceeds.
                        if (status != null && !status.equals("Inactive", ignoreCase = true)) {
                            // Reads the item at the holder position a second time; it is the same
                            // element as overModel unless the list changed in between.
                            val oSelectedModel: MatchOverModel? =
                                overs[amHolder.bindingAdapterPosition] // Fetch model with position

                            // The adapter callback must be a MatchDetailsActivity; the non-null
                            // assertion below throws NullPointerException if the callback is null.
                            val matchDetailsActivity = overViewAdapter.callback as MatchDetailsActivity?
                            matchDetailsActivity!!.javaClass

                            // The request parameters are built and sent only when the clicked over
                            // model is non-null.
                            if (oSelectedModel != null) {
                                // Values are Any? because the map mixes strings with the over
                                // number.
                                val params = HashMap<String, Any?>()

                                // The session key and match GUID come from the activity; the GUID
                                // becomes the text "null" if the activity has no match model.
                                params["SessionKey"] =
                                    matchDetailsActivity.preferenceManager.getSessionKey()
                                params["MatchGUID"] =
                                    matchDetailsActivity.matchModel?.matchGUID.toString()
                                // Comma-separated list of field names requested for the contests
                                // in the over details call.
                                params["Params"] =
                                    "AdminPercent,MatchTypeByApi,WinningType,WinUpTo,WinningRatio,UnfilledWinningPercent,SmartPool,Privacy,TotalJoined,IsPaid,StatusID,WinningAmount,ContestSize,EntryFee,NoOfWinners,EntryType,IsJoined,Status,ContestFormat,ContestType,CustomizeWinning,TotalJoined,UserInvitationCode,TeamNameLocal,TeamNameVisitor,IsConfirm,CashBonusContribution,TeamNameShortLocal,TeamNameShortVisitor,MatchGUID,CashBonusContribution,IsPrivacyNameDisplay,ShowTop,Usp,UserJoinLimit,TotalJoinedPracticeContest"
                                // Sent as the literal "Yes".
                                params["MyJoinedContest"] = "Yes"

                                // Add match inning params
                                params["MatchInning"] =
                                    if (matchDetailsActivity.binding.radioFirst.isChecked) "First" else "Second"
                                // Add over number params
                                params["OverNumber"] = oSelectedModel.overNumber

                                // The view model receives both the selected over and the assembled
                                // parameters.
                                matchDetailsActivity.contestViewModel.getOverDetails(
                                    oSelectedModel,
                                    params
                                )
                            }
                        }
                    }
                }
            }
            // 6 For PredictionsAdapter
            6 -> {
                // Branch 6: prediction rows, opened only while the adapter's selected contest is
                // active.
                val p: MultiViewAdapter = outer as MultiViewAdapter
                val pHolder: PredictionsHolder = holder as PredictionsHolder
                // Check if match is active , redirect in over prediction activity
                if (pHolder.bindingAdapterPosition >= 0 && pHolder.bindingAdapterPosition < p.items.size) {
                    // The adapter's selected object is treated as the current contest; when it is
                    // null, nothing happens.
                    val selectedModel: ContestModel? =
                        p.selected as ContestModel?

                    if (selectedModel != null) { // Check null
                        selectedModel.status?.let {
                            // The case-insensitive match accepts "Active" or "ACTIVE"; any other
                            // or null status ignores the click.
                            if (it.equals("Active", ignoreCase = true)) {
                                // The row at the clicked position is cast to PredictionsData and
                                // may be null.
                                val predictionsData: PredictionsData? = p.items.get(
                                    pHolder.bindingAdapterPosition
                                ) as PredictionsData?
                                val mContext =
                                    (p.callback as MatchDetailsActivity).mContext
                                // The context comes from the adapter callback, which must be a
                                // MatchDetailsActivity or the cast throws.
                                val intent =
                                    Intent(mContext, OverPredictionActivity::class.java)
                                // The cast to Serializable? picks the Serializable overload of
                                // putExtra, because a bare null would be ambiguous between the
                                // overloads; the contest extra is therefore present but null.
                                intent.putExtra("EXTRA_MATCH_CONTEST", null as Serializable?)
                                intent.putExtra(
                                    "EXTRA_MATCH_CONTEST_PREDICTION",
                                    predictionsData as Serializable?
                                )
                                // OverPredictionActivity gets the prediction row and a null
                                // contest.
                                mContext.startActivity(intent)
                            }
                        }
                    }
                }
            }
            // 7 For NotificationAdapter
            7 -> {
                // Branch 7: outer is the notification view holder and holder is the notifications
                // adapter, reversed from branches such as 1 and 5.
                val i: NotificationViewHolder =
                    outer as NotificationViewHolder
                val nAdapter: NotificationsAdapter = holder as NotificationsAdapter
                // Fetch Position
                if (i.bindingAdapterPosition != RecyclerView.NO_POSITION) { // Check listener is null or not
                    // The position is read only after the NO_POSITION check; the adapter listener
                    // must be non-null, or the assertion below throws.
                    val id = i.bindingAdapterPosition
                    val callback = nAdapter.listener
                    callback!!.javaClass
                }
            }
            // 8 For DepositHolder
            8 -> {
                // Branch 8: deposit rows in the transaction history list, all handled by one
                // multi-view adapter.
                val transactionHistoryAdapter: MultiViewAdapter = outer as MultiViewAdapter
                val depositHolder: DepositHolder = holder as DepositHolder
                // Check position is within the list
                if (depositHolder.bindingAdapterPosition >= 0 && depositHolder.bindingAdapterPosition < transactionHistoryAdapter.items.size) { // Fetch Position
                    // The range check above rejects NO_POSITION and stale positions past the end
                    // of items.
                    val position: Int = depositHolder.bindingAdapterPosition
                    // The model may be null when the cast item is null, and it is passed on
                    // unchanged; the adapter's selected field must hold the
                    // TransactionHistoryFragment, or the cast throws.
                    val model: TransactionModel? =
                        transactionHistoryAdapter.items
                            .get(depositHolder.bindingAdapterPosition) as TransactionModel?
                    // Open details of the selected transaction
                    (transactionHistoryAdapter.selected as TransactionHistoryFragment).openDetails(model)
                }
            }
            // 9 For OtherTransactionHolder
            9 -> {
                // Branch 9: other transaction rows; the same bounds check and detail handoff as
                // branch 8.
                val transactionHistoryAdapter: MultiViewAdapter = outer as MultiViewAdapter
                val otHolder: OtherTransactionHolder = holder as OtherTransactionHolder
                // Check position is within the list
                if (otHolder.bindingAdapterPosition >= 0 && otHolder.bindingAdapterPosition < transactionHistoryAdapter.items.size) { // Fetch Position
                    val position: Int = otHolder.bindingAdapterPosition
                    val model: TransactionModel? =
                        transactionHistoryAdapter.items.get(otHolder.bindingAdapterPosition) as TransactionModel?
                    // Open details of the selected transaction
                    (transactionHistoryAdapter.selected as TransactionHistoryFragment).openDetails(model)
                }
            }
            // 10 For PoolTransactionHolder
            10 -> {
                // Branch 10: pool transaction rows; the same flow as branch 8.
                val transactionHistoryAdapter: MultiViewAdapter = outer as MultiViewAdapter
                val ptHolder: PoolTransactionHolder = holder as PoolTransactionHolder
                // Check position is within the list
                if (ptHolder.bindingAdapterPosition >= 0 && ptHolder.bindingAdapterPosition < transactionHistoryAdapter.items.size) { // Fetch Position
                    val position: Int = ptHolder.bindingAdapterPosition
                    val model: TransactionModel? =
                        transactionHistoryAdapter.items
                            .get(ptHolder.bindingAdapterPosition) as TransactionModel?
                    // Open details of the selected transaction
                    (transactionHistoryAdapter.selected as TransactionHistoryFragment).openDetails(model)
                }
            }
            // 11 For TdsHolder
            11 -> {
                // Branch 11: TDS rows; the same flow as branch 8.
                val transactionHistoryAdapter: MultiViewAdapter = outer as MultiViewAdapter
                val tdHolder: TdsHolder = holder as TdsHolder
                // Check position is within the list
                if (tdHolder.bindingAdapterPosition >= 0 && tdHolder.bindingAdapterPosition < transactionHistoryAdapter.items.size) { // Fetch Position
                    val position: Int = tdHolder.bindingAdapterPosition
                    val model: TransactionModel? =
                        transactionHistoryAdapter.items.get(tdHolder.bindingAdapterPosition) as TransactionModel?
                    // Open details of the selected transaction
                    (transactionHistoryAdapter.selected as TransactionHistoryFragment).openDetails(model)
                }
            }
            // 12 For WithdrawHolder
            else -> {
                // Covers type 12, withdraw rows, and also any type value not matched above, so an
                // unknown type is treated as a withdraw row and its casts must succeed.
                val transactionHistoryAdapter: MultiViewAdapter = outer as MultiViewAdapter
                val withdrawHolder: WithdrawHolder = holder as WithdrawHolder
                // Check position is within the list
                if (withdrawHolder.bindingAdapterPosition >= 0 && withdrawHolder.bindingAdapterPosition < transactionHistoryAdapter.items.size) { // Fetch Position
                    val position: Int = withdrawHolder.bindingAdapterPosition
                    val model: TransactionModel? =
                        transactionHistoryAdapter.items
                            .get(withdrawHolder.bindingAdapterPosition) as TransactionModel?
                    // Open details of the selected transaction
                    (transactionHistoryAdapter.selected as TransactionHistoryFragment).openDetails(model)
                }
            }
        }
    }
}
