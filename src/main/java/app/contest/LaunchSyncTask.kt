package app.contest

import api.flows.FetchNotificationListFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LaunchSyncTask(
    private val viewModel: ContestViewModel,
    private val param: HashMap<String, Any?>
) {

    fun start(scope: CoroutineScope) {
        scope.launch {
            // flowOn moves only the request onto IO. catch handles upstream failures only, never
            // those thrown inside SuccessCollector. Both handlers are created with 6, the
            // notification list's notificationsState.
            flow { FetchNotificationListFlow(viewModel.repository, param as HashMap<String, String>)(this) }.flowOn(Dispatchers.IO)
                .catch(MultiErrorStateContinuation(viewModel, 6))
                .collect(SuccessCollector(viewModel, 6))
        }
    }
}
