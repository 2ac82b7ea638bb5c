/*
 * Uploads a profile picture as multipart parts plus the given request bodies and reports the
 * outcome to the ContestViewModel. run suspends until the flow ends.
 */
package app.contest

import java.util.ArrayList
import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import api.flows.UpdateProfilePicFlow

class ProfilePicUpload(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, RequestBody?>,
    private val list: ArrayList<MultipartBody.Part>
) {
    /**
     * Nothing is launched here, so cancelling the caller's coroutine cancels the upload.
     */
    suspend fun run() {
        // The upstream runs on IO. Failures go to the error continuation and results go to the
        // success collector, both with code 11.
        val flow = UpdateProfilePicFlow(viewModel.repository, params, list)()
            .flowOn(Dispatchers.IO).catch(MultiErrorStateContinuation(viewModel,11))
        // An exception thrown by SuccessCollector is not caught and leaves run.
        flow.collect( SuccessCollector(viewModel,11))
    }

}
