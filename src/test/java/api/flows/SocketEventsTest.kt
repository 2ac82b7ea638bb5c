/*
 * A Robolectric test that starts a local GameServer and points the app at it through a system
 * property. It wires a SocketManager's socket the way the app does and sends one ball. It then
 * checks that the score, over and contest flows each receive their first value. Every wait is
 * bounded, so a lost event fails the test instead of hanging it.
 */
package api.flows

import app.network.AppConfig
import app.network.AppEnvironment
import app.util2.PreferenceManager
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.MatchDetailsModel
import helpers.Helpers
import io.socket.client.IO
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.GameServer

/** The game server's socket events reach the SocketManager's flows through its listeners. */
@RunWith(RobolectricTestRunner::class)
class SocketEventsTest {

    /**
     * Created with each test instance; stop shuts it down after every test.
     */
    private val server = GameServer(0).start()

    @After
    fun stop() {
        // Cleared so later tests in the same process do not use this server.
        System.clearProperty(AppEnvironment.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun aBallBowledReachesTheLiveScoreOverAndContestListeners() = runBlocking {
        // Set first, so everything built afterwards sees this server's origin.
        System.setProperty(AppEnvironment.SERVER_PROPERTY, server.origin())
        val context = RuntimeEnvironment.getApplication()
        val manager = SocketManager(PreferenceManager(context), context)
        // Connected and listened to as app.contest.SocketViewModel.connect does.
        val options = IO.Options().apply { transports = arrayOf("websocket"); query = "userId=1001" }
        // Only the websocket transport, with a fixed user id in the query string.
        manager.socket = IO.socket(Helpers.buildUrl(AppConfig, "URL", "https", "socket.app.example", "toString(...)"), options)
        // All handlers are registered before connect, so no event arrives unhandled.
        manager.socket.on("connect", manager.connectHandler)
        manager.socket.on("live-score", manager.liveScoreHandler)
        manager.socket.on("update-over-status", manager.matchOverHandler)
        manager.socket.on("update-contest-status", manager.contestStatusHandler)
        manager.socket.on("add-new-contest", manager.newContestHandler)
        // UNDISPATCHED starts each collector now, so it is already waiting when the ball is sent.
        val score = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { manager.liveScoreFlow.first() } }
        val over = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { manager.matchOverFlow.first() } }
        val contest = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { manager.contestStatusFlow.first() } }
        manager.socket.connect()
        // Waits for connected to become true before the ball is sent.
        withTimeout(20_000) { manager.connected.first { it } }

        // The assertions below expect this one event to yield match id 101 and score "4-4-4".
        server.ball("m-101", "4")

        val details = score.await() as MatchDetailsModel
        assertEquals("101", details.jsonData!!.matchId)
        assertEquals("4-4-4", details.jsonData!!.score)
        // The over flow's status must read "Current".
        assertEquals("Current", over.await().status)
        assertEquals("Current", (contest.await() as ContestModel).status)
        // Skipped if an assertion fails, but stop still shuts the server down.
        manager.disconnect()
    }
}
