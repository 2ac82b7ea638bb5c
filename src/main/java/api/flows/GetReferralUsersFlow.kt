/*
 * Fetches referral user data in a cold flow and emits one SUCCESS ViewState, with no error state
 * emitted because exceptions propagate instead.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class GetReferralUsersFlow(
    private val provider: ApiHolder,
    private val params: HashMap<String, Any?>
) {
    operator fun invoke() = flow {
        // A helper of any other type throws ClassCastException here.
        val apiHelper = provider.apiHelper as CommonParams
        apiHelper.addCommonParams(params)
        val apiService = apiHelper.apiService
        val data: BaseResponse<*> = apiService.apiGetReferralUsersData(params)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
