/*
 * Collects the wallet-transaction flow, passing errors and results to the owner, both tagged 7.
 */
package app.contest

import api.flows.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

suspend fun walletTransactionCollector(owner: ResponseStateViewModel, params: HashMap<String, Any?>) {
    // flowOn moves only the upstream work to IO; the handlers run in the caller's context.
    WalletTransactionFlow(owner.repository, params as HashMap<String, String>)().flowOn(Dispatchers.IO)
        .catch(ErrorStateHandler(owner, 7))
        .collect(ResultCollector(owner, 7))
}
