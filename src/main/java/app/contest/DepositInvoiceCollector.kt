/*
 * Downloads a deposit invoice on the IO dispatcher; failures go to ErrorStateHandler and results
 * to ResultCollector, both tagged 4 on the same view model.
 */
package app.contest

import api.flows.DownloadDepositInvoiceFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun depositInvoiceCollector(repository: ResponseStateViewModel, params: HashMap<String, Any?>) =
    DownloadDepositInvoiceFlow(repository.repository, params).build()
        .flowOn(Dispatchers.IO)
        .catch(ErrorStateHandler(repository, 4))
        .collect(ResultCollector(repository, 4))
