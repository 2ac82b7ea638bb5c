/*
 * Starts listSyncCollector in a child coroutine of the receiver scope and returns at once, without
 * keeping the Job.
 */
package app.contest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.listSyncLauncher(
    data: ResponseStateViewModel,
    joinContest: HashMap<String, RequestBody?>,
    mList: ArrayList<MultipartBody.Part>,
) {
    launch {
        return@launch listSyncCollector(data, joinContest, mList)
    }
}
