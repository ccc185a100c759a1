package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in of the app's servers (main API, data, statistics, community, file store and the
 * UPYUN form upload) on one local HTTP port. Point the app at it with the system property
 * {@code app.server=http://127.0.0.1:PORT} (and {@code upyun.api} for uploads): every request then
 * reaches it whatever host the code names, and it answers by path.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;

    private StandInServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /**
     * Starts on 127.0.0.1:port (0 picks a free port) with the catalogue in the JSON data file.
     */
    public static StandInServer start(File dataFile, int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            return start(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    public static StandInServer start(JsonObject data, int port) throws IOException {
        Backend backend = new Backend(data);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", exchange -> serve(backend, exchange));
        http.start();
        return new StandInServer(http, executor);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * The value for the app.server property, e.g. http://127.0.0.1:8080.
     */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private static void serve(Backend backend, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            ApiRequest request = new ApiRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody());
            reply = backend.handle(request);
        } catch (RuntimeException e) {
            reply = Reply.fail(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
