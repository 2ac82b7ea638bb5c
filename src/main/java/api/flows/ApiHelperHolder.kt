package api.flows

import app.network.CommonParams

// Every variant holds the helper the same way.
class ApiHelperHolder(
    val apiHelper: CommonParams,
    variant :Int)  {

}
