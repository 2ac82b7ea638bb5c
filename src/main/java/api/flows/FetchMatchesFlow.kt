/*
 * Fetches matches as a cold flow: on collection the wrapper's target is cast to CommonParams, so
 * any other target throws there, before common params are added and the call is made.
 */
package api.flows

import app.media.TargetWrapper as DelegatingWrapper
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class FetchMatchesFlow(
    private val repository: DelegatingWrapper,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = (repository.target as CommonParams)
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiGetMatches(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
