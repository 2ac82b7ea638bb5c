package app.screens

import android.view.View
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.LeaderboardResponseModel
import com.ixmeza.fantasy.models.NotificationResponseModel
import com.ixmeza.fantasy.models.RewardHistoryResponseModel
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.notifications.NotificationsActivity
import com.ixmeza.fantasy.ui.reward.RewardHistoryActivity
import errors.ErrorMessages
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's roles of app/flow/CollectorEmitter.kt, which stays out of the build: the shrinker
 * merged the paging library's internals into it (its kinds 0 to 4 and 6: page stores, snapshots,
 * retries, constraint results) that reach that library's private parts. Each kind below keeps its
 * number and hands a paged screen's state to its PaginationLoader: 5 the leaderboard, 7 the
 * notifications, any other the reward history.
 */
class CollectorEmitter(
    @JvmField val owner: Any,
    @JvmField val scope: Any,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val resource = value as ViewState<*>
                val activity = owner as LeaderboardActivity
                val data = resource.data
                // 1: loaded, 2: failed, 3: loading
                when (resource.status.ordinal) {
                    1 -> {
                        activity.paginator?.showFooter(View.GONE)
                        val resp = data as BaseResponse<*>?
                        activity.paginator?.onPageLoaded(((resp?.result as LeaderboardResponseModel?)?.records?.size ?: 0) > 0, (resp?.result as LeaderboardResponseModel?)?.records as ArrayList<Any?>?, resp?.message.toString())
                    }
                    2 -> {
                        activity.paginator?.showFooter(View.GONE)
                        val throwable = resource.throwable
                        // With both a throwable and a paginator, onError is the only report and
                        // onPageLoaded is skipped. With no throwable, the page is reported as
                        // loaded with no items.
                        if (throwable != null) {
                            ErrorMessages.handleError(activity.mContext, throwable)
                            val paginator = activity.paginator
                            if (paginator != null) {
                                paginator.onPageError(throwable)
                                return
                            }
                        }
                        val resp = data as BaseResponse<*>?
                        activity.paginator?.onPageLoaded(false, null, resp?.message.toString())
                    }
                    3 -> activity.paginator?.showFooter(View.VISIBLE)
                    else -> {
                        activity.paginator?.showFooter(View.GONE)
                        val resp = data as BaseResponse<*>?
                        resp?.message
                    }
                }
            }
            7 -> {
                val resource = value as ViewState<*>
                val activity = owner as NotificationsActivity
                val data = resource.data
                // 1: loaded, 2: failed, 3: loading
                when (resource.status.ordinal) {
                    1 -> {
                        activity.pagination?.showFooter(View.GONE)
                        val resp = data as BaseResponse<*>?
                        activity.pagination?.onPageLoaded(((resp?.result as NotificationResponseModel?)?.records?.size ?: 0) > 0, (resp?.result as NotificationResponseModel?)?.records as ArrayList<Any?>?, resp?.message.toString())
                    }
                    2 -> {
                        activity.pagination?.showFooter(View.GONE)
                        val throwable = resource.throwable
                        // Same rule as the other screens: onError replaces onPageLoaded only when
                        // both the throwable and the pagination are present.
                        if (throwable != null) {
                            ErrorMessages.handleError(activity.mContext, throwable)
                            val pagination = activity.pagination
                            if (pagination != null) {
                                pagination.onPageError(throwable)
                                return
                            }
                        }
                        val resp = data as BaseResponse<*>?
                        activity.pagination?.onPageLoaded(false, null, resp?.message.toString())
                    }
                    3 -> activity.pagination?.showFooter(View.VISIBLE)
                    else -> {
                        activity.pagination?.showFooter(View.GONE)
                        val resp = data as BaseResponse<*>?
                        resp?.message
                    }
                }
            }
            else -> {
                val resource = value as ViewState<*>
                val activity = owner as RewardHistoryActivity
                val data = resource.data
                // 1: loaded, 2: failed, 3: loading
                when (resource.status.ordinal) {
                    1 -> {
                        activity.paginationHelper?.showFooter(View.GONE)
                        val resp = data as BaseResponse<*>?
                        activity.paginationHelper?.onPageLoaded(((resp?.result as RewardHistoryResponseModel?)?.records?.size ?: 0) > 0, (resp?.result as RewardHistoryResponseModel?)?.records as ArrayList<Any?>?, resp?.message.toString())
                    }
                    2 -> {
                        activity.paginationHelper?.showFooter(View.GONE)
                        val throwable = resource.throwable
                        if (throwable != null) {
                            ErrorMessages.handleError(activity.mContext, throwable)
                            val paginationHelper = activity.paginationHelper
                            if (paginationHelper != null) {
                                paginationHelper.onPageError(throwable)
                                return
                            }
                        }
                        val resp = data as BaseResponse<*>?
                        activity.paginationHelper?.onPageLoaded(false, null, resp?.message.toString())
                    }
                    3 -> activity.paginationHelper?.showFooter(View.VISIBLE)
                    else -> {
                        activity.paginationHelper?.showFooter(View.GONE)
                        val resp = data as BaseResponse<*>?
                        resp?.message
                    }
                }
            }
        }
    }
}
