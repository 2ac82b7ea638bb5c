/*
 * Calls apiUserSignOut after adding common params to the given map, and emits the response as one
 * SUCCESS ViewState.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserSignOutFlow(private val holder: ApiHolder, private val params: HashMap<String, String>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val apiHolder = holder.apiHelper as CommonParams
        apiHolder.addCommonParams(params)
        // Only success is modelled here; a failure thrown by apiUserSignOut skips the emit and
        // propagates to whoever collects.
        val response = apiHolder.apiService.apiUserSignOut(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
