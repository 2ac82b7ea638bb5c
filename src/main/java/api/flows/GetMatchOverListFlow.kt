/*
 * Builds a cold Flow that, once collected, adds the common params and calls apiGetMatchOverList,
 * then emits one SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetMatchOverListFlow(private val provider: ApiProvider, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val commonParams = provider.apiHelper
        commonParams.addCommonParams(params)
        val response = commonParams.apiService.apiGetMatchOverList(params)
        // No loading or error state is emitted here; an exception from the service call ends the
        // flow and reaches the collector.
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
