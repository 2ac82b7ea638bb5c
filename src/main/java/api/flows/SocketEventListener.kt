/*
 * Turns socket callbacks into state updates: each listener instance handles one event code, chosen
 * by eventType. It either writes the owner's connected value or parses the first argument as JSON
 * and emits the result to one of the owner's flows. Parsing and emitting run in a new IO coroutine
 * per event, because call is not suspending but the flow emit is.
 */
package api.flows

import com.google.gson.Gson
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.MatchDetailsModel
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocketEventListener(
    private val owner: SocketManager,
    private val eventType: Int
) : Emitter.Listener {

    /**
     * Code 0 marks the owner connected, codes 1 to 4 hand args[0] to a parser, and any code
     * outside 0 to 5 marks it disconnected.
     */
    override fun call(vararg args: Any) {
        when (eventType) {
            0 -> {
                owner.connected.value = true
            }
            5 -> {
                val error = "${args.toString()} Error.."
            }
            1 -> {
                try {
                    // args[0] is converted before launching, so an empty args array throws here
                    // and is caught by the outer try rather than inside the coroutine.
                    val data = args[0].toString()
                    // The outer try covers only args[0]; parse errors are caught inside this new
                    // coroutine.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val model = Gson().fromJson(data, ContestModel::class.java)
                            // Gson yields null for an empty or null payload, and in that case the
                            // emit is skipped.
                            model?.let { owner.contestStatusFlow.emit(it) }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }
            2 -> { // ON_ADD_NEW_CONTEST
                val message = "ON_ADD_NEW_CONTEST: ${args[0]}"
                try {
                    val data = args[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        // Like events 1 and 4, parse and emit errors here are caught inside the
                        // coroutine.
                        try {
                            // Gson reads the payload as the type given by the token's type; a null
                            // result skips the emit.
                            val listType = ContestListTypeToken().type
                            val models = Gson().fromJson<ArrayList<Any?>?>(data, listType)
                            models?.let { owner.newContestFlow.emit(it) }
                            models?.let {
                                it.first().toString()
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                try {
                    val data = args[0].toString()
                    // Here the parsing block comes from MatchOverParser, and the empty exception
                    // handler absorbs whatever it throws in place of an inner try.
                    CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch(block = MatchOverParser(data, owner))
                } catch (e: Exception) {
                }
            }
            4 -> {
                try {
                    val data = args[0].toString()
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val model = Gson().fromJson(data, MatchDetailsModel::class.java)
                            model?.let { owner.liveScoreFlow.emit(it) }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                owner.connected.value = false
            }
        }
    }
}
