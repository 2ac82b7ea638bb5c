/*
 * Builds, but does not start, a coroutine body; only when run on a scope does it launch a child
 * that streams the profile update from the IO dispatcher into the view model.
 */
package app.contest

import api.flows.UpdateProfileFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The coroutine body that updates the profile; the answer lands in profileUpdateState. */
fun LaunchRepositoryCollector(repository: ContestViewModel, params: HashMap<String, Any?>): suspend CoroutineScope.() -> Unit = {
    launch {
        // The built object is invoked with this flow's collector, so whatever it emits passes down
        // to SuccessCollector.
        flow { UpdateProfileFlow(repository.repository, params as HashMap<String, String>)(this) }
            .flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(repository, 10))
            .collect(SuccessCollector(repository, 10))
    }
}
