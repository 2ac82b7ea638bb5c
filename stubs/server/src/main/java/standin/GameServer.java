/*
 * A stand-in of the app's game server, not the real one: written from the app's own calls so that
 * the app runs against loopback. One port serves the REST calls (POST /<method name>, in a JSON,
 * form or multipart body), the socket.io connection (/socket.io/) and the pages the app opens
 * (payment, KYC, content pages, uploaded media, the public-address lookup).
 * Start: mvn -q -pl stubs/server compile exec:java -Dexec.args=PORT
 */
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GameServer {

    private final Game game;
    private final SocketIOServer io;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    /** Port 0 picks a free port; port() tells which. */
    public GameServer(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port != 0 ? port : freePort());
        config.setMaxHttpContentLength(32 * 1024 * 1024);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addAfter(HTTP_ENCODER, "standInHttp", new Http());
            }
        });
        game = new Game("http://127.0.0.1:" + config.getPort(), this::log, (event, data) ->
                io.getBroadcastOperations().sendEvent(event, new Gson().fromJson(data, Object.class)));
    }

    public static void main(String[] args) throws Exception {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Game server stand-in on http://127.0.0.1:" + server.port()
                + " (run the app with -Dfantasy.server=http://127.0.0.1:" + server.port() + ")");
        Thread.currentThread().join();
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public GameServer start() {
        io.start();
        return this;
    }

    public void stop() {
        io.stop();
    }

    public int port() {
        return io.getConfiguration().getPort();
    }

    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** Every line the stand-in logged, such as the one-time codes it issued. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Marks a payment paid: only a test does this (here or by POST /test/pay?TransactionID=...),
     * so a payment stays unpaid until a test pays it.
     */
    public void markPaid(String transactionId) {
        game.markPaid(transactionId);
    }

    /** The gateway that deposits go through from now on, as the operator sets it ("Cashfree", "Allinpay"); "" for the one the app asks for. */
    public void useGateway(String name) {
        game.useGateway(name);
    }

    /** The operator's review of sent documents (Aadhar, Bank, Pan): "Verified", or "Rejected" with a reason. */
    public void review(String userGuid, String document, String status, String reason) {
        game.review(userGuid, document, status, reason);
    }

    /** Publishes a new app version (served at /media/app.apk), which the version check then offers. */
    public void releaseApp(int version, boolean mandatory) {
        game.releaseApp(version, mandatory);
    }

    /** Bowls the next ball of a match: a run (0-8), WB, NB or W. */
    public void ball(String matchGuid, String value) {
        game.ball(matchGuid, value);
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    /** Serves everything but /socket.io/, which it passes on to the socket.io handlers. */
    @ChannelHandler.Sharable
    private final class Http extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest req) || req.uri().startsWith(io.getConfiguration().getContext() + "/")) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpResponse res;
            try {
                String ip = ((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress();
                res = handle(req, ip);
            } catch (Exception e) {
                log("error: " + e);
                res = text(HttpResponseStatus.INTERNAL_SERVER_ERROR, "text/plain", String.valueOf(e));
            } finally {
                req.release();
            }
            boolean keepAlive = HttpUtil.isKeepAlive(req);
            HttpUtil.setKeepAlive(res, keepAlive);
            res.headers().set(HttpHeaderNames.CONTENT_LENGTH, res.content().readableBytes());
            var future = ctx.writeAndFlush(res);
            if (!keepAlive) future.addListener(ChannelFutureListener.CLOSE);
        }
    }

    private FullHttpResponse handle(FullHttpRequest req, String ip) throws IOException {
        QueryStringDecoder query = new QueryStringDecoder(req.uri());
        String path = query.path();
        String host = req.headers().get(HttpHeaderNames.HOST, "127.0.0.1:" + port());
        Game.Req r = new Game.Req("http://" + host, ip);
        query.parameters().forEach((k, v) -> r.params.put(k, new JsonPrimitive(v.get(0))));
        if (req.method() == HttpMethod.POST) readBody(req, r);

        String name = path.substring(1);
        if (name.startsWith("api")) {
            return text(HttpResponseStatus.OK, "application/json", game.call(name, r).toString());
        }
        if (path.equals("/")) {
            JsonObject ipJson = new JsonObject();
            ipJson.addProperty("ip", ip);
            return text(HttpResponseStatus.OK, "application/json", ipJson.toString());
        }
        if (name.startsWith("media/")) {
            Game.Media media = game.media(name.substring(6));
            if (media == null) return text(HttpResponseStatus.NOT_FOUND, "text/plain", "not found");
            var res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(media.bytes()));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, media.type());
            return res;
        }
        if (name.equals("stand-in/ball")) {
            game.ball(r.s("MatchGUID"), r.s("Value"));
            return text(HttpResponseStatus.OK, "text/plain", "ok");
        }
        if (name.startsWith("test/") && req.method() == HttpMethod.POST) {
            // A test's own calls, as the Java methods above: never linked from a page.
            switch (name) {
                case "test/pay" -> game.markPaid(r.s("TransactionID"));
                case "test/gateway" -> game.useGateway(r.s("Name"));
                case "test/review" -> game.review(r.s("UserGUID"), r.s("Document"), r.s("Status"), r.s("Reason"));
                case "test/release" -> game.releaseApp((int) r.d("AndroidAppVersion"), r.s("IsAndroidAppUpdateMandatory").equals("Yes"));
                default -> {
                    return text(HttpResponseStatus.NOT_FOUND, "text/plain", "not found: " + path);
                }
            }
            return text(HttpResponseStatus.OK, "text/plain", "ok");
        }
        Game.Page page = game.web(name, r, req.method() == HttpMethod.POST);
        if (page == null) return text(HttpResponseStatus.NOT_FOUND, "text/plain", "not found: " + path);
        if (page.location() != null) {
            var res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.SEE_OTHER, Unpooled.EMPTY_BUFFER);
            res.headers().set(HttpHeaderNames.LOCATION, r.origin + page.location());
            return res;
        }
        return text(HttpResponseStatus.OK, "text/html; charset=utf-8", "<!doctype html><html><head><title>" + page.title()
                + "</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + page.html() + "</body></html>");
    }

    private static void readBody(FullHttpRequest req, Game.Req r) throws IOException {
        String type = req.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (type.startsWith("application/json")) {
            JsonElement body = JsonParser.parseString(req.content().toString(StandardCharsets.UTF_8));
            if (body.isJsonObject()) body.getAsJsonObject().entrySet().forEach(e -> r.params.put(e.getKey(), e.getValue()));
            return;
        }
        if (!type.startsWith("multipart/form-data") && !type.startsWith("application/x-www-form-urlencoded")) return;
        HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
        try {
            for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                if (data instanceof FileUpload file) {
                    r.files.put(file.getName(), new Game.Media(file.get(), file.getContentType()));
                } else if (data instanceof Attribute attribute) {
                    String value = attribute.getValue();
                    r.params.put(attribute.getName(), value.startsWith("[") || value.startsWith("{")
                            ? JsonParser.parseString(value) : new JsonPrimitive(value));
                }
            }
        } finally {
            decoder.destroy();
        }
    }

    private static FullHttpResponse text(HttpResponseStatus status, String type, String body) {
        var res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status,
                Unpooled.copiedBuffer(body, StandardCharsets.UTF_8));
        res.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
        return res;
    }
}
