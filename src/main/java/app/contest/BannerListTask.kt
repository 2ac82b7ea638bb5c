/*
 * Collects the banner list flow from owner's repository, with its upstream on IO. StateEmitter and
 * ErrorStateContinuation both get owner and 3, for values and upstream errors.
 */
package app.contest

import api.flows.GetBannerListFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class BannerListTask(
    private val owner: MatchViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * The flow builder is cold, so nothing reaches the repository until collect starts.
     */
    suspend fun run() {
        owner.repository.run {
            GetBannerListFlow(this, entries)()
        }
            .flowOn(Dispatchers.IO)
            .catch(ErrorStateContinuation(owner, 3))
            .collect(StateEmitter(owner, 3))
    }
}
