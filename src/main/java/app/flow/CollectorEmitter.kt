/*
 * Routes every value given to this collector to one of nine behaviours chosen by the integer kind,
 * casting owner and scope to whatever that behaviour needs. A kind paired with objects of the
 * wrong types fails with a ClassCastException at the first emission. Kinds 0, 2 and 4 wrap or
 * filter a value and pass it to a downstream collector held in owner. Kinds 1 and 6 hand the value
 * to a store or handler, and kind 3 drives retries through retryFailed, which locks the page
 * store's mutex around each read or change of its shared state. Kinds 5, 7 and all other values
 * map a ViewState onto an activity's pagination footer and page callbacks.
 */
package app.flow

import app.network.ResourceStatus
import android.view.View
import app.constraint.ConstraintStateResult
import app.constraint.ResultHandler
import errors.ErrorMessages
import app.network.ViewState
import app.result.ListenerRef
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.LeaderboardResponseModel
import com.ixmeza.fantasy.models.NotificationResponseModel
import com.ixmeza.fantasy.models.RewardHistoryResponseModel
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import com.ixmeza.fantasy.ui.reward.RewardHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * [FlowCollector] whose behaviour on each emission is selected by [kind].
 * [owner] and [scope] carry whatever the selected kind needs
 * (a downstream collector, a store, an activity, a scope, ...).
 */
