/*
 * Sends the user's GST update from params and reports the outcome to the ContestViewModel. run
 * suspends until the flow ends.
 */
package app.contest

import api.flows.UpdateUserGstFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GstNumberUpdate(
    private val viewModel: ContestViewModel,
    private val params: HashMap<String, Any?>
) {
    suspend fun run() {
        // The upstream runs on IO, and code 12 tags both the error path and the success path.
        val flow = UpdateUserGstFlow(viewModel.repository, params as HashMap<String, String>)()
            .flowOn(Dispatchers.IO).catch(MultiErrorStateContinuation(viewModel,12))
        // An exception thrown inside SuccessCollector is outside catch and propagates out of run.
        flow.collect( SuccessCollector(viewModel,12))
    }

}
