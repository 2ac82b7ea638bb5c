/*
 * Works like the plain OTP resend but calls apiResendOtpPhoneNumber. The holder's apiHelper is
 * cast to CommonParams, params go through addCommonParams, and the one response is emitted as
 * SUCCESS.
 */
package api.flows

import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.core.ApiHolder

class ResendOtpPhoneFlow(
    private val apiRepository: ApiHolder,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        // The cast throws if apiHelper is any other type, and in that case no request is sent.
        val baseResponse = with(apiRepository.apiHelper as CommonParams) {
            addCommonParams(params)
            apiService.apiResendOtpPhoneNumber(params)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
