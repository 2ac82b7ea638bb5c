package app.contest

import api.flows.UpdateMatchReminderFlow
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
            // those thrown inside SuccessCollector. Both handlers are created with 10.
            flow(UpdateMatchReminderFlow(viewModel.repository, param)).flowOn(Dispatchers.IO)
                .catch(ContestFlowCoroutine(viewModel))
                .collect(SuccessCollector(viewModel, 10))
        }
    }
}
