package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/** Stand-in for the policy server: POST api/getPolicyInfo gives a known umengid's page if the folder has it; GET m/<page> serves it. */
public class PolicyServer {

    private static final Map<String, String> PAGES = Map.of(
            "com.cat.fan.reading", "privacy_policy.html",
            "com.cat.fan.reading.UserRule", "user_agreement.html");

    public static HttpServer start(int port, Path pages) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getPolicyInfo", exchange -> {
            String page = null;
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("umengid=")) page = PAGES.get(URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8));
            }
            boolean found = page != null && Files.isRegularFile(pages.resolve(page));
            send(exchange, 200, (found ? "{\"code\":200,\"obj\":{\"pageUrl\":\"" + page + "\"}}" : "{\"code\":404}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/m/", exchange -> {
            Path file = pages.resolve(exchange.getRequestURI().getPath().substring(3));
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            boolean found = Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Arguments: the port and the pages folder. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
