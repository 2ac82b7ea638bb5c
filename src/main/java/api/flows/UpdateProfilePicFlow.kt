/*
 * Sends a multipart request: it prepares the RequestBody params, calls apiUpdateProfilePic with
 * the file parts, and emits one SUCCESS ViewState each time it is collected.
 */
package api.flows

import app.core.ApiHolder
import app.network.CommonParams
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateProfilePicFlow(
    private val holder: ApiHolder,
    private val params: HashMap<String, RequestBody?>?,
    private val files: ArrayList<MultipartBody.Part>?,
) {
    operator fun invoke(): Flow<ViewState<BaseResponse<*>?>> = flow {
        val provider = holder.apiHelper as CommonParams
        // The values are RequestBody parts, so the encoded variant is used; the same map then goes
        // to the service together with files.
        provider.addEncodedParams(params)
        val response = provider.apiService.apiUpdateProfilePic(params, files)
        emit(ViewState(ResourceStatus.SUCCESS, response, null, null))
    }
}
