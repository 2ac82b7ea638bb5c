/*
 * One RecyclerView adapter drives four lists. The constructor that ran picks the list and fixes it
 * in viewType: leaderboard rows (0), contest cards (1), prediction rows inside a card (2) and
 * transaction history rows (3). getItemViewType(), onCreateViewHolder() and onBindViewHolder() all
 * branch on viewType first, and the untyped fields callback and selected hold different objects in
 * each mode. A mode 1 bind replaces its card's inner adapter items through DiffUtil and sets that
 * adapter's selected to the contest. A mode 2 bind then reads that contest's status from its
 * holder's outerAdapter. Null entries become placeholder rows in modes 0 and 3.
 */
package adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBinder
import app.binding2.DialogUpdateAppBinding
import app.binding2.MatchItemBinding as LeaderboardItemBinding
import app.binding2.TransactionItemBinding as TdsTransactionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.LeaderboardModel
import com.ixmeza.fantasy.models.PredictionsData
import com.ixmeza.fantasy.models.TransactionModel
import com.ixmeza.fantasy.views.MyCustomTextView
import app.binding2.ContestItemBinding
import common.DateFormatUtils as DateUtils
import deposit.DepositTransactionBinding
import androidx.recyclerview.widget.DiffUtil.DiffResult
import androidx.recyclerview.widget.DiffUtil as DiffUtils
import holders.PlaceholderHolder
import app.matchdetails.ContestCallback
import app.matchdetails.ContestViewHolder
import app.matchdetails.MatchDetailsCallback as GroupCallback
import app.matchdetails.MixedListDiffCallback
import app.matchdetails.PredictionsDiffCallback
import app.matchdetails.PredictionsHolder
import app.binding2.PlaceholderItemActivityBinding
import app.di.ColorRes
import app.di.DrawableRes
import app.di.LayoutRes
import app.di.StringRes
import app.di.ViewIds
import app.transactionhistory.DepositHolder
import app.transactionhistory.OtherTransactionHolder
import app.transactionhistory.PoolTransactionHolder
import app.transactionhistory.TdsHolder
import app.transactionhistory.TransactionHistoryFragment
import app.transactionhistory.WithdrawHolder
import app.util2.ImageLoader
import app.util2.PreferenceManager
import app.util.ViewUtils
import lookup.ViewLookup as ViewFinder
import app.binding2.WithdrawBinding
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The adapter has no primary constructor. Each secondary constructor sets viewType once, and every
 * later dispatch depends on that value, so the mode cannot change after construction.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the leaderboard constructor leaves this unset. Mode 0 therefore needs it assigned from
     * outside before rows bind; otherwise the profile image is skipped and the text built through
     * context?. comes out null. The other modes' binders dereference it with !!.
     */
    var context: Context? = null
    /**
     * Holds a different object in each mode. Mode 1 stores the child ContestCallback here, and
     * mode 3 stores the TransactionHistoryFragment. A mode 1 bind sets an inner adapter's value to
     * a ContestModel, which mode 2 binding casts back. The mode 0 bind casts it to
     * PreferenceManager to learn the current user's id.
     */
    var selected: Any? = null
    /**
     * Entries may be null, and modes 0 and 3 turn a null into a placeholder row. In modes 1 and 2
     * a null entry gets a normal holder whose bind is skipped by the ?.let. The contest binding
     * clears and refills an inner adapter's list in place, so the list object must stay the same
     * one the inner adapter holds.
     */
    var items: ArrayList<Any?>
    /**
     * This is the adapter mode, not a RecyclerView row code; the row codes come from
     * getItemViewType() and are passed to onCreateViewHolder() as type.
     */
    val viewType: Int
    /**
     * In mode 3 this is the transaction type String that getItemViewType() switches on, not a callback object.
     */
    var callback: Any

    /**
     * Mode 1, contest cards. The child ContestCallback goes into selected, not callback.
     * ContestViewHolder instances created here receive this adapter as their outer adapter.
     */
    constructor(context: Context, items: ArrayList<Any?>, callback: GroupCallback, childCallback: ContestCallback) {
        this.viewType = 1
        this.context = context
        this.items = items
        this.callback = callback
        this.selected = childCallback
    }

    /**
     * Mode 0, leaderboard. The list starts empty, and context and selected stay null until
     * assigned from outside.
     */
    constructor(callback: LeaderboardCallback) {
        this.viewType = 0
        this.callback = callback
        this.items = ArrayList()
    }

    /**
     * Mode 2, prediction rows. selected stays null until a mode 1 bind sets it to the parent
     * contest.
     */
    constructor(context: Context, items: ArrayList<Any?>, callback: ContestCallback) {
        this.viewType = 2
        this.context = context
        this.items = items
        this.callback = callback
    }

    /**
     * Mode 3, transaction history. The type string is stored in callback and the fragment in
     * selected. Context may be null here, but every transaction binder uses
     * holder.adapter.context!!. A null context throws inside those binders' try blocks, the
     * exception is caught and printed, and the row is left unfilled.
     */
    constructor(context: Context?, items: ArrayList<Any?>, transactionType: String, callback: TransactionHistoryFragment) {
        this.viewType = 3
        this.context = context
        this.items = items
        this.callback = transactionType
        this.selected = callback
    }

    /**
     * Every mode returns the full list size, so null placeholder entries count as rows too.
     */
    override fun getItemCount(): Int = when(this.viewType) {
        0 -> this.items.size
        1 -> this.items.size
        2 -> this.items.size
        else -> this.items.size
    }

    /**
     * Decides the row code. Mode 0 gives 3 for an item and 1 for a null entry. Mode 3 gives 1 for
     * a null entry and 111–115 for an item. Modes 1 and 2 use the inherited result. onCreateViewHolder() must
     * accept every code returned here.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.viewType != 0) {
            if (this.viewType == 3) {
                if (this.items[position] != null) {
                    // The cast holds only because the mode 3 constructor stores the transaction
                    // type string in callback. The match is exact and case-sensitive, so "tds" or
                    // "Deposit" falls through to 115. Since the string is fixed per adapter, all
                    // non-null rows in one list share a single code.
                    val selected: String = this.callback as String
                    when (selected) {
                        "Contest" -> 111
                        "Withdraw" -> 112
                        "Deposits" -> 113
                        "TDS" -> 114
                        else -> 115
                    }
                }
                else {
                    // A null entry in mode 3 becomes a placeholder row, and onCreateViewHolder() inflates the
                    // placeholder layout for code 1.
                    1
                }
            }
            else {
                // The inherited RecyclerView.Adapter implementation returns 0 for every position.
                // Modes 1 and 2 therefore use one row code, and onCreateViewHolder() ignores the
                // code in those modes.
                super.getItemViewType(position)
            }
        } else {
            // Mode 0: a LeaderboardModel row gets 3 and a null entry gets 1. Only 1 changes the
            // layout in onCreateViewHolder().
            if (this.items[position] != null) {
                3
            }
            else {
                1
            }
        }
    }

    /**
     * Mode 2 is checked first, then any viewType other than 0, 1 and 2 is treated as mode 3, then
     * mode 1; mode 0 runs only after those branches return. Each branch checks the holder's class
     * before casting, and a null item skips binding through ?.let. Placeholder holders are
     * therefore never filled in.
     */
    override fun onBindViewHolder(boundHolder: RecyclerView.ViewHolder, position: Int) {
        if (this.viewType != 0) {
            if (this.viewType != 1) {
                if (this.viewType == 2) {
                    val holder = boundHolder
                    // Only PredictionsHolder rows bind. Any other holder class in mode 2 is left
                    // as created.
                    if(holder is PredictionsHolder) {
                        (items[position] as PredictionsData?)?.let {item ->
                            val viewHolder = holder as PredictionsHolder
                            // outerAdapter is the adapter that created this holder. Its selected
                            // field carries the parent contest, set by the mode 1 bind.
                            val outerAdapter: MultiViewAdapter = viewHolder.outerAdapter
                            val innerAdapter = viewHolder.innerAdapter

                            try {
                                val list = item.userPredictionsCollection
                                if (list != null) {
                                    // data is the inner adapter's own items list, so the clear and
                                    // addAll below change what that adapter shows without
                                    // replacing the list object.
                                    val data = innerAdapter.items
                                    // The diff must be computed while data still holds the old
                                    // rows, and dispatched only after data holds the new ones, so
                                    // the notifications match the adapter's count. Example: old
                                    // [a, b], new [a, c, d]. The diff sees both lists, data
                                    // becomes [a, c, d], and then the changes and inserts reach
                                    // the inner adapter.
                                    val result = DiffUtils.calculateDiff(MixedListDiffCallback(data, list, 1))
                                    data.clear()
                                    data.addAll(list)
                                    result.dispatchUpdatesTo(innerAdapter)
                                }
                                // The status check ignores case. "Active" shows the edit area and
                                // hides points. "Completed" hides edit and shows points with
                                // totalPoints. Any other value, or a null selected contest, hides
                                // both.
                                val status: String? = (outerAdapter.selected as ContestModel?)?.status
                                val itemBinding = viewHolder.containerBinding
                                if (status != null && status.equals("Active", ignoreCase = true)) {
                                    val layEdit = itemBinding.secondary as View
                                    ViewUtils.show(layEdit)
                                    val layPoints = itemBinding.tertiary as View
                                    ViewUtils.hide(layPoints)
                                } else {
                                    val status2: String? = (outerAdapter.selected as ContestModel?)?.status
                                    if (status2 != null && status2.equals("Completed", ignoreCase = true)) {
                                        val layEdit = itemBinding.secondary as View
                                        ViewUtils.hide(layEdit)
                                        val layPoints = itemBinding.tertiary as View
                                        ViewUtils.show(layPoints)
                                        val totalPoints = itemBinding.extra as AppCompatTextView
                                        totalPoints.text = item.totalPoints
                                    } else {
                                        val layEdit = itemBinding.secondary as View
                                        ViewUtils.hide(layEdit)
                                        val layPoints = itemBinding.tertiary as View
                                        ViewUtils.hide(layPoints)
                                    }
                                }

                            }catch (ex: Exception){
                                // A failure anywhere in the try stops the bind at that step, so
                                // the row keeps whatever the earlier steps and any previous bind
                                // left in its views.
                                ex.printStackTrace()
                            }


                        }
                    }
                    // Mode 2 returns here whether or not the holder matched, so the transaction
                    // and contest code below never runs for it.
                    return
                }

                (items[position] as TransactionModel?)?.let { transactionItem ->
                    if (boundHolder is PoolTransactionHolder) {
                        // A pool transaction row is created for code 111 ("Contest"). Each empty
                        // or null text field falls back to "-".
                        val holder = boundHolder as PoolTransactionHolder
                        val adapter = holder.adapter
                        val binding = holder.binding

                        try {

                            // formatDate runs even when entryDate is null or empty, because
                            // toString() turns null into "null". The result is then discarded and
                            // "-" is shown. If formatDate throws, the catch below skips every
                            // later field of this row.
                            var date: String? = DateUtils.formatDate(transactionItem.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                            if(transactionItem.entryDate.isNullOrEmpty())
                                date = null
                            binding.txtRemindMeLater.text  =  date ?: "-"

                            var narration: String? = transactionItem.narration
                            if(narration.isNullOrEmpty())
                                narration = null
                            binding.txtTitle.text  =  narration ?: "-"

                            var transactionId: String? = transactionItem.transactionID
                            if(transactionId.isNullOrEmpty())
                                transactionId = null
                            binding.txtTransactionId.text  =  transactionId ?: "-"

                            var match: String? = transactionItem.matchName
                            if(match.isNullOrEmpty())
                                match = null
                            binding.txtMatch.text  =  match ?: "-"

                            // The sign depends on narration, compared ignoring case. "Join
                            // Contest" gives "-", and the null from the if then passes through the
                            // elvis to give "+" for anything else, including a null narration.
                            // Example: narration "join contest" with amount 50 shows "-" plus the
                            // formatted 50 in red; a prize row shows "+" in green.
                            binding.txtMessage.text = ((if (transactionItem.narration.equals("Join Contest", ignoreCase = true)) "-" else null) ?: "+") + ViewUtils.formatAmount(
                                adapter.context!!, transactionItem.amount, false
                            )
                            binding.txtMessage.setTextColor(ContextCompat.getColor(adapter.context!!, if (transactionItem.narration.equals("Join Contest", ignoreCase = true))
                                ColorRes.textColorRed else ColorRes.colorGreenLight))

                            // A non-blank auto-create count is appended after a slash. Example:
                            // pool "Mega" with count "3" shows "Mega/3", and a blank count shows
                            // just "Mega".
                            val autoCreate = transactionItem.autoCreateCount
                            if (!autoCreate.isNullOrBlank()) {
                                binding.txtNote.text  =  ("${transactionItem.contestPoolName}/${transactionItem.autoCreateCount}")
                            } else {
                                binding.txtNote.text  =  transactionItem.contestPoolName
                            }

                            // Only "Second", ignoring case, gives "2nd Inning". Any other value,
                            // including null, gives "1st Inning". The over number is passed to the
                            // same format string.
                            binding.txtUpdateNow.text  =  adapter.context!!.getString(StringRes.inning_and_over_value
                                , if (transactionItem.matchInning.equals("Second", ignoreCase = true)) "2nd Inning" else "1st Inning",
                                transactionItem.overNumber)
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }

                    } else if (boundHolder is DepositHolder) {
                        // A deposit row is created for code 113. The amount always gets a "+"
                        // prefix, and the status text and its colour both come from ViewUtils for
                        // the same status value.
                        val holder = boundHolder as DepositHolder
                        val adapter = holder.adapter
                        val binding = holder.binding

                        try {
                            var date: String? = DateUtils.formatDate(transactionItem.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                            if(transactionItem.entryDate.isNullOrEmpty())
                                date = null
                            binding.dateTimeText.text  =  date ?: "-"

                            var narration: String? = transactionItem.narration
                            if(narration.isNullOrEmpty())
                                narration = null
                            binding.titleText.text  =  narration ?: "-"
                            binding.amountText.text   =  ("+${ViewUtils.formatAmount(adapter.context!!, transactionItem.amount, false)}")
                            // Unlike the pool row, a missing transaction id is replaced with "-"
                            // directly rather than through null and the elvis; the result shown is
                            // the same.
                            var transactionId: String? = transactionItem.transactionID
                            if(transactionId.isNullOrEmpty())
                                transactionId = "-"

                            binding.transactionIdText.text  =  transactionId
                            val status = transactionItem.status
                            binding.statusText.text   =  ViewUtils.getStatusText(adapter.context!!, status)
                            binding.statusText.setTextColor(ViewUtils.getStatusColor(adapter.context!!, status))
                        } catch (e3: Exception) {
                            e3.printStackTrace()
                        }
                    } else if (boundHolder is TdsHolder) {
                        // A TDS row is created for code 114. The amount shown is tDSonWithdrawal
                        // with a "-" prefix, not the transaction amount.
                        val holder = boundHolder as TdsHolder
                        val binding = holder.binding
                        try {
                            var date: String? = DateUtils.formatDate(transactionItem.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                            if(transactionItem.entryDate.isNullOrEmpty())
                                date = null
                            binding.dateTimeText.text  =  date ?: "-"

                            var narration: String? = transactionItem.narration
                            if(narration.isNullOrEmpty())
                                narration = null
                            binding.titleText.text  =  narration ?: "-"

                            binding.amountText.text   =  "-${
                                ViewUtils.formatAmount(holder.adapter.context!!, transactionItem.tDSonWithdrawal, false)}"
                            var transactionId: String? = transactionItem.transactionID
                            if(transactionId.isNullOrEmpty())
                                transactionId = "-"

                            binding.transactionIdText.text  =  transactionId
                        } catch (e4: Exception) {
                            e4.printStackTrace()
                        }
                    } else if (boundHolder is WithdrawHolder) {
                        // A withdraw row is created for code 112. An empty payment gateway falls
                        // back to the bank string resource rather than "-".
                        val holder = boundHolder as WithdrawHolder
                        val binding = holder.binding
                        try {
                            var date: String? = DateUtils.formatDate(transactionItem.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                            if(transactionItem.entryDate.isNullOrEmpty())
                                date = null
                            binding.dateTimeText.text  =  date ?: "-"

                            var paymentGateway: String? = transactionItem.paymentGateway
                            if(paymentGateway.isNullOrEmpty())
                                paymentGateway = null
                            binding.paymentGatewayText.text  =  paymentGateway ?:
                                    holder.adapter.context!!.getString(StringRes.bank)
                            binding.amountText.text   =  "-${ViewUtils.formatAmount(
                                holder.adapter.context!!, transactionItem.amount, false)}"
                            // The after-TDS line fills the after_tds_value resource through
                            // String.format with the formatted withdrawalAmountAfterTDS,
                            // separately from the main amount above it.
                            binding.amountAfterTdsText.text  =  String.format(holder.adapter.context!!
                                .getString(StringRes.after_tds_value), ViewUtils.formatAmount(holder.adapter.context!!,
                                    transactionItem.withdrawalAmountAfterTDS, false))
                            var transactionId: String? = transactionItem.transactionID
                            if(transactionId.isNullOrEmpty())
                                transactionId = "-"

                            binding.transactionIdText.text  =  transactionId
                            val status = transactionItem.status
                            binding.statusText.text   =  ViewUtils.getStatusText(holder.adapter.context!!, status)
                            binding.statusText.setTextColor(ViewUtils.getStatusColor(holder.adapter.context!!, status))
                        } catch (e5: Exception) {
                            e5.printStackTrace()
                        }
                    } else if (boundHolder is OtherTransactionHolder) {
                        // Other transaction types (code 115 or any unmatched code) show date,
                        // title, a "+" amount and the transaction id. Status is not shown.
                        val holder = boundHolder as OtherTransactionHolder
                        val binding = holder.binding
                        try {

                            var date: String? = DateUtils.formatDate(transactionItem.entryDate.toString(), "dd MMM yyyy, hh:mm aa")
                            if(transactionItem.entryDate.isNullOrEmpty())
                                date = null
                            binding.dateTimeText.text  =  date ?: "-"

                            var narration: String? = transactionItem.narration
                            if(narration.isNullOrEmpty())
                                narration = null
                            binding.titleText.text  =  narration ?: "-"
                            binding.amountText.text   =  "+${ViewUtils.formatAmount(
                                holder.adapter.context!!, transactionItem.amount, false)}"
                            var transactionId: String? = transactionItem.transactionID
                            if(transactionId.isNullOrEmpty())
                                transactionId = "-"
                            binding.transactionIdText.text  =  transactionId
                        } catch (e6: Exception) {
                            e6.printStackTrace()
                        }
                    }
                }
                // Mode 3 ends here. Only mode 1 reaches the contest card code below.
                return
            }

            // Mode 1 contest card. Views are reset to defaults before status and type rules switch
            // parts on, because a recycled holder still carries the previous contest's state.
            if (boundHolder is ContestViewHolder) {
                val holder = boundHolder as ContestViewHolder
                (items[position] as ContestModel?)?.let { item ->
                    val outerAdapter = holder.outerAdapter
                    val innerAdapter = holder.innerAdapter

                    val itemBinding = (holder.binding)
                    try {
                        // A non-blank auto-create count is appended after a slash. Example:
                        // contest "Daily" with count "2" gives "Daily/2".
                        val autoCreate = item.autoCreateCount
                        if (!autoCreate.isNullOrBlank()) {
                            itemBinding.txtPool.text   =  (item.contestName + "/" + item.autoCreateCount)
                        } else {
                            itemBinding.txtPool.text   =  item.contestName
                        }


                        // The subtitle is formatted from the joined count and the contest size.
                        // The Free Win inactive branch below may replace it with usp.
                        itemBinding.txtPoolDetails.text  =  (
                                outerAdapter.context!!.getString(StringRes.contest_sub_title, item.totalJoined, item.contestSize)
                                )

                        val itemList = item.predictionsData

                        // With no predictions the inner list is only hidden. Its items keep the
                        // previous contents until a later bind has predictions to diff against.
                        if (itemList.isNotEmpty()) {
                            ViewUtils.show(itemBinding.rvInnerContests)
                            val oldItems = innerAdapter.items

                            // The diff is computed before oldItems, which is the inner adapter's
                            // own list, is overwritten. The callback also receives the inner
                            // adapter and the contest.
                            val result: DiffResult = DiffUtils.calculateDiff(PredictionsDiffCallback(innerAdapter, item, oldItems, itemList))

                            // selected is set before the changes are dispatched, so prediction
                            // rows bound afterwards read this contest's status when they pick
                            // their edit or points layout. It is set only in this non-empty
                            // branch.
                            innerAdapter.selected = item

                            oldItems.clear()
                            oldItems.addAll(itemList)
                            result.dispatchUpdatesTo(innerAdapter)
                        } else {
                            ViewUtils.hide(itemBinding.rvInnerContests)
                        }

                        // These are defaults: grey card, a join background chosen from the entry
                        // fee by the holder, and white title text. The Free and Free Win rules
                        // below may replace them, and the three values are applied together at the
                        // end.
                        var mainBackground: Drawable? = ContextCompat.getDrawable(outerAdapter.context!!, DrawableRes.bg_gradient_grey)
                        var joinBackground: Drawable? = holder.getPriceDrawable(item.entryFee)
                        var textColor = ContextCompat.getColor(outerAdapter.context!!, ColorRes.textColorWhite)

                        // The title background is cleared to transparent because the Free Win rule
                        // sets a yellow gradient on it. Without this reset a recycled holder would
                        // keep that gradient on other contest types.
                        itemBinding.txtPool.setBackgroundColor(ContextCompat.getColor(outerAdapter.context!!, android.R.color.transparent))

                        // Every optional view is hidden, and the main layout shown, before the
                        // status rules run. Each status then only has to switch its own views on.
                        itemBinding.txtPoolCancelled.visibility = View.GONE
                        itemBinding.ivCyneVio.visibility = View.GONE
                        itemBinding.tvJoin.visibility = View.GONE
                        itemBinding.ivPdf.visibility = View.GONE
                        itemBinding.ivLeaderboard.visibility = View.GONE
                        itemBinding.txtRanking.visibility = View.GONE
                        itemBinding.layComingSoon.visibility = View.GONE
                        itemBinding.mainLayout.visibility = View.VISIBLE
                        // The status chain ignores case. Active shows join and the icon. Reviewing
                        // or Current shows the PDF icon. Completed adds the leaderboard icon.
                        // Cancelled shows a cancel notice plus the PDF icon. The Free Win inactive
                        // branch runs only when none of those statuses match.
                        if (item.status.equals("Active", ignoreCase = true)) {
                            itemBinding.tvJoin.visibility = View.VISIBLE
                            itemBinding.ivCyneVio.visibility = View.VISIBLE

                        } else if (item.status.equals("Reviewing", ignoreCase = true)
                            || item.status.equals("Current", ignoreCase = true)
                        ) {
                            itemBinding.ivPdf.visibility = View.VISIBLE
                        } else if (item.status.equals("Completed", ignoreCase = true)) {
                            itemBinding.ivPdf.visibility = View.VISIBLE
                            itemBinding.ivLeaderboard.visibility = View.VISIBLE
                        } else if (item.status.equals("Cancelled", ignoreCase = true)) {
                            itemBinding.txtPoolCancelled.visibility = View.VISIBLE
                            itemBinding.ivPdf.visibility = View.VISIBLE

                            itemBinding.txtPoolCancelled.text  =  (
                                    outerAdapter.context!!.getString(StringRes.pool_value_has_been_cancelled, item.contestName)
                                    )
                        } else if(item.contestType.equals("Free Win", ignoreCase = true)
                            && item.status.equals("Inactive", ignoreCase = true)){
                            // Only a Free Win contest with status Inactive gets this grey join
                            // background and the usp text in place of the joined/size subtitle.
                            joinBackground   =  (ContextCompat.getDrawable(outerAdapter.context!!
                                , DrawableRes.bg_gray_radius_five))

                            itemBinding.txtPoolDetails.text  =  (item.usp)
                            itemBinding.tvJoin.visibility = View.VISIBLE
                            itemBinding.ivCyneVio.visibility = View.VISIBLE
                        }

                        // && binds tighter than ||. Join is hidden for a Free or Free Win contest
                        // that already has predictions, or for any contest that is full. Example:
                        // 100 joined of 100 hides join even for a paid contest; a paid contest at
                        // 99 of 100 keeps it.
                        if (((item.contestType.equals("Free", ignoreCase = true)) || item.contestType.equals(
                                "Free Win", ignoreCase = true)) && item.predictionsData.isNotEmpty() || item.totalJoined.toDouble() >= item.contestSize.toDouble()
                        ) {
                            itemBinding.tvJoin.visibility = View.GONE
                        }

                        // This runs after the status rules, so a Free contest never shows the
                        // icon, even when Active.
                        if (item.contestType.equals("Free", ignoreCase = true)) {
                            itemBinding.ivCyneVio.visibility = View.GONE
                        }

                        // Free Win restyles the card: yellow title background, black title text
                        // and a green card background. The last two are applied with the other
                        // collected values at the end.
                        if (item.contestType.equals("Free Win", ignoreCase = true)) {
                            itemBinding.txtPool.background   =  (
                                    ContextCompat.getDrawable(outerAdapter.context!!, DrawableRes.bg_gradient_yellow))
                            textColor = ContextCompat.getColor(outerAdapter.context!!, ColorRes.colorBlack)
                            mainBackground = ContextCompat.getDrawable(outerAdapter.context!!, DrawableRes.bg_contest_green)
                        }

                        if (item.contestType.equals("Free Win", ignoreCase = true)) {
                            itemBinding.tvJoin.text  =  (outerAdapter.context!!.getString(StringRes.free))

                            // A displayFreeWinContest value of "No" (ignoring case) swaps in the
                            // coming-soon layer and loads its GIF through Glide with full disk
                            // caching. The main layout is INVISIBLE rather than GONE, so it keeps
                            // its space in the card.
                            if(item.displayFreeWinContest.equals("No", ignoreCase = true)) {
                                val comingSoonBinding = itemBinding.layComingSoon
                                ViewUtils.show(comingSoonBinding)
                                itemBinding.mainLayout.visibility = View.INVISIBLE

                                val icImageComingSoon = itemBinding.imgComingSoon
                                Glide
                                    .with(icImageComingSoon.context)
                                    .asGif()
                                    .load(DrawableRes.ic_free_win_contest)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(icImageComingSoon)
                            } else{
                                // Any other flag value shows the main layout again, undoing the
                                // coming-soon state a recycled holder may carry.
                                ViewUtils.hide(itemBinding.layComingSoon)
                                ViewUtils.show(itemBinding.mainLayout)
                            }
                        } else if (item.contestType.equals("Free", ignoreCase = true)) {
                            // A Free contest gets a grey join background and the demo label; a
                            // Paid contest shows its formatted entry fee as the join text.
                            joinBackground = (ContextCompat.getDrawable(outerAdapter.context!!, DrawableRes.bg_gradient_gray_radius_five))

                            itemBinding.tvJoin.text  =  (outerAdapter.context!!.getString(StringRes.demo))
                        } else if (item.contestType.equals("Paid", ignoreCase = true)) {
                            itemBinding.tvJoin.text   =  ViewUtils.formatAmount(
                                outerAdapter.context!!, item.entryFee, false)
                        }

                        // The collected backgrounds and title colour are applied last, so any
                        // override chosen by the status or contest-type rules above takes effect.
                        itemBinding.mainLayout.background  =  (mainBackground)
                        itemBinding.tvJoin.background  =  (joinBackground)
                        itemBinding.txtPool.setTextColor(textColor)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }


            return
        }


        // Mode 0 binds only LeaderboardHolder rows. A null entry has a placeholder holder and
        // fails this check. The position check skips the value -1.
        if (boundHolder is LeaderboardHolder && position != -1) {
            val holder = boundHolder as LeaderboardHolder
            (items[position] as LeaderboardModel?)?.let { item ->
                val adapter = holder.adapter
                val context = adapter.context
                val itemBinding = holder.binding
                // The profile image is loaded only when a context has been assigned, since the
                // leaderboard constructor does not set one.
                if (context != null) {
                    val profilePic = item.profilePic
                    ImageLoader.load(context, profilePic, DrawableRes.profile_placeholder, itemBinding.imgProfile)
                }

                // firstName wins when it is non-empty. Otherwise the username is shown, or "-"
                // when that is null too.
                itemBinding.txtName.text   = if (item.firstName.isNullOrEmpty()) {
                                                 item.username ?: "-"
                                             }
                                                else item.firstName


                // When context is null the safe call skips getString and its arguments, including
                // the !! inside formatAmount, so the text becomes null instead of throwing.
                val wonText: String? = adapter.context?.getString(
                    StringRes.won_value,
                    ViewUtils.formatAmount(adapter.context!!, item.userWinningAmount, false)
                )
                itemBinding.txtAmount.text = wonText

                // A ranking that is null or not an integer prints as 0.
                itemBinding.txtRank.text  =  (
                        adapter.context?.getString(StringRes.rank_value, (item.ranking?.toIntOrNull() ?: 0).toString())
                        )


                // Points are parsed as BigDecimal, and a null or non-numeric value becomes zero.
                // Whole values print without decimals, and fractions round away from zero to two
                // places. Examples: "12.000" strips to scale 0 and shows "12". "100" strips to
                // 1E+2 with scale -2, and toBigInteger shows "100". "7.123" shows "7.13", and
                // "12.5" shows "12.50".
                val totalPoints = item.totalPoints.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
                val totalKey = if (totalPoints.stripTrailingZeros().scale() <= 0) {
                    totalPoints.toBigInteger().toString()
                } else {
                    totalPoints.setScale(2, RoundingMode.UP).toPlainString()
                }

                itemBinding.txtPoints.text  =  (totalKey)


                // Both views are reset first because a recycled holder may still show the previous
                // row's rank image.
                itemBinding.txtRank.visibility = View.VISIBLE
                itemBinding.imgRank.visibility = View.INVISIBLE

                // Ranks above 3 show the number. Ranks 1 to 3 show a medal image. A rank of 0 or
                // below, including an unparseable one, also takes the image branch and gets the
                // third-rank image.
                if ((item.ranking?.toIntOrNull() ?: 0) > 3) {
                    itemBinding.txtRank.visibility = View.VISIBLE
                    itemBinding.imgRank.visibility = View.INVISIBLE
                } else {
                    itemBinding.txtRank.visibility = View.INVISIBLE
                    itemBinding.imgRank.visibility = View.VISIBLE
                    itemBinding.imgRank.setImageResource(when (item.ranking?.toIntOrNull() ?: 0) {
                        1 -> DrawableRes.img_first_rank
                        2 -> DrawableRes.img_second_rank
                        3 -> DrawableRes.img_third_rank
                        else -> DrawableRes.img_third_rank
                    })
                }

                // The current user is found by comparing this row's userID with the id from the
                // PreferenceManager in selected. If selected is null, the right side is null, so a
                // row whose userID is also null counts as the current user.
                val isCurrentUser = (item.userID == (adapter.selected as PreferenceManager?)?.userId)
                val itemLayout = itemBinding.layData
                if (isCurrentUser) {
                    // The current user's row gets the highlight background and the you_won
                    // wording; every other row gets the grey background and the plain won wording.
                    // This replaces the text set above.
                    itemLayout.setBackgroundResource(DrawableRes.bg_leaderbord_current_user)

                    itemBinding.txtAmount.text  =  (adapter.context?.getString(StringRes.you_won_value,
                            ViewUtils.formatAmount(adapter.context!!, item.userWinningAmount, false)))
                } else{
                    itemLayout.setBackgroundResource(DrawableRes.bg_gradient_grey)
                    itemBinding.txtAmount.text  =  (adapter.context?.getString(StringRes.won_value,
                        ViewUtils.formatAmount(adapter.context!!, item.userWinningAmount, false)))
                }


                // The amount line shows only for a positive amount. A null or non-numeric amount
                // parses to zero and is hidden.
                val amount = (item.userWinningAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                itemBinding.txtAmount.visibility = if(amount > BigDecimal.ZERO) View.VISIBLE else View.GONE


                // The current row's user flag is compared with the flag of the row at holder.bindingAdapterPosition -
                // 1. For example, rows [me, A, B] show "your prediction rank" above me, "others
                // standing" above A, and no header above B.
                val currentData = (item.userID == (adapter.selected as PreferenceManager?)?.userId)
                // When holder.bindingAdapterPosition - 1 is -1, previousData is false. A null entry at that index
                // also gives a null userID.
                val previousData = (holder.bindingAdapterPosition - 1 != -1 && ((adapter.selected as PreferenceManager?)?.userId
                        == (adapter.items[holder.bindingAdapterPosition - 1] as LeaderboardModel?)?.userID))
                // The header is shown on the first row and wherever the rows switch between the current user and others
                if (holder.bindingAdapterPosition != 0 && currentData == previousData) {
                    ViewUtils.hide(itemBinding.txtHeader)
                    ViewUtils.hide(itemBinding.layLabels)
                } else {
                    // The header depends on the row above. When that neighbour changes but this
                    // row is not rebound, the header shown here keeps its old state.
                    ViewUtils.show(itemBinding.txtHeader)
                    ViewUtils.show(itemBinding.layLabels)
                    val label = if (currentData) {
                        adapter.context?.getString(StringRes.your_prediction_rank)
                    } else
                        adapter.context?.getString(StringRes.others_standing)
                    itemBinding.txtHeader.text  =  label
                }
            }
        }


    }

    /**
     * Creates the holder for a row code from getItemViewType(). The layout depends on viewType first and on the
     * code second.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when(this.viewType){
        // Mode 0: code 1 inflates the placeholder. Every other code, including 3, inflates the
        // same leaderboard item layout and wraps it with this adapter in a LeaderboardHolder.
        0 -> {
            if (type != 1) {
                if (type != 3) {
                    val view = LeaderboardItemBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutRes.item_leaderboard, parent, false))
                    LeaderboardHolder(this, view)
                } else {
                    val view = LeaderboardItemBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutRes.item_leaderboard, parent, false))
                    LeaderboardHolder(this, view)
                }
            } else {
                val view = PlaceholderItemActivityBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
                PlaceholderHolder(view.root)
            }
        }
        // Mode 1: every code gets a contest card, because the inherited getItemViewType() gives
        // one code. Each required child is looked up by id, and a missing one throws
        // NullPointerException naming the resource.
        1 -> {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_match_pool, parent, false)

            val btnJoin = ViewFinder.findChildViewById(ViewIds.btnJoin, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.btnJoin)}")
            val imgComingSoon = ViewFinder.findChildViewById(ViewIds.imgComingSoon, view) as ShapeableImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imgComingSoon)}")
            val imgDownload = ViewFinder.findChildViewById(ViewIds.imgDownload, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imgDownload)}")
            val imgInfo = ViewFinder.findChildViewById(ViewIds.imgInfo, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imgInfo)}")
            val imgLeaderboard = ViewFinder.findChildViewById(ViewIds.imgLeaderboard, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imgLeaderboard)}")
            val imgTrophy = ViewFinder.findChildViewById(ViewIds.imgTrophy, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imgTrophy)}")
            val layComingSoon = ViewFinder.findChildViewById(ViewIds.layComingSoon, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.layComingSoon)}")
            // These three layouts are only checked for presence. Their views are not passed into
            // the binding below.
            ViewFinder.findChildViewById(ViewIds.layCompletedDetails, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.layCompletedDetails)}")
            ViewFinder.findChildViewById(ViewIds.layOtherDetails, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.layOtherDetails)}")
            ViewFinder.findChildViewById(ViewIds.layPoolDetails, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.layPoolDetails)}")
            val mRecyclerView = ViewFinder.findChildViewById(ViewIds.mRecyclerView, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.mRecyclerView)}")
            val mainLayout = ViewFinder.findChildViewById(ViewIds.mainLayout, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.mainLayout)}")
            val txtPool = ViewFinder.findChildViewById(ViewIds.txtPool, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtPool)}")
            val txtPoolCancelled = ViewFinder.findChildViewById(ViewIds.txtPoolCancelled, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtPoolCancelled)}")
            val txtPoolDetails = ViewFinder.findChildViewById(ViewIds.txtPoolDetails, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtPoolDetails)}")
            val txtRanking = ViewFinder.findChildViewById(ViewIds.txtRanking, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtRanking)}")
            // The cast requires the inflated layout's root to be a ConstraintLayout; any other
            // root throws ClassCastException when the holder is created.
            val rootView = view as ConstraintLayout
            // The binding takes its views by position, so the argument order must match
            // ContestItemBinding's constructor.
            val binding = ContestItemBinding(rootView, btnJoin, imgComingSoon, imgDownload, imgInfo, imgLeaderboard, imgTrophy, layComingSoon, mRecyclerView, mainLayout, txtPool, txtPoolCancelled, txtPoolDetails, txtRanking)
            ContestViewHolder(this, binding)
        }
        // Mode 2: every code gets a prediction row. The barrier, edit image, points label and
        // view1 are checked for presence only. The two layouts, the list and the points text are
        // passed to ViewBinder by position.
        2 -> {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_match_pool_child, parent, false)

            ViewFinder.findChildViewById(ViewIds.barrier, view) as Barrier? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.barrier)}")
            ViewFinder.findChildViewById(ViewIds.imgEdit, view) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.imgEdit)}")
            val contestName = ViewFinder.findChildViewById(ViewIds.layEdit, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.layEdit)}")
            val fixturesTitle = ViewFinder.findChildViewById(ViewIds.layPoints, view) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.layPoints)}")
            ViewFinder.findChildViewById(ViewIds.lblPoints, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblPoints)}")
            val fixturesTime1 = ViewFinder.findChildViewById(ViewIds.mRecyclerView, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.mRecyclerView)}")
            val fixturesTime2 = ViewFinder.findChildViewById(ViewIds.txtPoints, view) as AppCompatTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtPoints)}")
            ViewFinder.findChildViewById(ViewIds.view1, view) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.view1)}")
            val rootView = view as ConstraintLayout
            val binding = ViewBinder(rootView, contestName, fixturesTitle, fixturesTime1, fixturesTime2, 7)
            PredictionsHolder(this, binding)
        }
        else -> if (type != 1) {
            // Codes 111–114 map to the pool, withdraw, deposit and TDS layouts, matching the
            // transaction type strings in getItemViewType().
            when (type) {
                // Code 111 ("Contest") builds the pool transaction row. The two label views are
                // checked for presence only, and the remaining views are passed to
                // DialogUpdateAppBinding by position.
                111 -> {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_pool_transaction, parent, false)
                    ViewFinder.findChildViewById(ViewIds.lblMatch, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblMatch)}")
                    ViewFinder.findChildViewById(ViewIds.lblTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblTransactionId)}")
                    val amountText = ViewFinder.findChildViewById(ViewIds.txtAmount, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtAmount)}")
                    val titleText = ViewFinder.findChildViewById(ViewIds.txtContestPoolName, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtContestPoolName)}")
                    val dateText = ViewFinder.findChildViewById(ViewIds.txtDateTime, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtDateTime)}")
                    val rootLayText = ViewFinder.findChildViewById(ViewIds.txtInningAndOver, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtInningAndOver)}")
                    val path = ViewFinder.findChildViewById(ViewIds.txtMatch, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtMatch)}")
                    val amountAfterTdsText = ViewFinder.findChildViewById(ViewIds.txtTitle, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTitle)}")
                    val transactionIdText = ViewFinder.findChildViewById(ViewIds.txtTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTransactionId)}")
                    val rootView = view as ConstraintLayout
                    val binding = DialogUpdateAppBinding(rootView, amountText, titleText, dateText, rootLayText, path, amountAfterTdsText, transactionIdText)
                    PoolTransactionHolder(this, binding)
                }
                // Code 112 ("Withdraw") builds the withdraw row. The status and transaction-id
                // labels are checked for presence only, and six text views go to WithdrawBinding
                // by position.
                112 -> {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_withdraw_transaction, parent, false)

                    ViewFinder.findChildViewById(ViewIds.lblStatus, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblStatus)}")
                    ViewFinder.findChildViewById(ViewIds.lblTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblTransactionId)}")
                    val selectedTeamBinding = ViewFinder.findChildViewById(ViewIds.txtAmount, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtAmount)}")
                    val pointsBinding = ViewFinder.findChildViewById(ViewIds.txtAmountAfterTDS, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtAmountAfterTDS)}")
                    val selectPlayerCountBinding = ViewFinder.findChildViewById(ViewIds.txtDateTime, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtDateTime)}")
                    val amountTitleBinding = ViewFinder.findChildViewById(ViewIds.txtStatus, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtStatus)}")
                    val amountBinding = ViewFinder.findChildViewById(ViewIds.txtTitle, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTitle)}")
                    val matchIdBinding = ViewFinder.findChildViewById(ViewIds.txtTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTransactionId)}")
                    val rootView = view as ConstraintLayout
                    val binding = WithdrawBinding(rootView, selectedTeamBinding, pointsBinding, selectPlayerCountBinding, amountTitleBinding, amountBinding, matchIdBinding, 3)
                    WithdrawHolder(this, binding)
                }
                // Code 113 ("Deposits") builds the deposit row. Unlike the other rows, its binding
                // is created empty and then filled through property assignments.
                113 -> {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_deposit_transaction, parent, false)


                    ViewFinder.findChildViewById(ViewIds.lblStatus, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblStatus)}")
                    ViewFinder.findChildViewById(ViewIds.lblTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblTransactionId)}")
                    val amountText = ViewFinder.findChildViewById(ViewIds.txtAmount, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtAmount)}")
                    val titleText = ViewFinder.findChildViewById(ViewIds.txtDateTime, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtDateTime)}")
                    val dateText = ViewFinder.findChildViewById(ViewIds.txtStatus, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtStatus)}")
                    val rootLayText = ViewFinder.findChildViewById(ViewIds.txtTitle, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTitle)}")
                    val amountAfterTdsText2 = ViewFinder.findChildViewById(ViewIds.txtTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTransactionId)}")

                    val rootView = view as ConstraintLayout

                    // Each property below must be assigned before DepositHolder binds, since the
                    // deposit binder writes to amountText, dateTimeText, statusText, titleText and
                    // transactionIdText.
                    val binding = DepositTransactionBinding(0)
                    binding.rootLayout = rootView
                    binding.amountText = amountText
                    binding.dateTimeText = titleText
                    binding.statusText = dateText
                    binding.titleText = rootLayText
                    binding.transactionIdText = amountAfterTdsText2
                    DepositHolder(this, binding)
                }
                // Code 114 ("TDS") builds the TDS row. The transaction-id label is checked for
                // presence only, and four text views go to TdsTransactionBinding by position.
                114 -> {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_tds_transaction, parent, false)
                    ViewFinder.findChildViewById(ViewIds.lblTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.lblTransactionId)}")
                    val subTitlePlaceHolder = ViewFinder.findChildViewById(ViewIds.txtAmount, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtAmount)}")
                    val amountText = ViewFinder.findChildViewById(ViewIds.txtDateTime, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtDateTime)}")
                    val titleText = ViewFinder.findChildViewById(ViewIds.txtTitle, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTitle)}")
                    val dateText = ViewFinder.findChildViewById(ViewIds.txtTransactionId, view) as MyCustomTextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(ViewIds.txtTransactionId)}")
                    val rootView = view as ConstraintLayout
                    val binding = TdsTransactionBinding(rootView, subTitlePlaceHolder, amountText, titleText, dateText, 1)
                    TdsHolder(this, binding)
                }
                // Code 115 and any other unmatched code inflate through
                // TdsTransactionBinding.inflate and are wrapped in an OtherTransactionHolder,
                // whose binder sets date, title, amount and transaction id.
                115 -> {
                    val view = TdsTransactionBinding.inflate(LayoutInflater.from(parent.context), parent)
                    OtherTransactionHolder(this, view)
                }
                else -> {
                    val view = TdsTransactionBinding.inflate(LayoutInflater.from(parent.context), parent)
                    OtherTransactionHolder(this, view)
                }
            }
        } else {
            // Code 1 is the placeholder row that getItemViewType() gives a null entry in mode 3.
            val view = PlaceholderItemActivityBinding.inflate(LayoutInflater.from(parent.context), parent)
            PlaceholderHolder(view.root)
        }
    }
}
