/*
 * Collects the contest flow into the view model through FetchResultSink, and sends upstream errors
 * to ErrorHandler. If the coroutine is cancelled while the flow is built or collected, it writes a
 * CANCELLED state to contestsState instead.
 */
package app.contest

import api.flows.GetContestFlow
import app.network.ResourceStatus
import app.network.ViewState
import com.ixmeza.fantasy.models.BaseResponse
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class ContestFetch(
    private val repository: ContestViewModel2,
    private val params: HashMap<String, Any?>
) {
    suspend fun run() {
        // The try also covers collect, so cancellation during collection lands here too.
        try {
            // This cast is unchecked under generic erasure, so no value in params is checked to be
            // a String here.
            val flow = GetContestFlow(repository.repository, params as HashMap<String, String>)()
                .flowOn(Dispatchers.IO)
                .catch(ErrorHandler(repository, 4))
            flow.collect(FetchResultSink(repository, 3))
        } catch (cancelled: CancellationException) {
            // The state holds an empty BaseResponse and no error object. The exception is not
            // rethrown, so run returns normally after setting it.
            repository.contestsState.value = ViewState(
                ResourceStatus.CANCELLED, BaseResponse(), "Request Cancelled", null
            )
        }

    }


}
