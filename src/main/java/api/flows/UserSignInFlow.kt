/*
 * Calls apiUserSignIn with the caller's params after adding common params, and emits a single
 * SUCCESS ViewState per collection.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The map allows null keys and values, and addCommonParams receives this same instance before it
 * is sent.
 */
class UserSignInFlow(private val holder: ApiHolder, private val params: HashMap<String?, String?>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val provider = holder.apiHelper as CommonParams
        provider.addCommonParams(params)
        val response = provider.apiService.apiUserSignIn(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
