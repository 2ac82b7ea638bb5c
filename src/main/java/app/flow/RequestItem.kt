/*
 * Holds the pieces that queued repository requests are carried by: a request's suspending work,
 * the coroutine context its repository runs requests in, the holder tying a request to that
 * repository, and the block handed to withContext.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** A request queued for a repository (ScreenStateCollector kinds 5 and 7); work runs when it is taken. */
class RequestItem(val work: suspend () -> Unit)

/** The context that a repository's requests run in. */
class RequestRepository(val dispatcher: CoroutineContext)

/** Runs each collected request on its repository's dispatcher (ScreenStateCollector kind 7). */
class RepositoryHolder(val repository: RequestRepository)

/**
 * The block that withContext runs for one request: the request's work, for the collector that
 * took it from its flow.
 */
class SuspendAction(val item: RequestItem, val collector: FlowCollector<*>) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the work sees whatever context withContext has set.
     */
    override suspend fun invoke(scope: CoroutineScope) = item.work()
}
