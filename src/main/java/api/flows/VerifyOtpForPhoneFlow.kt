/*
 * Sends the params to apiVerifyOtpForPhoneNumber inside a cold Flow and emits the response as a
 * single SUCCESS ViewState.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyOtpForPhoneFlow(private val holder: ApiHolder, private val params: HashMap<String?, String?>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val provider = holder.apiHelper as CommonParams
        // Runs before the call on the same map, so whatever it puts there is sent along; nullable
        // keys and values pass through as they are.
        provider.addCommonParams(params)
        val response = provider.apiService.apiVerifyOtpForPhoneNumber(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
