/*
 * Calls FetchNotificationListFlow on Dispatchers.IO and stores its result in profileState as
 * SUCCESS. An exception from that call goes to setFlowErrorState with FAIL, while one thrown
 * inside collect is not caught here.
 */
package app.contest

import api.flows.FetchNotificationListFlow
import app.network.ResourceStatus
import app.network.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ContestViewModel.fetchContestsFlow(params: HashMap<String, Any?>) {
    flow {
        emit(FetchNotificationListFlow(repository = repository, params = params))
    }
        .flowOn(Dispatchers.IO)
        .catch {
            setFlowErrorState(ResourceStatus.FAIL, it)
        }
        .collect { result ->
            profileState.value = ViewState(ResourceStatus.SUCCESS, result, null, null)
        }
}
