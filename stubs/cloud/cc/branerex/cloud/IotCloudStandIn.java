package cc.branerex.cloud;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain stand-in for the IoT cloud (its server is not reachable here), on the JDK's HTTP server on
 * 127.0.0.1, compiled with the tests and the run example only. It keeps accounts (a second sign-up
 * with the same email is refused), push tokens and the reports that its log intake receives, gives
 * the customer logging configuration and answers the region servers' pings. Each region's server
 * is a path below its address.
 */
public class IotCloudStandIn {

    public final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    public final List<JsonObject> pushTokens = new CopyOnWriteArrayList<>();
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    public final AtomicInteger pings = new AtomicInteger();
    /**
     * While false, the region servers answer pings with 503.
     */
    public volatile boolean regionServersUp = true;

    private final HttpServer server;

    public IotCloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject answer = new JsonObject();
        if ("GET".equals(exchange.getRequestMethod())) {
            if (path.endsWith("/logging-configuration")) {
                answer.addProperty("remoteReportsEnabled", true);
                answer.addProperty("reportUrl", url() + "reports");
            } else {
                pings.incrementAndGet();
                status = regionServersUp ? 200 : 503;
            }
        } else {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (path.endsWith("/users")) {
                register(body, answer);
            } else if (path.endsWith("/push-tokens")) {
                pushTokens.add(body);
                answer.addProperty("success", true);
            } else if (path.endsWith("/reports")) {
                reports.add(body);
            } else {
                status = 404;
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void register(JsonObject user, JsonObject answer) {
        boolean created = accounts.putIfAbsent(user.get("email").getAsString(), user) == null;
        answer.addProperty("success", created);
        if (created) {
            answer.addProperty("iotLogin", UUID.randomUUID().toString());
        } else {
            answer.addProperty("message", "An account with this email exists already.");
        }
    }
}
