/*
 * View model over a SocketManager: connect opens a websocket for a user only while the manager's
 * connectedState is false, and disconnect closes it. connectionState is the manager's own
 * connectedState flow, so observers see the same value the manager updates. connect builds the
 * socket with websocket-only transport and a userId query, calls the manager's disconnect,
 * registers the error, disconnect, connect and event listeners, and then starts the connection on
 * the main looper.
 */
package app.contest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

import api.flows.SocketEventListener;
import api.flows.SocketManager;
import app.network.AppConfig;
import helpers.Helpers;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public final class SocketViewModel extends ViewModel {
    public final String tag;
    public final SocketManager socket;
    public final MutableStateFlow connectionState;
    public SocketViewModel(SocketManager socket, @SuppressWarnings("unused") Context context) {
        super();
        this.socket = socket;
        this.tag = SocketViewModel.class.getSimpleName();
        connectionState = socket.connectedState;
    }
    /** Closes the socket, as on sign-out. */
    public final void disconnect() {
        socket.disconnect();
    }

    public final void connect(String userId) {
        SocketManager manager = socket;
        manager.getClass();
        // Only opens a new websocket while not connected.
        if (!((Boolean) manager.connectedState.getValue())) {
            IO.Options options = new IO.Options();
            options.transports = new String[]{"websocket"};
            // Example: userId 42 gives the query string userId=42.
            options.query = "userId=".concat(userId);
            manager.socket = IO.socket(URI.create(Helpers.INSTANCE.buildUrl(AppConfig.BASE_URL, "URL", "https", "socket.app.example", "toString(...)")), options);
            manager.disconnect();
            Emitter emitter = manager.getSocket();
            emitter.on("connect_error", new SocketEventListener(manager, 5));
            emitter.on("disconnect", new SocketEventListener(manager, 6));
            manager.getSocket().on("connect", manager.connectHandler);
            manager.getSocket().on("live-score", manager.liveScoreHandler);
            manager.getSocket().on("update-over-status", manager.matchOverHandler);
            manager.getSocket().on("update-contest-status", manager.contestStatusHandler);
            manager.getSocket().on("add-new-contest", manager.newContestHandler);
            Socket connectingSocket = manager.getSocket();
            // connect is posted to the main looper only after every listener above is registered,
            // so the socket never starts without its handlers; the call itself runs later on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(connectingSocket::connect);
        }
    }
}
