/*
 * Calls apiVerifyReferralCode in a cold Flow after adding common params, and emits the response as
 * a single SUCCESS ViewState.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyReferralCodeFlow(private val holder: ApiHolder, private val params: HashMap<String?, String?>?) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        // The cast to CommonParams is checked on each collection; if holder.apiHelper is another
        // type, ClassCastException reaches the collector and nothing is emitted.
        val provider = holder.apiHelper as CommonParams
        provider.addCommonParams(params)
        val response = provider.apiService.apiVerifyReferralCode(params)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
