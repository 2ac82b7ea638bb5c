/*
 * Wraps apiGetWinningBreakup in a cold Flow using the provider's apiHelper, and emits the response
 * as a single SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetWinningBreakupFlow(private val provider: ApiProvider, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val commonParams = provider.apiHelper
        // Works on the caller's params map itself before the call; a null map is passed on
        // unchanged to both steps.
        commonParams.addCommonParams(params)
        val response = commonParams.apiService.apiGetWinningBreakup(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
