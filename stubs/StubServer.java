// Stand-in for the translation server and the app config server, which can't be had here.
// It listens on loopback only. GET /translate?text=..&lang=hi-en answers the English as plain text,
// word by word from words.tsv in this folder; an unknown word passes through as it is. Any other
// path serves the file of that name in this folder: config.json and the other apps' images.
// Start it from the project's root: java stubs/StubServer.java   (port 8765, where the app's settings point)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class StubServer {
    static final Path DIR = Path.of("stubs").toAbsolutePath();

    public static void main(String[] args) throws IOException {
        Map<String, String> words = new HashMap<>();
        for (String line : Files.readAllLines(DIR.resolve("words.tsv"))) {
            String[] pair = line.split("\t");
            words.put(pair[0], pair[1]);
        }
        int port = 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (!"hi-en".equals(query.get("lang")) || query.get("text") == null) {
                send(exchange, 400, "text/plain; charset=utf-8", "wants text and lang=hi-en".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String english = Stream.of(query.get("text").trim().split("\\s+"))
                    .map(word -> words.getOrDefault(word, word))
                    .collect(Collectors.joining(" "));
            send(exchange, 200, "text/plain; charset=utf-8", english.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/", exchange -> {
            Path file = DIR.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(DIR) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String type = file.toString().endsWith(".json") ? "application/json; charset=utf-8" : "image/png";
            send(exchange, 200, type, Files.readAllBytes(file));
        });
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
