package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class FlowLaunchTaskG(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Returns right after launching; completion is not observed here.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            FlowCollectTaskF(owner, entries).run()
        }
    }
}
