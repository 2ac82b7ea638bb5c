/*
 * Turns list scrolling into page requests, using the loader's flags so a page is asked for only
 * while the loader is ready.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.pagination.PaginationLoader

/**
 * Asks the loader's screen for the next page once the list shows a row within threshold rows of
 * its end, while the loader is ready and has not reached the last page.
 */
class PaginationScrollListener(
    private val loader: PaginationLoader,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!loader.isReady || loader.isEndReached) return
        val layoutManager = loader.layoutManager
        // With threshold 5 and 20 rows, the request fires once row 15 or a later row is visible.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - threshold) {
            // Not ready again until onPageLoaded or a retry, so one scroll asks for one page.
            loader.isReady = false
            // Bumped first, so onLoadMore receives the number of the page being asked for.
            loader.pageNumber++
            loader.paginationCallback.onLoadMore(loader.pageNumber)
        }
    }
}
