/*
 * Calls apiContestDownload with the caller's params after addCommonParams runs on that same map,
 * then emits the result once with SUCCESS status.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchContestDownloadFlow(
    private val apiProvider: ApiProvider,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        // addCommonParams must run before the service call, because the same map object is sent.
        val baseResponse = with(apiProvider.apiHelper) {
            addCommonParams(params)
            apiService.apiContestDownload(params)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
