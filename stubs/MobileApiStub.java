// Stand-in for the Dorvitra mobile API, which can't be had here: a small working replacement
// that serves the workouts stored in data/workouts/<code>.json and the thumbnails in
// data/thumbs/. Run from the project root: java stubs/MobileApiStub.java [port] [data dir]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class MobileApiStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobile/api", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = new byte[0];
            String code = query.getOrDefault("wc", "");
            // A view or code it doesn't know gets an empty body, as the app expects.
            if (exchange.getRequestMethod().equals("POST") && "get_workout".equals(query.get("view"))
                    && code.matches("[A-Za-z0-9_-]+")) {
                Path workout = data.resolve("workouts").resolve(code + ".json");
                if (Files.isRegularFile(workout)) {
                    body = Files.readAllBytes(workout);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", body);
        });
        server.createContext("/thumbs/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/thumbs/".length());
            Path image = data.resolve("thumbs").resolve(name);
            if (name.matches("[A-Za-z0-9_.-]+\\.png") && Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        System.out.println("Mobile API stand-in on http://127.0.0.1:" + port + " serving " + data);
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
