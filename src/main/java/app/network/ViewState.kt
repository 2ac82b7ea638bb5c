/*
 * Carries one UI state: status, optional data, message and error.
 */
package app.network

data class ViewState<T>(
    @JvmField val status: ResourceStatus,
    @JvmField val data: T?,
    @JvmField val message: String?,
    @JvmField val throwable: Throwable?
)
