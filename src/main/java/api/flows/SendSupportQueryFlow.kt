/*
 * Sends a support query through apiSendQueryForSupport after addCommonParams runs on the params
 * map. It uses an ApiHelperHolder helper without a cast and emits the response once as SUCCESS.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class SendSupportQueryFlow(
    private val apiProvider:ApiHelperHolder,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        val baseResponse = with(apiProvider.apiHelper) {
            addCommonParams(params)
            apiService.apiSendQueryForSupport(params)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
