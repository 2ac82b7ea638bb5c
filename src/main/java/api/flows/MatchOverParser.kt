package api.flows

import com.google.gson.Gson
import com.ixmeza.fantasy.models.MatchOverModel

class MatchOverParser(private val json: String, private val repository: SocketManager) {
    suspend operator fun invoke() {
        // A null parse result emits nothing, while malformed JSON throws out of invoke.
        Gson().fromJson(json, MatchOverModel::class.java)?.let {
            repository.matchOverFlow.emit(it)
        }
    }
}
