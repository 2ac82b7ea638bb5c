package api.flows

import android.content.Context
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.MatchDetailsModel
import com.ixmeza.fantasy.models.MatchOverModel
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.util2.PreferenceManager

class SocketManager(mPreferenceManager: PreferenceManager, context: Context) {
    val tag: String = SocketManager::class.java.simpleName
    lateinit var socket: Socket
    val connected = MutableStateFlow(false)
    /**
     * This is the same MutableStateFlow object, not a read-only view, so holders of it can also
     * set the value.
     */
    @JvmField val connectedState = connected
    /**
     * The extra buffer lets emit hold up to 100 events without suspending while collectors lag.
     */
    // add-new-contest: the list of contests added to an over
    val newContestEvents = MutableSharedFlow<Any>(extraBufferCapacity = 100)
    val newContestFlow = newContestEvents
    // update-over-status: an over whose status changed
    val matchOverEvents = MutableSharedFlow<MatchOverModel>(extraBufferCapacity = 100)
    val matchOverFlow = matchOverEvents
    // update-contest-status: a contest whose status or joined count changed
    val contestStatusEvents = MutableSharedFlow<ContestModel>(extraBufferCapacity = 100)
    val contestStatusFlow = contestStatusEvents
    // live-score: the match details with the live jsondata
    val liveScoreEvents = MutableSharedFlow<MatchDetailsModel>(extraBufferCapacity = 100)
    val liveScoreFlow = liveScoreEvents

    @JvmField val connectHandler = SocketEventListener(this, 0)

    @JvmField val contestStatusHandler = SocketEventListener(this, 1)

    @JvmField val newContestHandler = SocketEventListener(this, 2)

    @JvmField val matchOverHandler = SocketEventListener(this, 3)

    @JvmField val liveScoreHandler = SocketEventListener(this, 4)

    // Removes the event listeners and closes the socket, only when it is connected.
    fun disconnect() {
        // The isInitialized check keeps this from throwing UninitializedPropertyAccessException
        // before socket is assigned.
        if (connected.value && this::socket.isInitialized) {
            socket.off("connect")
            socket.off("live-score")
            socket.off("update-over-status")
            socket.off("update-contest-status")
            socket.disconnect()
        }
    }
}
