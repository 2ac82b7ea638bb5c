/*
 * Verifies a phone OTP from entries through VerifyOtpForPhoneFlow. The ContestViewModel gets the
 * failure or the result under code 15, and the caller stays suspended until the flow ends.
 */
package app.contest

import api.flows.VerifyOtpForPhoneFlow
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class PhoneOtpCheckTask(
    private val owner: ContestViewModel,
    private val entries: HashMap<String, Any?>,
) {
    /**
     * flowOn affects only the operators above it, so the collector keeps the caller's context.
     */
    suspend fun run() {
        owner.repository.run {
            // The cast is unchecked, so a non-String value in entries fails only where it is read.
            VerifyOtpForPhoneFlow(this, entries as HashMap<String?, String?>)()
        }
            .flowOn(Dispatchers.IO)
            .catch(MultiErrorStateContinuation(owner, 15))
            .collect(SuccessCollector(owner, 15))
    }
}
