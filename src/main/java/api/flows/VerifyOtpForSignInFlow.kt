/*
 * Calls apiVerifyOtpForSignIn with the caller's params, first passed through addCommonParams, and
 * emits one SUCCESS ViewState when collected.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyOtpForSignInFlow(private val holder: ApiHolder, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val provider = holder.apiHelper as CommonParams
        provider.addCommonParams(params)
        val response = provider.apiService.apiVerifyOtpForSignIn(params)
        // The ViewState's last two fields are always null on this path, and the response it
        // carries is nullable by type.
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
