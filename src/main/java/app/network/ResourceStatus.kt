/*
 * Request lifecycle states with ordinals 0 (INITIATE) to 4 (CANCELLED); new constants belong after
 * CANCELLED.
 */
package app.network

/**
 * Where a request stands, as carried by [ViewState]: INITIATE before any request, LOADING while
 * it runs, then SUCCESS or ERROR; CANCELLED when the caller gave it up. The collectors that branch
 * on the ordinal read 1 as SUCCESS, 2 as ERROR and 3 as LOADING, so the constants keep this order.
 */
enum class ResourceStatus {
    INITIATE,
    SUCCESS,
    ERROR,
    LOADING,
    CANCELLED,
}
