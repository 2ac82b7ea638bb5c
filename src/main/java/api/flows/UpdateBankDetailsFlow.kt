/*
 * Sends bank details as a multipart request when the flow is collected and emits one SUCCESS
 * ViewState with the response.
 */
package api.flows

import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateBankDetailsFlow(
    private val provider: ApiHelperHolder,
    private val params: HashMap<String, RequestBody?>,
    private val bankDetails: ArrayList<MultipartBody.Part>
) {
    operator fun invoke() = flow {
        val apiHelper = provider.apiHelper
        // The map holds RequestBody values, so addEncodedParams is used here instead of
        // addCommonParams.
        apiHelper.addEncodedParams(params)

        val apiService = apiHelper.apiService

        val data: BaseResponse<*> = apiService.apiUpdateBankDetails(params, bankDetails)
        emit(ViewState(ResourceStatus.SUCCESS, data, null, null))
    }
}
