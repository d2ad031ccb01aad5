// Stand-in for the consent data server: a small working replacement, on localhost only, for
// the server the consent SDK (com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK)
// downloads a domain's consent data from.
//   GET /consent/<domainIdentifier>/<language>  -> the domain's consent data (JSON): banner texts,
//       preference-centre texts and the consent groups (id, name, description, alwaysActive,
//       defaultStatus); 404 for a domain it does not hold. Run from a shell, it holds the app's domain
//       with the CMP preference centre and its vendor list (cmpData).
//   PUT /consent/<domainIdentifier>/<language>  -> stores the request body as that domain's data.
// Run: java stubs/test/consentstub/ConsentDataServer.java [port]   (plain JDK 17+, no Maven; default
// port 8705). The app reaches it when the consent recipe's storage location is 127.0.0.1:8705;
// the tests start it in-process with start(0).
package consentstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConsentDataServer {
    public static final int DEFAULT_PORT = 8705;

    /** The consent data held, by "domain/language". */
    private final Map<String, String> data = new ConcurrentHashMap<>();
    private final HttpServer server;

    private ConsentDataServer(HttpServer server) {
        this.server = server;
    }

    /** The data every domain starts with: three groups, the first always active. */
    public static String defaultData(String language) {
        return data(language, null);
    }

    /**
     * The same data for the consent preferences sheet (preference centre type "UCP"); the
     * targeting group has a custom preference (topics) with options.
     */
    public static String ucpData(String language) {
        return data(language, "UCP");
    }

    /**
     * The same data for the CMP preference centre (type "CMP"): its colours, section texts and links, the
     * data subject id block, and a vendor list (with the device storage it discloses).
     */
    public static String cmpData(String language) {
        return data(language, "CMP");
    }

    private static String data(String language, String type) {
        boolean ucp = "UCP".equals(type);
        boolean french = language.startsWith("fr");
        return "{"
                + "\"banner\":{\"title\":\"" + (french ? "Vos choix" : "Your privacy choices") + "\","
                + "\"text\":\"We use cookies and similar technologies to run the app, measure its use and personalise offers.\","
                + "\"acceptAll\":\"Accept All\",\"rejectAll\":\"Reject All\",\"settings\":\"Manage Preferences\"},"
                + "\"preferenceCenter\":{\"title\":\"Privacy Preference Center\",\"allowAll\":\"Allow All\",\"confirm\":\"Confirm My Choices\"" + (ucp ? ",\"type\":\"UCP\",\"mainText\":{\"visibility\":\"true\"},\"mainInfoText\":{\"visibility\":\"false\"},\"showPoweredBy\":true" : "")
                + ("CMP".equals(type) ? ",\"type\":\"CMP\",\"description\":\"Choose which groups you allow.\",\"rejectAll\":\"Reject All\","
                        + "\"colors\":{\"background\":\"#FFFFFF\",\"text\":\"#1F1F1F\",\"link\":\"#1F5FBF\",\"button\":\"#1F5FBF\",\"buttonText\":\"#FFFFFF\",\"buttonFocused\":\"#0B2F6B\",\"buttonTextFocused\":\"#FFFFFF\"},"
                        + "\"preferencesHeader\":\"Manage Consent Preferences\",\"vendorSectionTitle\":\"Partners\",\"vendorListText\":\"List of Partners\","
                        + "\"sdkListText\":\"List of SDKs\",\"policyLinkText\":\"Privacy Policy\",\"policyUrl\":\"http://127.0.0.1/privacy\","
                        + "\"showDsId\":true,\"dsIdTitle\":\"Your data subject id\",\"copiedText\":\"Copied\",\"showPoweredBy\":true" : "") + "},"
                + ("CMP".equals(type) ? "\"vendors\":[{\"id\":\"V1\",\"name\":\"Ad Partner\",\"policyUrl\":\"http://127.0.0.1/v1\","
                        + "\"deviceStorage\":{\"disclosures\":[{\"identifier\":\"ad_id\",\"type\":\"cookie\",\"maxAgeSeconds\":86400}],"
                        + "\"domains\":[{\"domain\":\"ads.example.org\",\"use\":\"Measurement\"}]}}]," : "")
                + "\"groups\":["
                + "{\"id\":\"C0001\",\"name\":\"Strictly Necessary\",\"description\":\"Needed for the app to work.\",\"alwaysActive\":true,\"defaultStatus\":1},"
                + "{\"id\":\"C0002\",\"name\":\"Performance\",\"description\":\"Counts visits to improve the app.\",\"alwaysActive\":false,\"defaultStatus\":0},"
                + "{\"id\":\"C0004\",\"name\":\"Targeting\",\"description\":\"Personalises offers.\",\"alwaysActive\":false,\"defaultStatus\":0"
                + (ucp ? ",\"customPreferences\":[{\"id\":\"CP1\",\"name\":\"Topics\",\"options\":[{\"id\":\"O1\",\"name\":\"Games\"},{\"id\":\"O2\",\"name\":\"Tickets\"}]}]" : "") + "}"
                + "]}";
    }

    /**
     * Starts on 127.0.0.1 ([port] 0 picks a free one) holding [domains] with the default data ("domain/*" holds
     * the preference centre type of a domain's data in every language: "" the default, "CMP", "UCP").
     */
    public static ConsentDataServer start(int port, String... domains) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConsentDataServer stub = new ConsentDataServer(httpServer);
        for (String domain : domains) {
            stub.data.put(domain + "/*", "");
        }
        httpServer.createContext("/consent/", stub::handle);
        httpServer.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "127.0.0.1:port", the storage location to give the SDK. */
    public String storageLocation() {
        return "127.0.0.1:" + port();
    }

    /** Holds [body] as the data of [domain] in [language] (as a PUT does). */
    public void put(String domain, String language, String body) {
        data.put(domain + "/" + language, body);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            // "", "consent", domain, language
            if (parts.length != 4) {
                send(exchange, 404, "{\"error\":\"unknown path\"}");
                return;
            }
            String domain = parts[2];
            String language = parts[3];
            String key = domain + "/" + language;
            if ("PUT".equals(exchange.getRequestMethod())) {
                data.put(key, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, 204, null);
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, null);
                return;
            }
            String body = data.get(key);
            if (body == null && data.containsKey(domain + "/*")) {
                body = data(language, data.get(domain + "/*"));
            }
            if (body == null) {
                send(exchange, 404, "{\"error\":\"unknown domain\"}");
            } else {
                send(exchange, 200, body);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String domain = args.length > 1 ? args[1] : "app-consent-domain";
        ConsentDataServer stub = start(port);
        // The app's domain has the CMP preference centre, which offers its partners (vendors).
        stub.data.put(domain + "/*", "CMP");
        System.out.println("consent data server on http://" + stub.storageLocation() + "/consent/" + domain + "/<language>");
    }
}
