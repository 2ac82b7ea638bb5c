/*
 * Runs apiGetContest inside a cold Flow and emits one SUCCESS ViewState with the response; nothing
 * runs until the flow is collected.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetContestFlow(private val provider: ApiProvider, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val commonParams=provider.apiHelper
        // This must come before the call, because the same params map goes to the service next.
        // Each collection repeats this step on that map.
        commonParams.addCommonParams(params)
        val response = commonParams.apiService.apiGetContest(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
