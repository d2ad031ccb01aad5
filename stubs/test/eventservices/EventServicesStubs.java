// Stand-in servers: a small working replacement, on localhost only, for three outside
// services the event screens talk to:
//   - the attendee/account API   (pelvalia.api.PelvaliaApi: sign-up page, attendee, profile fields, badges and their images,
//     sign-out, account deletion, copy registration)                       under /attendee/
//   - the ticketing provider API (app.garvivex.repository.ConcreteGarviVexRepository: magic link,
//     time token, tickets)                                                 under /ticketing/
//   - the check-in server        (app.checkin.ElvetixApiCaller: POST url + identifier/session)
//                                                                          under /checkin/
// Run: java stubs/test/eventservices/EventServicesStubs.java [port]   (plain JDK 17+, no Maven; default port 8710).
// Also a test source: the tests start it in-process on a free port (start(0)).
// The app's settings point apiUrl / baseUrl / check-in url at http://127.0.0.1:<port>/...;
// no fixed outside address is ever called.
package eventservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class EventServicesStubs {

    // ---- data held by the stand-ins ----
    /** Attendee tokens known to the attendee API: attendee id -> bearer token. */
    static final Map<String, String> attendeeTokens = new LinkedHashMap<>();
    /** Accounts deleted through the API (their tokens stop working). */
    public static final List<String> deleted = new ArrayList<>();
    /** Attendees signed out through the API. */
    public static final List<String> signedOut = new ArrayList<>();
    /** The app's account deletion secret: a deletion authorized with it names its attendee in the body. */
    public static final String DELETION_SECRET = "deletion-secret";
    static final Pattern ATTENDEE_ID = Pattern.compile("\"attendee_id\"\\s*:\\s*\"([^\"]*)\"");
    /** Magic links sent: email -> one-time token (the last part of the link). */
    public static final Map<String, String> magicTokens = new LinkedHashMap<>();
    /** Validated members: email -> validation token (the tickets call's Basic secret). */
    public static final Map<String, String> members = new LinkedHashMap<>();
    /** Check-ins received: "identifier/session". */
    public static final List<String> checkIns = new ArrayList<>();

    static {
        attendeeTokens.put("a-1", "attendee-token-1");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8710;
        HttpServer server = start(port);
        System.out.println("Event services stubs on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/attendee/", EventServicesStubs::attendee);
        server.createContext("/ticketing/", EventServicesStubs::ticketing);
        server.createContext("/checkin/", EventServicesStubs::checkIn);
        server.start();
        return server;
    }

    // ---- attendee / account API ----
    static final Pattern BADGE_IMAGE = Pattern.compile("/attendee/badges/(earned|unearned)-b[12]\\.png");
    static final Pattern ATTENDEE = Pattern.compile("/attendee/brand/([^/]+)/event/([^/]+)/attendee/tokens?/([^/]+)(/profile)?");

    static synchronized void attendee(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.equals("/attendee/badges") && method.equals("GET")) {
            // The images' addresses are on this stand-in (the app loads each address as given).
            String images = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/attendee/badges/";
            send(ex, 200, "{\"badges\":["
                    + "{\"badgeId\":\"b1\",\"name\":\"First visit\",\"isEarned\":true,\"earnedOn\":\"2027-02-13T19:00:00Z\",\"earnedImageUrl\":\"" + images + "earned-b1.png\",\"unearnedImageUrl\":\"" + images + "unearned-b1.png\",\"earnedDescription\":\"Checked in once\"},"
                    + "{\"badgeId\":\"b2\",\"name\":\"All days\",\"isEarned\":false,\"earnedImageUrl\":\"" + images + "earned-b2.png\",\"unearnedImageUrl\":\"" + images + "unearned-b2.png\",\"unearnedDescription\":\"Check in on every day\"}"
                    + "]}");
            return;
        }
        Matcher image = BADGE_IMAGE.matcher(path);
        if (image.matches() && method.equals("GET")) {
            // A badge's image: a plain disc, gold once earned, grey before.
            BufferedImage disc = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = disc.createGraphics();
            g.setColor(image.group(1).equals("earned") ? new Color(0xFFC107) : new Color(0x9E9E9E));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(disc, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
            ex.close();
            return;
        }
        if (path.equals("/attendee/device-token") && method.equals("POST")) {
            // The device's token before it registers (no attendee yet, so no bearer).
            send(ex, 200, "{\"jwt\":\"device-jwt-1\"}");
            return;
        }
        if (path.equals("/attendee/register") && method.equals("GET")) {
            // The sign-up page: its button reports the registration of attendee a-1, with that
            // attendee's token, through the app's page bridge (tzMobileMessageBroker).
            byte[] page = ("<html><body style=\"font-family:sans-serif;padding:24px\"><h2>Register for the event</h2>"
                    + "<button onclick='tzMobileMessageBroker.postMessage(JSON.stringify({type:\"registration\",data:{qrCode:null,"
                    + "attendeeId:\"a-1\",authToken:\"" + attendeeTokens.get("a-1") + "\",authTokenExpiresOn:\"2027-03-01\"}}))'>Register</button>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(page);
            }
            ex.close();
            return;
        }
        if (path.equals("/attendee/account/delete") && method.equals("POST")
                && ("Bearer " + DELETION_SECRET).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            Matcher id = ATTENDEE_ID.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The app authorizes a deletion with its secret and names the attendee in the body.
            boolean named = id.find();
            if (named) deleted.add(id.group(1));
            send(ex, named ? 200 : 400, "");
            return;
        }
        String attendeeId = bearerOwner(ex);
        if (attendeeId == null) {
            send(ex, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        Matcher m = ATTENDEE.matcher(path);
        if (m.matches() && method.equals("GET")) {
            if (!m.group(3).equals(attendeeId)) {
                send(ex, 403, "{\"error\":\"forbidden\"}");
            } else if (m.group(4) != null) {
                send(ex, 200, "{\"company\":\"Stand-in Ltd\",\"seat\":{\"row\":3}}");
            } else {
                send(ex, 200, "{\"email\":\"fan@example.org\",\"firstName\":\"Sam\",\"lastName\":\"Stub\","
                        + "\"postalCode\":\"10001\",\"customAnswers\":[\"yes\",\"\"],"
                        + "\"virtualAccessCards\":[{\"id\":\"vac-1\"}]}");
            }
        } else if (path.equals("/attendee/signout") && method.equals("POST")) {
            signedOut.add(attendeeId);
            send(ex, 200, "");
        } else if (path.equals("/attendee/account/delete") && method.equals("POST")) {
            deleted.add(attendeeId);
            send(ex, 200, "");
        } else if ((path.equals("/attendee/copy") || path.matches("/attendee/brand/[^/]+/multievent/[^/]+/attendee/import")) && method.equals("POST")) {
            // The copy signs in with a token of its own for the same attendee.
            String copyToken = "copy-" + UUID.randomUUID();
            attendeeTokens.put(attendeeId + "/" + copyToken, copyToken);
            send(ex, 200, "{\"authToken\":\"" + copyToken + "\"}");
        } else if (path.startsWith("/attendee/files/") && method.equals("GET")) {
            send(ex, 200, "%PDF-1.4 registration copy for " + attendeeId);
        } else {
            send(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    /** The attendee id whose token is in the Authorization header, or null. */
    static String bearerOwner(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String token = auth.substring(7);
        for (Map.Entry<String, String> e : attendeeTokens.entrySet()) {
            // Keys are an attendee id, or "<id>/<copy token>" for a copied registration.
            String owner = e.getKey().split("/")[0];
            if (e.getValue().equals(token) && !deleted.contains(owner)) return owner;
        }
        return null;
    }

    // ---- ticketing provider API ----
    static final Pattern USER_EMAIL = Pattern.compile("\"user_email\"\\s*:\\s*\"([^\"]*)\"");
    static final Pattern LINK = Pattern.compile("\"link\"\\s*:\\s*\"([^\"]*)\"");
    static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"");

    static synchronized void ticketing(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/ticketing/member/magic-link") && ex.getRequestMethod().equals("POST")) {
            Matcher email = USER_EMAIL.matcher(body);
            Matcher link = LINK.matcher(body);
            if (!email.find() || !link.find() || email.group(1).isEmpty()) {
                send(ex, 422, "{\"error\":\"user_email and link are required\"}");
                return;
            }
            // The member would get the link by mail; its token is what the app verifies next.
            String token = UUID.randomUUID().toString();
            magicTokens.put(email.group(1), token);
            System.out.println("magic link for " + email.group(1) + ": " + link.group(1) + "?token=" + token);
            send(ex, 200, "{\"sent\":true,\"token\":\"" + token + "\"}");
        } else if (path.equals("/ticketing/member/time-token") && ex.getRequestMethod().equals("POST")) {
            Matcher token = TOKEN.matcher(body);
            String email = null;
            if (token.find()) {
                for (Map.Entry<String, String> e : magicTokens.entrySet()) {
                    if (e.getValue().equals(token.group(1))) email = e.getKey();
                }
            }
            if (email == null) {
                send(ex, 401, "{\"error\":\"invalid or used token\"}");
                return;
            }
            magicTokens.remove(email); // one use only
            String validation = UUID.randomUUID().toString();
            members.put(email, validation);
            send(ex, 200, "{\"data\":{\"id\":\"" + Math.abs(email.hashCode()) + "\",\"attributes\":{\"email\":\""
                    + email + "\",\"validation_token\":\"" + validation + "\"}}}");
        } else if (path.equals("/ticketing/tickets") && ex.getRequestMethod().equals("GET")) {
            String user = basicUser(ex);
            if (user == null) {
                send(ex, 401, "{\"error\":\"unauthorized\"}");
                return;
            }
            send(ex, 200, "{\"tickets\":["
                    + "{\"name\":\"Saturday Night\",\"id\":\"T-1001\",\"void\":false,\"event_start_time_iso\":\"2027-02-13T20:00:00-05:00\",\"owner_name\":\"" + user + "\",\"ticket_type\":\"General\"},"
                    + "{\"name\":\"Saturday Night\",\"id\":\"T-1002\",\"void\":true,\"event_start_time_iso\":\"2027-02-13T20:00:00-05:00\"},"
                    + "{\"name\":\"Sunday Game\",\"id\":\"T-2001\",\"void\":false}"
                    + "]}");
        } else {
            send(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    /** The member of a "Basic base64(email:validation_token)" header, or null. */
    static String basicUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        if (colon < 0) return null;
        String user = pair.substring(0, colon);
        String secret = pair.substring(colon + 1);
        return secret.equals(members.get(user)) ? user : null;
    }

    // ---- check-in server ----
    static synchronized void checkIn(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/checkin/".length()).split("/");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (!ex.getRequestMethod().equals("POST") || parts.length != 2 || parts[0].isEmpty() || parts[1].isEmpty()) {
            send(ex, 404, "{\"error\":\"not found\"}");
        } else if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            send(ex, 401, "{\"error\":\"unauthorized\"}");
        } else {
            checkIns.add(parts[0] + "/" + parts[1]);
            send(ex, 200, "");
        }
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}
