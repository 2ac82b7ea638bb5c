/*
 * Uses an ApiHelperHolder, whose apiHelper is already a CommonParams and needs no cast. Params go
 * through addCommonParams, then apiGetSocialLinks is called, and its response is emitted once as
 * SUCCESS.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchSocialLinksFlow(
    private val apiProvider:ApiHelperHolder,
    private val params: HashMap<String, String>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        val baseResponse = with(apiProvider.apiHelper) {
            addCommonParams(params)
            apiService.apiGetSocialLinks(params)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
