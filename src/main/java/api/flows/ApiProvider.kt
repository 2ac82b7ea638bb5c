package api.flows

import app.network.CommonParams

/**
 * Hands the contest flows the CommonParams through which they call the server.
 */
class ApiProvider(val apiHelper: CommonParams)
