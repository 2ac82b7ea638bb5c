/*
 * Holds the server helper for the flows.
 */
package app.core

import app.network.CommonParams

/**
 * Hands the flows the CommonParams through which they call the server. Set apiHelper before a
 * flow is collected.
 */
class ApiHolder {
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var apiHelper: CommonParams
}
