/*
 * Gets over statistics through the wrapper's target, which is cast to CommonParams at collection
 * time; common params are added to the map first, and the response is emitted as SUCCESS.
 */
package api.flows

import app.media.TargetWrapper as DelegatingWrapper
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.flow.flow

class OverStatisticsFlow(
    private val repository: DelegatingWrapper,
    private val params: HashMap<String, Any?>
) {
    fun build() = flow {
        val api = (repository.target as CommonParams)
        api.addCommonParams(params)
        val apiResponse = api.apiService.apiGetOverStatistics(params)
        emit(ViewState(ResourceStatus.SUCCESS, apiResponse, null, null))
    }
}
