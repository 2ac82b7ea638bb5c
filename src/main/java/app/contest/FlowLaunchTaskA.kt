package app.contest

import helpers.Helpers
import java.util.HashMap
import kotlinx.coroutines.launch

class FlowLaunchTaskA(
    private val owner: ResponseStateViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * Returns once the coroutine is started; the launched Job is dropped, not awaited.
     */
    fun run() {
        // the wrapping block is always resumed with Unit
        Helpers.createIoScope(Unit).launch {
            ReloadAuthorsCollector(owner, entries).run()
        }
    }
}
