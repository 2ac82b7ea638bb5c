package app.network

/**
 * Where a request stands, as carried by [ViewState]: INITIATE before any request, LOADING while
 * it runs, then SUCCESS or ERROR; CANCELLED when the caller gave it up.
 */
enum class ResourceStatus {
    INITIATE,
    LOADING,
    SUCCESS,
    ERROR,
    CANCELLED,
}
