package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class FlowLaunchTaskF(
    private val owner: ResponseStateViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Launch and return; the Job is dropped, so this call cannot await it.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            FlowCollectTaskD(owner, entries).run()
        }
    }
}
