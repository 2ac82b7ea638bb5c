package app.network

/**
 * Collectors cast data themselves. The renderers here expect a BaseResponse or null.
 */
data class ViewState(
    val status: ResourceStatus,
    val data: Any?,        // loosely-typed
    val message: String?,
    val throwable: Throwable?
)
