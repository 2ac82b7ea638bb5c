/*
 * Sends the params map through apiUpdateUserPrediction in a cold Flow and emits the response as
 * one SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateUserPredictionFlow(private val provider: ApiProvider, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val commonParams = provider.apiHelper
        // Runs on every collection, so collecting the flow twice applies the common params to the
        // same map again and repeats the call.
        commonParams.addCommonParams(params)
        val response = commonParams.apiService.apiUpdateUserPrediction(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
