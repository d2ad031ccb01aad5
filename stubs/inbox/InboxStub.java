// Stand-in server: a small working replacement, on localhost only, for the notification inbox
// API the inbox screen fetches (app.inbox.api.NotificationsApi.fetchNotifications: GET of the
// recipe's inboxApiUrl with an Authorization header). It holds one inbox per path and answers
// {"items": [...]} (id, title, message, date as yyyy-MM-dd'T'HH:mm:ssXXX, onTap); a request
// without an Authorization header gets 401. POST to the same path with one notification object
// adds it to that inbox (newest first is the app's own ordering).
// Run: java stubs/inbox/InboxStub.java [port]  (plain JDK 17+, no Maven; default port 8707, bound to
// 127.0.0.1); an inbox recipe points its inboxApiUrl at http://127.0.0.1:8707/inbox/<name>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InboxStub {
    private final Map<String, List<String>> inboxes = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8707;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        InboxStub stub = new InboxStub();
        stub.inboxes.put("/inbox/allstar", new ArrayList<>(List.of(
                "{\"id\":\"welcome\",\"title\":\"Welcome to the weekend\",\"message\":\"Doors open at 6 pm\","
                        + "\"date\":\"2026-02-13T18:00:00+00:00\"}")));
        server.createContext("/inbox/", stub::handle);
        server.start();
        System.out.println("inbox stand-in on http://127.0.0.1:" + port + "/inbox/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            send(exchange, 401, "{\"error\":\"missing Authorization\"}");
            return;
        }
        List<String> items = inboxes.computeIfAbsent(path, p -> new ArrayList<>());
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            synchronized (items) { items.add(body); }
            send(exchange, 201, body);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            String joined;
            synchronized (items) { joined = String.join(",", items); }
            send(exchange, 200, "{\"items\":[" + joined + "]}");
        } else {
            send(exchange, 405, "{}");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }
}
