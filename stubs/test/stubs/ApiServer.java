// Stand-in for the Level 8 API server (the real one can't be had here), on the JDK's HTTP server.
// POST /auth {"secret": …} checks the secret it was started with and returns {"token": …}, a fresh
// token, with a session cookie; POST /point needs a known bearer and counts a point; GET /secret
// needs a known bearer with a point and returns the final secret it was started with.
// Run: java stubs/test/stubs/ApiServer.java PORT [SECRET [FINAL_SECRET]]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final Pattern SECRET = Pattern.compile("\"secret\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final String secret;
    private final String finalSecret;
    /** Points counted for each token that auth handed out. */
    private final Map<String, Integer> points = new ConcurrentHashMap<>();

    public ApiServer(int port, String secret, String finalSecret) throws IOException {
        this.secret = secret;
        this.finalSecret = finalSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        Integer counted = token == null ? null : points.get(token);
        if (route.equals("POST /auth")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher matcher = SECRET.matcher(body);
            if (!matcher.find() || !matcher.group(1).equals(secret)) {
                reply(exchange, 401, "");
                return;
            }
            String fresh = UUID.randomUUID().toString();
            points.put(fresh, 0);
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID() + "; Path=/");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            reply(exchange, 200, "{\"token\":\"" + fresh + "\"}");
        } else if (counted == null) {
            reply(exchange, 401, "");
        } else if (route.equals("POST /point")) {
            points.merge(token, 1, Integer::sum);
            reply(exchange, 200, "");
        } else if (route.equals("GET /secret") && counted > 0) {
            reply(exchange, 200, finalSecret);
        } else {
            reply(exchange, 403, "");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String finalSecret = args.length > 2 ? args[2] : "FLAG-" + UUID.randomUUID();
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "yourSecret", finalSecret);
        System.out.println("Level 8 API stand-in on http://127.0.0.1:" + server.port() + "/, final secret " + finalSecret);
    }
}
