/*
 * Drives paged loading of a RecyclerView list and the status panel around it. The constructor
 * wires the retry button to the callback's onRefresh and attaches a scroll listener that receives
 * this loader. Results come back through onPageLoaded or onPageError, which update the shared
 * items list, the isReady and isEndReached flags, the footer and the message container. A trailing
 * null in items is the loading row: each path removes it before changing the list, and a new one
 * is appended only after a full page. pageNumber decides whether errors fill the container on page
 * 1 or appear as a toast.
 */
package app.pagination

import adapters.PaginationScrollListener
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.StringRes
import app.di.ViewIds
import app.network.NoInternetException
import dialogs.DialogHelper
import errors.ErrorMessages
import helpers.Helpers

class PaginationLoader(
    val context: Context,
    val container: View?,
    val items: ArrayList<Any?>,
    val recyclerView: RecyclerView,
    val layoutManager: LinearLayoutManager,
    val footerView: View?,
    val paginationCallback: PagingListener
) {

    /**
     * Looked up once at construction; each view is null when container is null or the id is not
     * found, so every later use goes through a safe call.
     */
    val titleView: TextView? = container?.findViewById(ViewIds.txtTitle)
    val messageView: TextView? = container?.findViewById(ViewIds.txtMsg)
    val retryButton: Button? = container?.findViewById(ViewIds.btnRetry)

    /**
     * Set only by onPageLoaded and onPageError; the scroll listener gets this instance and so can
     * read both.
     */
    var isEndReached = false
    var isReady = true

    /**
     * Page 1 is the first screen: its errors fill the container, the footer may show, and a
     * successful load scrolls to the top.
     */
    var pageNumber = 1

    init {
        retryButton?.setOnClickListener {
            onTryAgainClick()
        }

        recyclerView.addOnScrollListener(
            PaginationScrollListener(this, 2)
        )
    }

    private fun onTryAgainClick() {
        paginationCallback.onRefresh()
    }

    /**
     * The defaults hide the container, retry button and title, so showMessage(message = x) sets
     * the text but hides the whole panel.
     */
    fun showMessage(
        show: Int = View.GONE,
        retry: Int = View.GONE,
        title: Int = View.GONE,
        message: String?
    ) {

        container?.let {

            it.visibility = show
            messageView?.text = message
            retryButton?.visibility = retry
            titleView?.visibility = title
        }
    }

    /**
     * The footer follows show only on page 1; on any later page it is hidden whatever show is.
     */
    fun showFooter(show: Int) {

        val footer = footerView ?: return

        if (pageNumber == 1) {
            try {
                footer.visibility = show
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            footer.visibility = View.GONE
        }
    }

    fun setFooterVisibility(show: Int) = showFooter(show)

    fun onError(t: Throwable) = onPageError(t)

    fun onPageError(t: Throwable) {

        showFooter(View.GONE)
        showMessage(message = "")

        when (t) {

            is NoInternetException -> {

                // With rows already on screen, a lost connection sets isReady false and clears
                // isEndReached.
                if (items.size > 0) {
                    isReady = false
                    isEndReached = false
                }

                if (pageNumber == 1) {

                    showMessage(
                        show = View.VISIBLE,
                        retry = View.VISIBLE,
                        title = View.VISIBLE,
                        message = context.getString(StringRes.error_no_internet)
                    )

                } else {

                    // After page 1 the rows already shown stay, and the error appears only as a
                    // toast.
                    val message = context.getString(StringRes.error_no_internet)

                    DialogHelper.showToast(context, message)
                }
            }

            else -> {

                if (pageNumber == 1) {

                    showMessage(
                        show = View.VISIBLE,
                        retry = View.VISIBLE,
                        title = View.VISIBLE,
                        message = ErrorMessages.getErrorMessage(context, t)
                    )
                }
            }
        }

        /* remove footer */

        if (items.size > 0 && Helpers.elementFromEnd(1, items) == null) {

            // The trailing null is removed first, and items.size is then the index it had.
            // Example: 21 items with the null at index 20 leave 20 items and a removal at position
            // 20.
            items.removeAt(items.size - 1)

            recyclerView.getAdapter()?.notifyItemRangeRemoved(
                items.size,
                1
            )
        }
    }

    fun onPageLoaded(
        success: Boolean,
        list: ArrayList<out Any?>?,
        message: String?
    ) {

        showFooter(View.GONE)
        showMessage(message = message)

        if (success) {

            isEndReached = false
            isReady = true

            // The old loading row is dropped before new rows are appended, so a null never ends up
            // between pages.
            if (items.size > 0 && Helpers.elementFromEnd(1, items) == null) {
                items.removeAt(items.size - 1)
            }

            list?.let {
                items.addAll(it)
            }

            // a trailing null item stands for the loading footer
            if ((list?.size ?: 0) < 20) {
                // The check counts this page, not all items: 15 rows marks the end, while 20 rows
                // add a placeholder after them.
                isEndReached = true
            } else {
                items.add(null)
            }

            // The adapter is told the whole list changed, because the removal and the insertions
            // both happened before this call.
            recyclerView.getAdapter()?.notifyDataSetChanged()

            if (pageNumber == 1) {
                recyclerView.scrollToPosition(0)
            }

        } else {

            if (items.size > 0 && Helpers.elementFromEnd(1, items) == null) {

                items.removeAt(items.size - 1)

                recyclerView.getAdapter()?.notifyItemRangeRemoved(
                    items.size,
                    1
                )
            }
        }

        // An empty first page shows only the container and message, with no retry button or title.
        if (pageNumber == 1 && items.isEmpty()) {
            showMessage(
                show = View.VISIBLE,
                message = message
            )
        }
    }
}
