/*
 * Turns the view-state emissions of the transaction screen into calls on the fragment's pagination
 * loader and progress views. type selects the branch: 0 drives the loader footer for general
 * transaction pages, and any other value drives the content progressView for Withdraw/TDS pages.
 * Apart from the indicator, both branches handle SUCCESS, ERROR and LOADING the same way. A
 * SUCCESS, or an ERROR without a throwable, ends in onPageLoaded; an ERROR with a throwable ends
 * in onPageError.
 */
package app.transactionhistory

import app.network.ResourceStatus
import android.view.View
import app.binding2.RecyclerFooterBinding
import errors.ErrorMessages
import app.network.ViewState
import app.util.ViewUtils
import com.ixmeza.fantasy.models.BaseResponse
import com.ixmeza.fantasy.models.TransactionResponseModel
import com.ixmeza.fantasy.models.WithdrawTransactionResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TransactionStateCollector(
    val fragment: TransactionHistoryFragment,
    val scope: CoroutineScope,
    val type: Int
) : FlowCollector<Any?> {
    /**
     * Every emitted value must be a ViewState, because anything else fails the cast.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val it = value as ViewState<*>

                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        fragment.pagingHelper?.showFooter(View.GONE)
                        val baseResponse = it.data as BaseResponse<TransactionResponseModel?>?
                        if (fragment.pagingHelper != null) {
                            // hasMore is true only when the page holds at least one record. A page
                            // of 20 rows gives true, while an empty list, a missing list or a null
                            // response gives false, and the last two also pass a null list.
                            fragment.pagingHelper!!.onPageLoaded((baseResponse?.result?.records?.size?:0) > 0, baseResponse?.result?.records as ArrayList<Any?>?, baseResponse?.message.toString())
                        }
                    }

                    ResourceStatus.ERROR -> {
                        fragment.pagingHelper?.showFooter(View.GONE)
                        val fe = it.throwable
                        // With a throwable, the user sees the error and the loader is told of the
                        // failure, and the return keeps the data-only path below from also
                        // running. If the loader is null, the message is still shown.
                        if (fe != null) {
                            ErrorMessages.show(fragment.requireContext(), fe)
                            if (fragment.pagingHelper != null) {
                                fragment.pagingHelper!!.onPageError(fe)
                                return
                            }
                        }

                        // An error without a throwable is reported as a final, empty page that
                        // carries the response's message.
                        if (fragment.pagingHelper != null) {
                            val baseResponse1 = it.data as BaseResponse<TransactionResponseModel?>?
                            fragment.pagingHelper!!.onPageLoaded(false, null, baseResponse1?.message.toString())
                        }
                    }

                    ResourceStatus.LOADING -> {
                        // The footer is visible only while a page is in flight; every other status
                        // hides it.
                        fragment.pagingHelper?.showFooter(View.VISIBLE)
                    }

                    else -> {
                        fragment.pagingHelper?.showFooter(View.GONE)
                        val baseResponse = it.data as BaseResponse<TransactionResponseModel?>?
                        baseResponse?.message
                    }
                }
            }
            else-> {
                val it = value as ViewState<*>
                // This branch shows progress in the content area's progressView instead of the
                // loader footer.
                val progressBinding = fragment.binding

                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        ViewUtils.hide((progressBinding as RecyclerFooterBinding).contentBinding.progressView)
                        val baseResponse = it.data as BaseResponse<WithdrawTransactionResponseModel?>?
                        if (fragment.pagingHelper != null) {
                            // Same hasMore rule as in the type 0 branch: more pages are expected
                            // only if this page returned at least one record.
                            fragment.pagingHelper!!.onPageLoaded((baseResponse?.result?.records?.size?:0) > 0, baseResponse?.result?.records as ArrayList<Any?>?, baseResponse?.message.toString())
                        }
                    }

                    ResourceStatus.ERROR -> {
                        ViewUtils.hide((progressBinding as RecyclerFooterBinding).contentBinding.progressView)
                        val fe = it.throwable
                        if (fe != null) {
                            ErrorMessages.show(fragment.requireContext(), fe)
                            if (fragment.pagingHelper != null) {
                                fragment.pagingHelper!!.onPageError(fe)
                                return
                            }
                        }

                        if (fragment.pagingHelper != null) {
                            val baseResponse1 = it.data as BaseResponse<WithdrawTransactionResponseModel?>?
                            fragment.pagingHelper!!.onPageLoaded(false, null, baseResponse1?.message.toString())
                        }
                    }

                    ResourceStatus.LOADING -> {
                        // Shown only for LOADING; every other status hides it again.
                        ViewUtils.show((progressBinding as RecyclerFooterBinding).contentBinding.progressView)
                    }

                    else -> {
                        ViewUtils.hide((progressBinding as RecyclerFooterBinding).contentBinding.progressView)
                        val baseResponse = it.data as BaseResponse<WithdrawTransactionResponseModel?>?
                        baseResponse?.message
                    }
                }
            }
        }
    }
}
