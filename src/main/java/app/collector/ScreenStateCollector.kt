/*
 * Routes each value a flow emits to one branch picked by the integer tag given at construction:
 * tags 0 to 16 each have their own branch, and any other tag is handled as the invoice screen.
 * Every branch casts both the value and the owner to the types that branch expects. The owner
 * casts are checked at run time, so a tag paired with the wrong owner throws ClassCastException on
 * the first emitted value. Tags 0 to 9 move data onward: into channels, a queue, a deferred
 * handshake, a dispatcher switch or paging adapters. The rest render a network ViewState into one
 * screen: a progress view on LOADING, views, dialogs or a download on SUCCESS, and a message from
 * the throwable on ERROR.
 */
package app.collector

import android.content.Context
import android.view.View
import android.widget.Toast
import app.completion.CompletionAction
import app.completion.DeferredHolder
import app.contest.SocketViewModel2
import app.di.StringRes
import dialogs.DialogHelper
import androidx.recyclerview.widget.DiffUtil
import errors.ErrorMessages
import app.flow.ChannelHolder
import app.flow.ChannelJoiner
import app.flow.ChannelOwner
import app.flow.ChannelSender
import app.flow.QueueHolder
import app.flow.RepositoryHolder
import app.flow.RequestItem
import androidx.paging.PagingData
import app.flow.SuspendAction
import app.matchdetails.MixedListDiffCallback
import app.matchdetails.PdfLoadTarget
import app.matches.ui.MatchesFragment
import app.network.ResourceStatus
import app.network.ViewState
import app.text.TextChecks
import app.home.HomeFragment as BannerFragment
import app.ui.handlers.ConfirmAction
import app.ui.tasks.ScrollRunnable
import app.util2.formatAmount
import app.util2.hide
import app.util2.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixmeza.fantasy.models.BannerListResponseModel
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.DownloadTeamsModel
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.ixmeza.fantasy.models.MatchOverModel
import com.ixmeza.fantasy.models.RewardsResponseModel
import com.ixmeza.fantasy.models.SignupBonusModel
import com.ixmeza.fantasy.ui.matchDetails.MatchContestPDFActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.refer.ReferAndEarnActivity
import com.ixmeza.fantasy.ui.refer.ReferralDashboardActivity
import com.ixmeza.fantasy.ui.reward.RewardActivity
import com.ixmeza.fantasy.ui.transactionHistory.depositTransactionDetails.ViewInvoiceActivity
import com.ixmeza.fantasy.ui.winnigBreakdown.WinningBreakdownActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * A type-tagged collector that forwards values collected from a flow to the owner it was built with.
 * Each instance is specialised at construction time via [kind]; calling [emit] dispatches the
 * value to the matching handler.
 */
