/*
 * Runs addCommonParams on the given map, passes it to apiAddUserPrediction, and emits that
 * response once as a SUCCESS ViewState.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class AddUserPredictionFlow(
    private val apiProvider: ApiProvider,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        val baseResponse = with(apiProvider.apiHelper) {
            addCommonParams(params)
            apiService.apiAddUserPrediction(params)

        }
        // There is no catch, so a failing call throws out of invoke and nothing is emitted.
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
