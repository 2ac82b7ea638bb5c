/*
 * Two callbacks: onLoadMore receives the page number to fetch, and onRefresh starts again with
 * none.
 */
package app.pagination

/**
 * A paged list screen: PaginationScrollListener asks it for the next page, and the retry button of
 * PaginationLoader's message asks it to start again from the first page.
 */
interface PagingListener {
    fun onLoadMore(page: Int)

    fun onRefresh()
}
