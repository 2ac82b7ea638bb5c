/*
 * Launches a KYC update on the scope from Helpers.createIoScope and returns without waiting,
 * handing the RequestBody map and the multipart parts to UpdateKycFlow. Upstream runs on the IO
 * dispatcher, failures go to MultiErrorStateContinuation, and emissions go to SuccessCollector.
 */
package app.contest

import helpers.Helpers
import api.flows.UpdateKycFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LaunchListJob(
    private val owner: ContestViewModel,
    private val paramMap: HashMap<String, RequestBody?>,
    private val items: ArrayList<MultipartBody.Part>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(parentScope: CoroutineScope) {
        Helpers.createIoScope(Unit).launch {
            // The flow block is cold, so UpdateKycFlow is only built once collect starts.
            flow { UpdateKycFlow(owner.repository, paramMap, items)(this) }
                .flowOn(Dispatchers.IO)
                .catch(MultiErrorStateContinuation(owner, 9))
                .collect(SuccessCollector(owner, 9))
        }
    }
}
