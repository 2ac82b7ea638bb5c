/*
 * Applies a promo code from params in the scope from Helpers.createIoScope for result. The
 * MatchViewModel gets the outcome under code 0.
 */
package app.contest

import api.flows.*
import helpers.Helpers
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

fun promoCodeLauncher(result: Any, owner: MatchViewModel, params: HashMap<String, Any?>) {
    // The Job is discarded, so the request cannot be cancelled or awaited from here.
    Helpers.createIoScope(result).launch {
        // flowOn moves only the upstream to IO, and catch never sees exceptions thrown inside
        // StateEmitter.
        ApplyPromoCodeFlow(owner.repository, params)().flowOn(Dispatchers.IO)
            .catch(ErrorStateContinuation(owner, null, 0))
            .collect(StateEmitter(owner, 0))
    }
}
