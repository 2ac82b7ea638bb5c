/*
 * Fetches signup bonus data by casting the holder's apiHelper to CommonParams, adding common
 * params to the map, calling apiGetSignupBonus, and emitting one SUCCESS ViewState.
 */
package api.flows

import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import app.core.ApiHolder

class FetchSignupBonusFlow(
    private val apiRepository: ApiHolder,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        // The cast is needed because addCommonParams and apiService are reached through
        // CommonParams, and it fails when the helper is of another type.
        val baseResponse = with(apiRepository.apiHelper as CommonParams) {
            addCommonParams(params)
            apiService.apiGetSignupBonus(params)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
