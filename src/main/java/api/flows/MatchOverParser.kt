/*
 * Parses a JSON string into a MatchOverModel with Gson and emits it on the socket manager's
 * over-status flow. A null parse result emits nothing.
 */
package api.flows

import com.google.gson.Gson
import com.ixmeza.fantasy.models.MatchOverModel
import kotlinx.coroutines.CoroutineScope

class MatchOverParser(private val json: String, private val repository: SocketManager) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        Gson().fromJson(json, MatchOverModel::class.java)?.let {
            repository.matchOverFlow.emit(it)
        }
    }
}
