/*
 * Calls apiUpdateUserGSTNo after adding common params, and wraps the result in one SUCCESS
 * ViewState emitted by a cold Flow.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UpdateUserGstFlow(private val holder: ApiHolder, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        // holder.apiHelper must be a CommonParams; otherwise the cast throws when the flow is
        // collected, not when it is built.
        val provider = holder.apiHelper as CommonParams
        provider.addCommonParams(params)
        val response = provider.apiService.apiUpdateUserGSTNo(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
