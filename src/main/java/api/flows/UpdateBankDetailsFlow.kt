package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow

class UpdateBankDetailsFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, Any?>,
    private val bankDetails: ArrayList<Any?>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.getApiHelper
        // Uses encoded params rather than common params. bankDetails goes to the request
        // separately and is not touched here.
        apiHelper.addEncodedParams(params)

        val apiService = apiHelper.apiService

        val data: BaseResponse = apiService.apiUpdateBankDetails(params, bankDetails)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
