/*
 * Runs the bank-details update flow on the IO dispatcher and collects it in the caller's context.
 * Upstream errors go to ErrorStateHandler, and each emitted value goes to ResultCollector.
 */
package app.contest

import api.flows.UpdateBankDetailsFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun CoroutineScope.listSyncCollector(
    mModel: ResponseStateViewModel,
    joinContest: HashMap<String, RequestBody?>,
    mList: ArrayList<MultipartBody.Part>,
) {
    flow {
        emitAll(UpdateBankDetailsFlow(mModel.repository, joinContest, mList)())
    }.flowOn(Dispatchers.IO).catch {
        // catch covers only failures from upstream, not ones thrown inside the collector.
        ErrorStateHandler(mModel, 9)(this, it)
    }.collect(ResultCollector(mModel,9))
}