class CollectorEmitter(
    @JvmField val owner: Any,
    @JvmField val scope: Any,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind above 7, and any negative kind, falls to the reward history branch at the end.
        when (kind) {
            0 -> {
                val event = value as StateEvent
                // For kind 0, scope must be a ScopeHolder whose target is a CoroutineScope, and
                // the downstream collector receives the event and that scope together.
                val holder = scope as ScopeHolder
                (owner as FlowCollector<Any?>).emit(ScopedFlow(holder.target as CoroutineScope, event))
            }
            1 -> {
                val ownerStore = owner as PageStore
                val direction = scope as LoadDirection
                // The snapshot is recorded against the direction fixed when this emitter was
                // built, so one emitter serves a single load direction.
                ownerStore.collectSnapshot(direction, value as ItemSnapshot)
            }
            2 -> {
                val entry = value as PageEntry
                val source = scope as ConfigHolder
                val downstream = owner as FlowCollector<Any?>
                // The config is read from source on each emission, not captured when the emitter
                // was built.
                downstream.emit(ItemSnapshot(source.config, entry))
            }
            3 -> {
                // Retries every direction whose last load failed.
                val holder = owner as ViewModelHolder
                val guarded = holder.parent.pageStore.guardedState
                // The direction states are read and the store settings applied in one locked step.
                // The checks below then act on that captured snapshot, even after earlier retries
                // in this call have changed the live state.
                val states = guarded.mutex.withLock {
                    val state = guarded.state
                    val current = state.directionStates
                    state.applySettings(holder.parent.pageStore.settings)
                    current
                }
                // Directions are checked in the order refresh, prepend, append, and each failed
                // one is retried on its own, so two failed directions cause two retries.
                if (states.refresh is FailedState) {
                    retryFailed(holder, LoadDirection.REFRESH)
                }
                if (states.prepend is FailedState) {
                    retryFailed(holder, LoadDirection.PREPEND)
                }
                if (states.append is FailedState) {
                    retryFailed(holder, LoadDirection.APPEND)
                }
            }
            4 -> {
                val holder = scope as ScopeHolder
                val p = value as PageEntry
                val prefetchDistance = (holder.target as PagerHolder).pager.config.prefetchDistance
                // An entry is dropped only when both negated offsets are within prefetchDistance.
                // With a distance of 5, offsets -3 and 2 become 3 and -2, both at most 5, so
                // nothing is emitted. Offsets -7 and 0 give 7, which is more than 5, so the entry
                // is forwarded unchanged.
                if (!(p.leadingOffset * -1 <= prefetchDistance && p.trailingOffset * -1 <= prefetchDistance)) (owner as FlowCollector<Any?>).emit(value)
            }
            5 -> {
                val resource = value as ViewState<*>
                val activity = owner as LeaderboardActivity
                val data = resource.data
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.paginator?.setFooterVisibility(View.GONE)
                        val resp = data as BaseResponse<*>?
                        activity.paginator?.onPageLoaded(((resp?.result as LeaderboardResponseModel?)?.records?.size ?: 0) > 0, (resp?.result as LeaderboardResponseModel?)?.records, resp?.message.toString())
                    }
                    ResourceStatus.ERROR -> {
                        activity.paginator?.setFooterVisibility(View.GONE)
                        val throwable = resource.throwable
                        // With a throwable present, the error is reported through ErrorMessages
                        // and, if a paginator exists, handed to it, and emission ends there.
                        // Without a throwable, or without a paginator, the code goes on to report
                        // an empty page with the response message.
                        if (throwable != null) {
                            ErrorMessages.handleError(activity.mContext, throwable)
                            val paginator = activity.paginator
                            if (paginator != null) {
                                paginator.onError(throwable)
                                return
                            }
                        }
                        val resp = data as BaseResponse<*>?
                        activity.paginator?.onPageLoaded(false, null, resp?.message.toString())
                    }
                    // Loading only shows the footer and makes no page callback.
                    ResourceStatus.LOADING -> activity.paginator?.setFooterVisibility(View.VISIBLE)
                    else -> {
                        // Any other status hides the footer and makes no paginator call.
                        activity.paginator?.setFooterVisibility(View.GONE)
                        val resp = data as BaseResponse<*>?
                        resp?.message
                    }
                }
            }
            6 -> {
                // Kind 6 only forwards: the result and the ListenerRef taken from scope go to the
                // ResultHandler in owner.
                val res = value as ConstraintStateResult
                val listener = scope as ListenerRef
                (owner as ResultHandler).handle(listener, res)
            }
            7 -> {
                val resource = value as ViewState<*>
                // Same status handling as the leaderboard branch, but through the activity's
                // pagination field and NotificationResponseModel records.
                val activity = owner as NotificationsActivity
                val data = resource.data
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.pagination?.setFooterVisibility(View.GONE)
                        val resp = data as BaseResponse<*>?
                        activity.pagination?.onPageLoaded(((resp?.result as NotificationResponseModel?)?.records?.size ?: 0) > 0, (resp?.result as NotificationResponseModel?)?.records, resp?.message.toString())
                    }
                    ResourceStatus.ERROR -> {
                        activity.pagination?.setFooterVisibility(View.GONE)
                        val throwable = resource.throwable
                        if (throwable != null) {
                            ErrorMessages.handleError(activity.mContext, throwable)
                            val pagination = activity.pagination
                            if (pagination != null) {
                                pagination.onError(throwable)
                                return
                            }
                        }
                        val resp = data as BaseResponse<*>?
                        activity.pagination?.onPageLoaded(false, null, resp?.message.toString())
                    }
                    ResourceStatus.LOADING -> activity.pagination?.setFooterVisibility(View.VISIBLE)
                    else -> {
                        activity.pagination?.setFooterVisibility(View.GONE)
                        val resp = data as BaseResponse<*>?
                        resp?.message
                    }
                }
            }
            else -> {
                val resource = value as ViewState<*>
                // Same status handling again, for RewardHistoryActivity through paginationHelper
                // and RewardHistoryResponseModel records.
                val activity = owner as RewardHistoryActivity
                val data = resource.data
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        activity.paginationHelper?.setFooterVisibility(View.GONE)
                        val resp = data as BaseResponse<*>?
                        activity.paginationHelper?.onPageLoaded(((resp?.result as RewardHistoryResponseModel?)?.records?.size ?: 0) > 0, (resp?.result as RewardHistoryResponseModel?)?.records, resp?.message.toString())
                    }
                    ResourceStatus.ERROR -> {
                        activity.paginationHelper?.setFooterVisibility(View.GONE)
                        val throwable = resource.throwable
                        if (throwable != null) {
                            ErrorMessages.handleError(activity.mContext, throwable)
                            val paginationHelper = activity.paginationHelper
                            if (paginationHelper != null) {
                                paginationHelper.onError(throwable)
                                return
                            }
                        }
                        val resp = data as BaseResponse<*>?
                        activity.paginationHelper?.onPageLoaded(false, null, resp?.message.toString())
                    }
                    ResourceStatus.LOADING -> activity.paginationHelper?.setFooterVisibility(View.VISIBLE)
                    else -> {
                        activity.paginationHelper?.setFooterVisibility(View.GONE)
                        val resp = data as BaseResponse<*>?
                        resp?.message
                    }
                }
            }
        }
    }

    /**
     * Retries one direction in three separately locked phases: preparing the shared state, reading
     * the pending entry, and, after retryLoad, re-reading the refresh state. The mutex is released
     * between phases, so each phase sees whatever other coroutines wrote in the meantime.
     */
    private suspend fun retryFailed(holder: ViewModelHolder, direction: LoadDirection) {
        val guarded = holder.parent.pageStore.guardedState
        guarded.mutex.withLock {
            holder.parent.pageStore.prepareRetry(guarded.state, direction)
        }
        val store = holder.parent.pageStore
        // The direction with ordinal 0 is retried with no entry. Every other direction uses the
        // entry pending for it, which may itself be null.
        val entry = if (direction.ordinal == 0) {
            null
        } else {
            val current = holder.parent.pageStore.guardedState
            current.mutex.withLock { current.state.pendingEntries[direction] as PageEntry? }
        }
        store.retryLoad(direction, entry)
        // Only a refresh retry can start a new refresh, launched in this emitter's scope field,
        // which must therefore be a CoroutineScope for kind 3.
        if (direction == LoadDirection.REFRESH) {
            val current = holder.parent.pageStore.guardedState
            val refreshState = current.mutex.withLock {
                current.state.directionStates.stateFor(LoadDirection.REFRESH)
            }
            // Start a new refresh unless the refresh is still failed.
            if (refreshState !is FailedState) {
                PageStore.launchRefresh(holder.parent.pageStore, scope as CoroutineScope)
            }
        }
    }
}
