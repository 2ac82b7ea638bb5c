/*
 * Calls apiGetMatchDetails through the CommonParams held as the wrapper's target, and emits one
 * SUCCESS ViewState on each collection.
 */
package api.flows

import app.media.TargetWrapper as DelegatingWrapper
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMatchDetailsFlow(private val wrapper: DelegatingWrapper, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        // The cast is checked when the flow is collected, so a target that is not CommonParams
        // throws ClassCastException to the collector.
        val commonParams = wrapper.target as CommonParams
        commonParams.addCommonParams(params)
        val response = commonParams.apiService.apiGetMatchDetails(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
