/*
 * Verifies the sign-in OTP held in joinContest and reports to the ContestViewModel under code 16.
 * The caller stays suspended until collection ends.
 */
package app.contest

import api.flows.VerifyOtpForSignInFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.signInOtpCheckCollector(
    mModel: ContestViewModel,
    joinContest: HashMap<String, Any?>,
) {
    // The repository call runs on Dispatchers.IO and is collected in the caller's context.
    flow {
        // emitAll passes each value of the verify flow on. An exception from that flow reaches the
        // catch block below, but one from SuccessCollector does not.
        emitAll(VerifyOtpForSignInFlow(mModel.repository, joinContest as HashMap<String, String>)())
    }.flowOn(Dispatchers.IO).catch {
        // Handles upstream failures only.
        MultiErrorStateContinuation(mModel, 16)(this, it)
    }.collect(SuccessCollector(mModel,16))
}
