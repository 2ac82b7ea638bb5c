/*
 * Resends an OTP by calling apiResendOtp with params that addCommonParams has handled, using the
 * holder's apiHelper cast to CommonParams. The result is emitted once as a SUCCESS ViewState.
 */
package api.flows

import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.core.ApiHolder

class ResendOtpFlow(
    private val apiRepository: ApiHolder,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        val baseResponse = with(apiRepository.apiHelper as CommonParams) {
            addCommonParams(params)
            apiService.apiResendOtp(params)

        }
        // An exception from the cast or from the call leaves invoke without emitting anything.
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