class ScreenStateCollector<T>(
    val owner: Any,
    val kind: Int
) : FlowCollector<T> {

    /**
     * Fixes the tag at 3, so a collector built from a bare SendChannel just resends every value
     * into that channel.
     */
    constructor(channel: SendChannel<T>) : this(channel, 3)

    /**
     * The suppression covers the generic casts below; because of erasure only the raw class is
     * checked, so a wrong type argument fails later, where the elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The tag is read on every call but never changes, so a given instance always takes the
        // same branch.
        when (kind) {
            0 -> {
                // Tag 0: submitData is a suspending call, so this emit waits inside the adapter;
                // if the adapter is null, the page is dropped without any effect.
                val state = value as PagingData<Any>
                val activity = owner as WinningBreakdownActivity
                activity.adapter?.submitData(state)
            }

            1 -> {
                // Tag 1: the upstream channel is closed and joinJob is awaited before anything is
                // forwarded, so whatever that job is still doing finishes first.
                val slot = value as IndexedValue<Any?>
                val joiner = owner as ChannelJoiner
                joiner.upstream.channel.close()
                joiner.joinJob.join()
                // Only a strictly newer index passes: with lastIndex at 4, a slot with index 4 is
                // dropped and one with index 5 is sent downstream.
                if (slot.index > joiner.lastIndex.value) {
                    joiner.downstream.channel.send(slot.value)
                }
            }

            2 -> {
                // Tag 2: the index is stored before the send, so lastIndex already holds this
                // value's index while send is suspended on a full downstream channel.
                val slot = value as IndexedValue<Any?>
                val sender = owner as ChannelSender
                sender.lastIndex.value = slot.index
                sender.downstream.channel.send(slot.value)
            }

            // Tag 3: send suspends while the channel has no room and throws
            // ClosedSendChannelException if the channel is already closed; nothing here catches
            // it.
            3 -> {
                (owner as SendChannel<Any?>).send(value)
            }

            4 -> {
                // Tag 4: the paging snapshot is forwarded unchanged into the owner's channel, with
                // the same suspension rules as any channel send.
                val state = value as PagingData<Any>
                val presenter = owner as ChannelHolder<PagingData<Any>>
                presenter.channel.send(state)
            }

            5 -> {
                // Tag 5: a closed target channel counts as a normal end, so the item is dropped
                // and emit returns; a failed owner cast inside the try is not caught.
                val item = value as RequestItem
                try {
                    val joiner = owner as ChannelOwner
                    joiner.holder.channel.send(item)
                } catch (ignored: ClosedSendChannelException) {
                }
            }

            6 -> {
                // Tag 6: offer does not suspend, and its result is discarded, so a Unit that the
                // queue refuses is lost without notice.
                val p = value as Unit
                val queue = owner as QueueHolder
                queue.queue.offer(p)
            }

            7 -> {
                // Tag 7: withContext runs SuspendAction on the repository's dispatcher and
                // suspends this emit until that block returns; the action receives both the item
                // and this collector.
                val sender = value as RequestItem
                val adapter = owner as RepositoryHolder
                val dispatcher = adapter.repository.dispatcher
                withContext(dispatcher, SuspendAction(sender, this@ScreenStateCollector))
            }

            8 -> {
                // Tag 8: the value and a fresh deferred are handed to the holder's action, and
                // emit then awaits the deferred, so the upstream flow is held back until something
                // completes it; if it is never completed, emit never returns.
                val deferred = CompletableDeferred<Any?>()
                val holder = owner as DeferredHolder
                holder.holder.action(CompletionAction(deferred, value))
                deferred.await()
            }

            9 -> {
                // Tag 9: behaves like tag 0, but the target is the fragment's presenter; a null
                // presenter drops the page.
                val state = value as PagingData<Any>
                val viewModel = owner as MatchesFragment
                viewModel.presenter?.submitData(state)
            }

            10 -> {
                // Tag 10: drives only the banner marquee text; LOADING leaves the view as it is.
                val state = value as ViewState<BaseResponse<BannerListResponseModel?>?>
                val fragment = owner as BannerFragment
                when (state.status) {
                    ResourceStatus.LOADING -> Unit
                    // The error text is computed only when a throwable is present.
                    ResourceStatus.ERROR -> state.throwable?.let { ErrorMessages.messageFor(fragment.hostContext(), it) }
                    ResourceStatus.SUCCESS -> {
                        val response = state.data
                        val body = response?.result
                        val marquee = body?.marqueeText
                        // Shown only when both checks pass: code 200 with an empty marquee hides
                        // it, and so does code 500 with text, as does any null response or body.
                        if (response?.responseCode == 200 && !marquee.isNullOrEmpty()) {
                            fragment.binding.txtBannerMarqueeText.setText(body?.marqueeText)
                            fragment.binding.txtBannerMarqueeText.show()
                        } else {
                            fragment.binding.txtBannerMarqueeText.hide()
                        }
                    }
                    else -> state.data?.message
                }

            }

            11 -> {
                // Tag 11: fetches the teams PDF; the progress overlay is visible only from LOADING
                // until SUCCESS or ERROR arrives.
                val state = value as ViewState<BaseResponse<DownloadTeamsModel?>?>
                val activity = owner as MatchContestPDFActivity
                when (state.status) {
                    ResourceStatus.LOADING -> activity.binding.progressOverlay.progressView.show()
                    ResourceStatus.SUCCESS -> {
                        activity.binding.progressOverlay.progressView.hide()
                        val response = state.data
                        if (response != null) {
                            try {
                                // A non-200 code, a null result and an empty URL all end in the
                                // same dialog with the server message and a ConfirmAction tagged
                                // 3.
                                if (response.responseCode == 200 && response.result != null) {
                                    val pdf = response.result?.teamsPdfFileURL
                                    if (pdf.isNullOrEmpty()) {
                                        DialogHelper.showDialog(
                                            activity.mContext,
                                            response.message.toString(),
                                            activity.getString(StringRes.app_name),
                                            activity.getString(StringRes.ok),
                                            null, false,
                                            ConfirmAction(activity, 3)
                                        )
                                    } else {
                                        // The URL is kept on the activity before the download
                                        // starts, so it stays set even if the download fails.
                                        val pdfUrl = response.result?.teamsPdfFileURL
                                        activity.pdfUrl = pdfUrl
                                        if (pdfUrl != null) {
                                            try {
                                                // Glide downloads the file into its disk cache and
                                                // passes it to PdfLoadTarget in mode 0; exceptions
                                                // raised while building the request are swallowed.
                                                Glide.with(activity.mContext as Context).downloadOnly()
                                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                    .load(pdfUrl)
                                                    .into(PdfLoadTarget(activity, 0))
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }

                                } else {
                                    DialogHelper.showDialog(
                                        activity.mContext,
                                        response.message.toString(),
                                        activity.getString(StringRes.app_name),
                                        activity.getString(StringRes.ok),
                                        null, false,
                                        ConfirmAction(activity, 3)
                                    )
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // A dialog appears only when a throwable exists and its message is non-empty;
                    // an ERROR without a throwable only hides the progress view.
                    ResourceStatus.ERROR -> {
                        activity.binding.progressOverlay.progressView.hide()
                        if (state.throwable != null) {
                            ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            val errorMessage =
                                ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            if (TextChecks.lengthOf(errorMessage) != 0) {
                                DialogHelper.showMessage(activity.mContext, errorMessage)
                            }
                        }
                    }
                    else -> state.data?.message
                }
            }

            12 -> {
                // Tag 12: fills the overs list, scrolls to the selected over, or falls back to an
                // error state.
                val state = value as ViewState<BaseResponse<ArrayList<MatchOverModel?>?>?>
                val activity = owner as MatchDetailsActivity
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                            // The progress view is hidden first, so it is gone whichever branch
                            // follows.
                            activity.binding.contentBinding.progressView.hide()
                        val body = state.data
                            val overs = body?.result
                            // All three checks are needed: a non-null body, code 200 and at least
                            // one over; failing any one leads to the hidden-section branch below.
                            if (body != null && body.responseCode == 200 && !overs.isNullOrEmpty()) {
                                val adapt = activity.inningsAdapter
                                if (adapt != null) {
                                    // The diff must be computed while items still holds the old
                                    // rows; computed after the clear and addAll, it would compare
                                    // equal lists and dispatch no changes.
                                    val items = adapt.f
                                    val diff = DiffUtil.calculateDiff(
                                        MixedListDiffCallback(items, overs)
                                    )
                                    // Items are replaced in place and only then are the updates
                                    // dispatched, so the adapter sees the new rows when it
                                    // rebinds.
                                    items.clear()
                                    items.addAll(overs)
                                    diff.dispatchUpdatesTo(adapt)
                                }
                                // The section is shown even when inningsAdapter is null, in which
                                // case the list keeps whatever it held before.
                                activity.binding.layMatchOvers.show()
                                activity.binding.mRecyclerView.show()


                            // Picks the first selected over, skipping null entries: for [a, b
                            // selected, c selected] the target is 1.
                            val target = overs.indexOfFirst { it != null && it.isSelected }
                            // Posting defers the scroll until after the current message, so it
                            // runs after the dispatched updates have been queued.
                            if (target != -1) {
                                activity.binding.mRecyclerView.post(
                                    ScrollRunnable(
                                        target,
                                        1,
                                        activity
                                    )
                                )

                            } else {

                                // No over is selected: the list is still shown, and the error
                                // state carries the server message.
                                activity.showErrorState(
                                    0,
                                    8,
                                    body.message.toString()
                                )// No selected item found
                            }
                            } else {
                                // Here body may be null, and body?.message.toString() then yields
                                // the text "null".
                                activity.hideOversSection()
                                activity.showErrorState(0,
                                    8,
                                    body?.message.toString())
                            }
                    }
                    // On failure the overs section is hidden, and the error state shows the
                    // throwable's message or, without a throwable, the state's own message.
                    ResourceStatus.ERROR -> {
                        activity.binding.contentBinding.progressView.hide()
                        activity.hideOversSection()
                        if (state.throwable != null) {
                            ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            val errorMessage = ErrorMessages.messageFor(
                                activity.mContext,
                                state.throwable!!
                            )
                            activity.showErrorState(0,
                                0,
                                errorMessage)
                        }else{
                            activity.showErrorState(0,
                                0,
                                state.message)
                        }
                    }
                    // LOADING only shows the progress view, without touching the list.
                    ResourceStatus.LOADING -> activity.binding.contentBinding.progressView.show()
                    else -> state.data?.message
                }
            }

            13 -> {
                // Tag 13: loads the signup bonus on the refer screen.
                val state = value as ViewState<BaseResponse<SignupBonusModel?>?>
                val activity = owner as ReferAndEarnActivity
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.binding.lyProgress.progressView.hide()
                        val response = state.data
                        // The bonus is stored only when the code is 200 and signupBonus is
                        // non-empty; otherwise the previous bonusAmount stays.
                        if (response != null && response.responseCode == 200 && !response.result?.signupBonus.isNullOrEmpty()) {
                            activity.bonusAmount = response.result?.signupBonus.toString()
                            String.format(
                                activity.getString(StringRes.app_store_link),
                                activity.packageName
                            )
                        }
                    }
                    // A toast appears only for a non-empty error text; without a throwable,
                    // nothing is shown.
                    ResourceStatus.ERROR -> {
                        activity.binding.lyProgress.progressView.hide()
                        if (state.throwable != null) {
                            ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            val errorMessage = ErrorMessages.messageFor(
                                activity.mContext,
                                state.throwable!!
                            )
                            if (TextChecks.lengthOf(errorMessage) != 0) {
                                Toast.makeText(activity.mContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                    // Any status other than the three handled ones also hides the progress view.
                    ResourceStatus.LOADING -> activity.binding.lyProgress.progressView.show()
                    else -> {
                        activity.binding.lyProgress.progressView.hide()
                        state.data?.message
                    }
                }
            }

            14 -> {
                // Tag 14: same flow as tag 13, but for the referral dashboard, whose progress view
                // sits in progressOverlay.
                val state = value as ViewState<BaseResponse<SignupBonusModel?>?>
                val activity = owner as ReferralDashboardActivity
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.binding.progressOverlay.progressView.hide()
                        val response = state.data
                        // The same two conditions guard the bonus here, so a failed response
                        // leaves bonusAmount unchanged.
                        if (response != null && response.responseCode == 200 && !response.result?.signupBonus.isNullOrEmpty()) {
                            activity.bonusAmount = response.result?.signupBonus.toString()
                            String.format(
                                activity.getString(StringRes.app_store_link),
                                activity.packageName
                            )
                        }
                    }
                    // Same error path as tag 13: hide progress, then toast a non-empty message.
                    ResourceStatus.ERROR -> {
                        activity.binding.progressOverlay.progressView.hide()
                        if (state.throwable != null) {
                            ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            val errorMessage = ErrorMessages.messageFor(
                                activity.mContext,
                                state.throwable!!
                            )
                            if (TextChecks.lengthOf(errorMessage) != 0) {
                                Toast.makeText(activity.mContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                    ResourceStatus.LOADING -> activity.binding.progressOverlay.progressView.show()
                    else -> {
                        activity.binding.progressOverlay.progressView.hide()
                        state.data?.message
                    }
                }
            }

            15 -> {
                // Tag 15: fills the available and expired reward lists and the claimed total.
                val state = value as ViewState<BaseResponse<RewardsResponseModel?>?>
                val activity = owner as RewardActivity
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.binding.progress.progressView.hide()
                        // Any exception while binding the response is swallowed, leaving the views
                        // partly updated.
                        try {
                            val response = state.data
                            if (response != null && response.responseCode == 200) {
                                // The total is formatted even when result is null; formatAmount
                                // receives a null totalClaim in that case.
                                activity.binding.txtClaimedNowValue.text = formatAmount(
                                    activity.mContext,
                                    response.result?.totalClaim, false
                                )

                                // A null result or null list counts as 0, which hides the label
                                // and the list together.
                                val availableCount = response.result?.activeOffers?.size ?: 0
                                if (availableCount > 0) {
                                    // update adapter
                                    response.result?.activeOffers?.let { model ->
                                        activity.availableRewards.apply {
                                            // The backing list is cleared and refilled in place,
                                            // and notifyDataSetChanged rebinds every row, since no
                                            // diff is computed here.
                                            clear()
                                            addAll(model)
                                        }
                                        activity.availableAdapter?.notifyDataSetChanged()
                                    }
                                    activity.binding.lblAvailableReward.show()
                                    activity.binding.recyclerViewAvailable.show()

                                } else {
                                    activity.binding.lblAvailableReward.hide()
                                    activity.binding.recyclerViewAvailable.hide()
                                }
                                // Expired offers follow the same rule: a count of 0 hides both
                                // views, and a positive count refills the list and shows them.
                                val expiredCount =
                                    response.result?.inactiveOffers?.size ?: 0
                                if (expiredCount > 0) {
                                    // update adapter
                                    response.result?.inactiveOffers?.let { model ->
                                        activity.expiredRewards.apply {
                                            clear()
                                            addAll(model)
                                        }
                                        activity.expiredAdapter?.notifyDataSetChanged()
                                    }

                                    activity.binding.lblExpiredReward.show()
                                    activity.binding.recyclerViewExpired.show()
                                } else {
                                    activity.binding.lblExpiredReward.hide()
                                    activity.binding.recyclerViewExpired.hide()
                                }

                                // After a 200 response, both status views are set to GONE,
                                // whatever the list counts were.
                                activity.showStatus(View.GONE, View.GONE, response.message)

                            } else {
                                // A null or non-200 response makes only the first status view
                                // visible, with the server message if there is one.
                                activity.showStatus(View.VISIBLE, View.GONE, response?.message)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    ResourceStatus.ERROR -> {
                        activity.binding.progress.progressView.hide()
                        if (state.throwable != null) {
                            ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            val errorMessage = ErrorMessages.messageFor(
                                activity.mContext,
                                state.throwable!!
                            )
                            // On error, both status views become visible with the throwable's
                            // text; without a throwable, only the progress view is hidden.
                            activity.showStatus(View.VISIBLE, View.VISIBLE, errorMessage)
                        }
                    }
                    ResourceStatus.LOADING -> activity.binding.progress.progressView.show()
                    else -> {
                        // Other statuses hide the progress view, leaving the lists as they were.
                        activity.binding.progress.progressView.hide()
                        state.data?.message
                    }
                }
            }

            16 -> {
                // Tag 16: every incoming state is republished as SUCCESS with its data recast,
                // whatever its real status; the throwable and the message become null.
                val state = value as ViewState<BaseResponse<*>?>
                val viewModel = owner as SocketViewModel2
                viewModel.lastState.value = ViewState(ResourceStatus.SUCCESS, state.data as BaseResponse<MatchDetailsModel>?, null, null)
            }

            else -> {
                // Any tag outside 0 to 16 lands here, so the owner must be the invoice activity.
                val state = value as ViewState<BaseResponse<String?>?>
                val activity = owner as ViewInvoiceActivity
                when (state.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.binding.progressOverlay.progressView.hide()
                        val response = state.data
                        if (response != null) {
                            try {
                                // The invoice URL is the result string itself; it must be
                                // non-empty, with code 200, before a download starts.
                                if (response.responseCode == 200 && !response.result.isNullOrEmpty()) {
                                    val invoiceUrl = response.result
                                    activity.invoiceUrl = invoiceUrl
                                    if (invoiceUrl != null) {
                                        try {
                                            // Same Glide disk-cache download as the PDF screen,
                                            // but PdfLoadTarget runs in mode 1.
                                            Glide.with(activity.mContext as Context).downloadOnly()
                                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                .load(invoiceUrl)
                                                .into(PdfLoadTarget(activity, 1))
                                        } catch (e: Exception) {
                                        }
                                    }
                                } else {
                                    // Error Response
                                    val context = activity.mContext
                                    // The message is shown only when the context exists and the
                                    // text is not blank: "  " is skipped, and "Failed" is shown.
                                    val message = response.message
                                    if (context != null && message != null && message.trim().isNotEmpty()) {
                                        DialogHelper.showMessage(
                                            context, message
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // As on the other screens, a dialog appears only for a throwable with a
                    // non-empty message.
                    ResourceStatus.ERROR -> {
                        activity.binding.progressOverlay.progressView.hide()
                        if (state.throwable != null) {
                            ErrorMessages.messageFor(activity.mContext, state.throwable!!)
                            val errorMessage = ErrorMessages.messageFor(
                                activity.mContext,
                                state.throwable!!
                            )
                            if (TextChecks.lengthOf(errorMessage) != 0) {
                                DialogHelper.showMessage(activity.mContext, errorMessage)
                            }
                        }
                    }
                    // LOADING shows the overlay, and SUCCESS or ERROR hides it again.
                    ResourceStatus.LOADING -> activity.binding.progressOverlay.progressView.show()
                    else -> state.data?.message
                }
            }
        }
    }
}
