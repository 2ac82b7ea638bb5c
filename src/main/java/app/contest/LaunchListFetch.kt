package app.contest

import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchRequestLauncher(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, Any?>,
    private val list: ArrayList<Any?>
) {

    fun run(scope: CoroutineScope) {
        // Fire-and-forget: the caller gets no Job, so it cannot cancel this fetch except through
        // the scope.
        scope.launch { ComputePlayerPointsSuspend(viewModel,params, list).run() }
    }

}
