package app.contest

import api.flows.UpdateProfileFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun CoroutineScope.launchRepositoryCollector(repository: ContestViewModel, params: HashMap<String, Any>) =
    launch {
        // Runs UpdateProfileFlow on IO. catch only sees upstream errors, so a failure inside
        // SuccessCollector fails the launched Job.
        flow(UpdateProfileFlow(repository.repository, params))
            .flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(repository, 10))
            .collect(SuccessCollector(repository, 10))
    }
