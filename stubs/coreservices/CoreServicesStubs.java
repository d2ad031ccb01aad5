// Stand-in servers: a small working replacement, on localhost only, for four outside services
// the app's core services talk to:
//   - the content (OTA) server     (ota.api.OtaApi: content lists of a project, archive download,
//     draft passcode check, assets)                                        under /ota/
//   - the IP-location server       (OtaApi.getIPLocation, the recipe's IPLocationConfiguration
//     endpoint: country, continent, restricted area)                       under /iplocation
//   - the remote-state server      (remote state upload: JSON entries per project)
//                                                                          under /remotestate/
//   - the push-registration server (NotificationRepositoryImpl: the device's push token is
//     registered per project, and dropped again)                          under /push/
// Run: java stubs/coreservices/CoreServicesStubs.java [port] [archive.zip]  (plain JDK 17+, no
// Maven; default port 8703). The content server holds the files of a content archive (default: the
// one shipped with the app, src/main/assets/content/content.zip, version 2) and builds each
// project's archive from them with that project's changes: allstar publishes version 3, whose Home
// says the doors open at 4:30 pm, and its draft version 4, whose Home says 4 pm; legends names its
// own project where the recipes name one. The shipped recipes point the ota url, the IP-location
// endpoint and the remote-state and push urls at http://127.0.0.1:8703/...; no fixed outside
// address is ever called.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CoreServicesStubs {

    // ---- data held by the stand-ins ----
    /** Passcodes that open a project's draft content: project -> passcode. */
    static final Map<String, String> draftPasscodes = new LinkedHashMap<>();
    /** The published content version of each project. */
    static final Map<String, Integer> publishedVersions = new LinkedHashMap<>();
    /** Where the device stands, as the IP-location server answers it. */
    static volatile String ipLocation = "outsideRestrictedArea";
    /** Remote state uploaded per project: the JSON bodies in the order received. */
    static final Map<String, List<String>> remoteState = new LinkedHashMap<>();
    /** Push registrations: project -> the registration body last sent for it. */
    static final Map<String, String> pushRegistrations = new LinkedHashMap<>();

    /** What the content a project publishes changes in the files held: file -> {text, its replacement}. */
    static final Map<String, Map<String, String[]>> changes = new LinkedHashMap<>();
    /** The files of the content held: path in the archive -> bytes. */
    static Map<String, byte[]> files = new LinkedHashMap<>();

    static {
        draftPasscodes.put("allstar", "1234");
        // Newer than the shipped content (version 2), so a start applies it.
        publishedVersions.put("allstar", 3);
        changes.put("allstar", Map.of("lorroRen/widgetCollection/config.json",
            new String[] {"<b>Doors</b> open at 5 pm", "<b>Doors</b> open at 4:30 pm"}));
        // The draft has a change of its own: Home's text reads 4 pm while draft content is on.
        changes.put("allstar-draft", Map.of("lorroRen/widgetCollection/config.json",
            new String[] {"<b>Doors</b> open at 5 pm", "<b>Doors</b> open at 4 pm"}));
        // A second project the app can switch to (its content is served from the same archive),
        // its recipes naming it where they name a project (its registration's store, its content
        // and remote-state addresses).
        publishedVersions.put("legends", 1);
        changes.put("legends", Map.of(
            "pelvalia/registration/config.json", new String[] {"\"project\": \"allstar\"", "\"project\": \"legends\""},
            "core/config.json", new String[] {"/allstar", "/legends"}));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8703;
        Path archivePath = Path.of(args.length > 1 ? args[1] : "src/main/assets/content/content.zip");
        if (Files.exists(archivePath)) files = unzip(Files.readAllBytes(archivePath));
        HttpServer server = start(port);
        System.out.println("Core services stubs on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ota/", CoreServicesStubs::ota);
        server.createContext("/iplocation", CoreServicesStubs::ipLocation);
        server.createContext("/remotestate/", CoreServicesStubs::remoteState);
        server.createContext("/push/", CoreServicesStubs::push);
        server.start();
        return server;
    }

    // ---- content server ----
    static final Pattern CONTENTS = Pattern.compile("/ota/projects/([\\w-]+)/contents");
    static final Pattern ARCHIVE = Pattern.compile("/ota/projects/([\\w-]+)/archives/(\\d+)(-draft)?\\.zip");
    static final Pattern PASSCODE = Pattern.compile("/ota/projects/([\\w-]+)/passcode");
    static final Pattern ASSET = Pattern.compile("/ota/assets/([\\w.-]+)");
    // The project's asset files the server publishes (run from the project's root).
    static final Path ASSETS = Path.of("stubs/coreservices/assets");

    static void ota(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
        Matcher m;
        if ((m = CONTENTS.matcher(path)).matches() && ex.getRequestMethod().equals("GET")) {
            String project = m.group(1);
            Integer version = publishedVersions.get(project);
            if (version == null) { send(ex, 404, "{\"error\":\"unknown project\"}"); return; }
            Boolean draft = draftAccess(ex, project);
            if (draft == null) { send(ex, 401, "{\"error\":\"invalid passcode\"}"); return; }
            StringBuilder list = new StringBuilder("[");
            list.append(content(base, project, version, false));
            if (draft) list.append(",").append(content(base, project, version + 1, true));
            send(ex, 200, list.append("]").toString());
        } else if ((m = ARCHIVE.matcher(path)).matches() && ex.getRequestMethod().equals("GET")) {
            String project = m.group(1);
            if (!publishedVersions.containsKey(project)) { send(ex, 404, "{}"); return; }
            if (m.group(3) != null && !Boolean.TRUE.equals(draftAccess(ex, project))) {
                send(ex, 401, "{\"error\":\"passcode required\"}");
                return;
            }
            sendBytes(ex, 200, "application/zip", archive(m.group(3) == null ? project : project + "-draft"));
        } else if (ex.getRequestMethod().equals("POST")
                && ((m = PASSCODE.matcher(path)).matches() || (m = CONTENTS.matcher(path)).matches())) {
            // The app checks a draft passcode by posting it to the project's content list address.
            Boolean draft = draftAccess(ex, m.group(1));
            send(ex, Boolean.TRUE.equals(draft) ? 200 : 401, "{}");
        } else if ((m = ASSET.matcher(path)).matches()) {
            Path file = ASSETS.resolve(m.group(1));
            if (Files.isRegularFile(file)) sendBytes(ex, 200, "application/octet-stream", Files.readAllBytes(file));
            else send(ex, 404, "{}");
        } else {
            send(ex, 404, "{}");
        }
    }

    /** true: a valid passcode was sent; false: none was sent; null: a wrong one was sent. */
    static Boolean draftAccess(HttpExchange ex, String project) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) return false;
        return auth.equals("Token " + draftPasscodes.get(project)) ? Boolean.TRUE : null;
    }

    static String content(String base, String project, int version, boolean draft) {
        String id = project + "-" + version;
        return "{\"id\":\"" + id + "\",\"projectId\":\"" + project + "\",\"version\":" + version
            + ",\"schema\":1,\"type\":\"" + (draft ? "Draft" : "Published") + "\",\"downloadUrl\":\""
            + base + "/ota/projects/" + project + "/archives/" + version + (draft ? "-draft" : "") + ".zip\"}";
    }

    // ---- IP-location server ----
    static void ipLocation(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("PUT")) {
            // Test control: the body names the answer, inRestrictedArea or outsideRestrictedArea.
            String body = body(ex).trim();
            if (!body.equals("inRestrictedArea") && !body.equals("outsideRestrictedArea")) {
                send(ex, 400, "{}");
                return;
            }
            ipLocation = body;
            send(ex, 204, null);
            return;
        }
        send(ex, 200, "{\"country\":\"US\",\"continent\":\"NA\",\"location\":\"" + ipLocation + "\"}");
    }

    // ---- remote-state server ----
    static final Pattern STATE = Pattern.compile("/remotestate/([\\w-]+)");

    static void remoteState(HttpExchange ex) throws IOException {
        Matcher m = STATE.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) { send(ex, 404, "{}"); return; }
        String project = m.group(1);
        if (ex.getRequestMethod().equals("POST") || ex.getRequestMethod().equals("PUT")) {
            String body = body(ex);
            if (!body.trim().startsWith("{") && !body.trim().startsWith("[")) { send(ex, 400, "{}"); return; }
            synchronized (remoteState) {
                remoteState.computeIfAbsent(project, k -> new ArrayList<>()).add(body);
            }
            send(ex, 204, null);
        } else {
            synchronized (remoteState) {
                send(ex, 200, "[" + String.join(",", remoteState.getOrDefault(project, List.of())) + "]");
            }
        }
    }

    // ---- push-registration server ----
    static final Pattern TOKEN = Pattern.compile("\"registration_token\"\\s*:\\s*\"([^\"]+)\"");

    /**
     * The core recipe's notifications apiUrl: POST registers the body's registration_token for
     * the project named in the "Project" header (the same project again replaces it), DELETE drops
     * the project's registration, GET lists them.
     */
    static void push(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String project = ex.getRequestHeaders().getFirst("Project");
        if (!path.equals("/push/")) {
            send(ex, 404, "{}");
        } else if (ex.getRequestMethod().equals("POST")) {
            String body = body(ex);
            Matcher m = TOKEN.matcher(body);
            if (project == null || !m.find()) { send(ex, 400, "{\"error\":\"project or token missing\"}"); return; }
            synchronized (pushRegistrations) {
                pushRegistrations.put(project, body);
            }
            send(ex, 200, body);
        } else if (ex.getRequestMethod().equals("DELETE")) {
            if (project == null) { send(ex, 400, "{\"error\":\"project missing\"}"); return; }
            synchronized (pushRegistrations) {
                send(ex, pushRegistrations.remove(project) != null ? 200 : 404, "{}");
            }
        } else {
            StringBuilder out = new StringBuilder("[");
            synchronized (pushRegistrations) {
                for (Map.Entry<String, String> e : pushRegistrations.entrySet()) {
                    if (out.length() > 1) out.append(",");
                    out.append("{\"project\":\"").append(e.getKey()).append("\",\"registration\":").append(e.getValue()).append("}");
                }
            }
            send(ex, 200, out.append("]").toString());
        }
    }

    /** The project's archive (a draft's: "<project>-draft"): the files held, with its changes made in them. */
    static byte[] archive(String project) throws IOException {
        Map<String, String[]> changed = changes.getOrDefault(project, Map.of());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                byte[] content = file.getValue();
                String[] change = changed.get(file.getKey());
                if (change != null) {
                    content = new String(content, StandardCharsets.UTF_8).replace(change[0], change[1]).getBytes(StandardCharsets.UTF_8);
                }
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(content);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- helpers ----
    static Map<String, byte[]> unzip(byte[] archive) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) entries.put(entry.getName(), zip.readAllBytes());
            }
        }
        return entries;
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        if (json == null) {
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        sendBytes(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
