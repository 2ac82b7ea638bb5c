package api.flows

import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.core.ApiHolder

/**
 * Submits KYC data as a multipart request. The text fields are a map of RequestBody values, and
 * the files are separate parts. addEncodedParams, not addCommonParams, prepares that map before
 * apiUpdateKYC gets both the fields and the documents.
 */
class UpdateKycFlow(
    private val apiRepository: ApiHolder,
    private val params: HashMap<String, RequestBody?>,
    private val documents: ArrayList<MultipartBody.Part>,
) {

    suspend operator fun invoke(emit: FlowCollector<ViewState<BaseResponse<*>>>) {
        val baseResponse = with(apiRepository.apiHelper as CommonParams) {
            // Runs on the same map object that is then sent, so it has to come before the upload
            // call.
            addEncodedParams(params)
            apiService.apiUpdateKYC(params, documents)

        }
        emit.emit(ViewState(ResourceStatus.SUCCESS, baseResponse, null, null))

    }
}
