/*
 * Stand-in for the app's API server (not to be had here): a JDK HttpServer on this machine that
 * answers GET requests from the files under stubs/data (configuration per app package, curated
 * items per wiki domain, wiki details per id, the promo image) and keeps the push installations it
 * registers in memory. Run it alone with: java stubs/com/cydanix/stubs/ApiStandIn.java
 */
package com.cydanix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStandIn implements HttpHandler {

    private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]+)\"");

    private final Path data;
    /** Installation ids by their current token. */
    private final Map<String, String> installations = new ConcurrentHashMap<>();
    private HttpServer server;

    public ApiStandIn(Path data) {
        this.data = data;
    }

    /** Starts on localhost at the port of the given base URL, such as the app's api_base_url. */
    public ApiStandIn start(String baseUrl) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", new URL(baseUrl).getPort()), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public Map<String, String> getInstallations() {
        return installations;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = readAll(exchange.getRequestBody());
        if (method.equals("POST") && path.equals("push/installations")) {
            String id = UUID.randomUUID().toString();
            String token = token(body);
            installations.put(token, id);
            send(exchange, 200, "{\"id\":\"" + id + "\",\"token\":\"" + token + "\"}");
        } else if (method.equals("PUT") && path.startsWith("push/installations/")) {
            String id = installations.remove(path.substring("push/installations/".length()));
            if (id != null) {
                installations.put(token(body), id);
            }
            send(exchange, id == null ? 404 : 200, "{\"success\":" + (id != null) + "}");
        } else {
            Path file = data.resolve(path.endsWith("promo-image") ? path + ".png" : path + ".json").normalize();
            if (method.equals("GET") && file.startsWith(data) && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "{\"success\":false}");
            }
        }
    }

    private static String token(String body) {
        Matcher matcher = TOKEN.matcher(body);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String baseUrl = args.length > 0 ? args[0] : "http://localhost:8765/";
        new ApiStandIn(Paths.get("stubs/data").toAbsolutePath()).start(baseUrl);
        System.out.println("API stand-in at " + baseUrl);
    }
}
