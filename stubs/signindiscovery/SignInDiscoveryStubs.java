// Stand-in servers, on localhost only, for the SDK base (authenticationsdk, discoveryapi):
//   - the sign-in services (identity and token servers): plain stand-ins that let the SDK's code run.
//     Client configuration       GET  /presence-sdk/keys?apikey=<key>    (ApigeeService.ApigeeResponse)
//                                POST /presence-sdk/keys?apikey=<key> with {"forceTicketsDesignVersion":"v2",
//                                     "forceTicketDetailsDesignVersion":"v2","upsellAddOnsEnabled":"true"} sets
//                                     that key's tickets flags: the orders screen and ticket details designs (null
//                                     or another value is the first design) and the orders screen's extras tab; they
//                                     start from the system properties of the same names (java -DforceTicketsDesignVersion=v2 ...)
//                                     "enableCMSModules":"true" turns on an event's CMS modules (the tickets stand-in, stubs/tickets, serves them);
//                                     java -DenableCMSModules=true ... as well;
//                                     "locale" is the club's market (en-US unless -Dlocale=, e.g. en-NZ, whose tickets screen has Orders)
//     Modern accounts exchange   POST /auth/accounts/exchange, /auth/accounts/systemTokenExchange (AuthToken)
//     Token refresh / logout     POST /auth/accounts/refresh, /auth/accounts/logout
//     SportXR tokens             POST /auth/<club>/connect/token, GET .../connect/endsession (api key
//                                "sportxr-key" gets a SportXR club's configuration, "team-key" a team's club's:
//                                its Archtics sign-in, team API and consumer keys (the team's account site), the events redesign, transfers (and assigns)
//                                enabled and MFA for its Archtics tickets; so does the key
//                                that the system property teamKey names: java -DteamKey=allstar-key ...)
//     Federated login            POST /auth/member/login
//     External exchange          POST /auth/accounts/external-authentication/exchange
//     Member details             GET  /auth/member/account/details.json (the host member, and the team (Archtics)
//                                     member asked for by member-id among two linked accounts, who has the
//                                     terms of use (version 7) to accept until the tickets stand-in, stubs/tickets, records
//                                     that member's acceptance: its member/account/termsOfUse.json at the address the
//                                     system property dranotix.tickets.baseUrl names, http://127.0.0.1:8706 unless
//                                     e.g. java -Ddranotix.tickets.baseUrl=http://127.0.0.1:9706 ...; to accept while it
//                                     does not answer)
//     MFA                        POST /auth/mfa/client/token, GET /auth/mfa/device/validation
//     Device binding             GET  /auth/binding/attest/keys, POST /auth/binding/attest/start, .../complete
//     A code, password or token equal to "bad" is refused (401, error body), so the screens' error
//     paths can be reached; a refresh without the refresh token handed out gets 400; anything else
//     signs in.
//   - the discovery API: a small working replacement that serves events and attractions from the
//     data held below, by id and by search (keyword, id, attractionId, venueId, size, page):
//                                GET  /discovery/v2/events[.json], /discovery/v2/events/<id> (<id> also the tickets
//                                     stand-in's host event id of the same event: EV100 is vvG1IZ4kQx1)
//                                GET  /discovery/v2/attractions[.json], /discovery/v2/attractions/<id>
//                                GET  /discovery/v2/venues[.json], /discovery/v2/venues/<id>,
//                                     /discovery/v2/venues/legacy?id=<legacy id>
// Run: java stubs/signindiscovery/SignInDiscoveryStubs.java [port]   (plain JDK 17+, no Maven; default port 8704)
// The SDK reads its base URLs from settings (system properties dranotix.auth.baseUrl and
// dranotix.discovery.baseUrl) that point at http://127.0.0.1:<port>/...; no outside address is called.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignInDiscoveryStubs {

    // ---- data held by the discovery replacement ----
    record Attraction(String id, String name, String segment, String genre) {}
    record Venue(String id, String name, String city, String countryCode) {}
    record Event(String id, String name, String localDate, String localTime, Attraction attraction, Venue venue,
                 double minPrice, double maxPrice) {}

    static final Map<String, Attraction> attractions = new LinkedHashMap<>();
    static final Map<String, Event> events = new LinkedHashMap<>();
    static final Map<String, Venue> venues = new LinkedHashMap<>();
    /** The tickets API's (stubs/tickets) host event ids of the events held here, by which the event's tickets screen looks them up. */
    static final Map<String, String> HOST_EVENT_IDS = Map.of("EV100", "vvG1IZ4kQx1");
    /** The tickets flags of each api key's client configuration, as last set by a POST. */
    static final Map<String, Map<String, String>> ticketsFlags = new LinkedHashMap<>();
    static final List<String> TICKETS_FLAGS = List.of("forceTicketsDesignVersion", "forceTicketDetailsDesignVersion", "upsellAddOnsEnabled", "mfaHostEnabled", "enableCMSModules", "locale");
    /** Requests received, "METHOD path", for tests. */
    static final List<String> requests = new ArrayList<>();

    static {
        Venue arena = new Venue("KovZpZAEdFtJ", "Harbour Arena", "Springfield", "US");
        Venue field = new Venue("KovZpZA7AAEA", "Lakeside Field", "Shelbyville", "US");
        Attraction east = new Attraction("K8vZ9171oZ7", "All-Star East", "Sports", "Basketball");
        Attraction west = new Attraction("K8vZ9171oZf", "All-Star West", "Sports", "Basketball");
        Attraction band = new Attraction("K8vZ917Gku7", "The Halftime Band", "Music", "Rock");
        for (Attraction a : List.of(east, west, band)) attractions.put(a.id(), a);
        for (Venue v : List.of(arena, field)) venues.put(v.id(), v);
        for (Event e : List.of(
                new Event("vvG1IZ4kQx1", "All-Star Game", "2027-02-14", "19:30:00", east, arena, 45.0, 900.0),
                new Event("vvG1IZ4kQx2", "All-Star Skills Challenge", "2027-02-13", "18:00:00", west, arena, 25.0, 300.0),
                new Event("vvG1IZ4kQx3", "Halftime Band Live", "2027-02-12", "20:00:00", band, field, 30.0, 120.0)))
            events.put(e.id(), e);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8704;
        HttpServer server = start(port);
        System.out.println("Sign-in and discovery stubs on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/presence-sdk/", SignInDiscoveryStubs::apigee);
        server.createContext("/presence-sdk-preprod/", SignInDiscoveryStubs::apigee);
        server.createContext("/auth/", SignInDiscoveryStubs::auth);
        server.createContext("/discovery/", SignInDiscoveryStubs::discovery);
        server.start();
        return server;
    }

    // ---- sign-in stand-in ----
    static void apigee(HttpExchange ex) throws IOException {
        log(ex);
        String key = query(ex.getRequestURI().getRawQuery()).getOrDefault("apikey", "");
        if (key.isEmpty() || key.equals("bad")) {
            send(ex, 404, "{\"error\":\"unknown api key\"}");
            return;
        }
        Map<String, String> held = ticketsFlags.computeIfAbsent(key, k -> {
            Map<String, String> d = new LinkedHashMap<>();
            for (String flag : TICKETS_FLAGS) d.put(flag, System.getProperty(flag, flag.equals("mfaHostEnabled") ? "true" : flag.equals("locale") ? "en-US" : null));
            return d;
        });
        if (ex.getRequestMethod().equals("POST")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String flag : TICKETS_FLAGS) {
                Matcher m = Pattern.compile("\"" + flag + "\"\\s*:\\s*(\"([^\"]*)\"|null)").matcher(body);
                if (m.find()) held.put(flag, m.group(2));
            }
        }
        StringBuilder flags = new StringBuilder();
        for (Map.Entry<String, String> f : held.entrySet())
            if (f.getValue() != null) flags.append(",\"").append(f.getKey()).append("\":\"").append(esc(f.getValue())).append('"');
        if (key.equals("sportxr-key")) { // a club that signs in through SportXR
            send(ex, 200, "{\"sportXRConsumerKey\":\"stand-in-consumer\",\"sportXRTenantId\":\"tenant:club\","
                    + "\"sportXRRedirectScheme\":\"standin\",\"sportXRScope\":\"openid\",\"locale\":\"en-US\"}");
            return;
        }
        // "team-key": a team's club, which also signs in to its team (Archtics) accounts, has a team API key
        // and the events screen's redesign (its account manager)
        boolean team = key.equals("team-key") || key.equals(System.getProperty("teamKey"));
        send(ex, 200, "{\"clientId\":\"" + esc(key) + "\",\"hostConsumerKey\":\"" + esc(key) + "\","
                + "\"hostLoginModernAccountsEnabled\":\"true\",\"archticsLoginModernAccountsEnabled\":\"" + team + "\","
                + "\"mfxLoginModernAccountsEnabled\":\"false\",\"modernAccountsClientId\":\"stand-in-client\","
                + "\"modernAccountsRedirectScheme\":\"standin\",\"modernAccountsScope\":\"openid\","
                + "\"mfaAndroidClientId\":\"stand-in-mfa\","
                + (team ? "\"teamApiKey\":\"stand-in-team-key\",\"teamConsumerKey\":\"standin.sdk\",\"forceEventsDesignVersion\":\"v2\",\"isTransferEnabled\":\"true\",\"mfaArchticsEnabled\":\"true\"," : "")
                + "\"analyticsEnabled\":\"false\",\"analyticsBatchSize\":30,\"disableQuickLogin\":\"false\"" + flags + "}");
    }

    static void auth(HttpExchange ex) throws IOException {
        log(ex);
        String path = ex.getRequestURI().getPath().substring("/auth/".length());
        // SportXR's token service sits under the club's name: /auth/<club>/connect/...
        if (path.contains("connect/")) path = path.substring(path.indexOf("connect/"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // A refresh needs the refresh token this stand-in handed out; like a token server it answers
        // an unknown one with 400 invalid_grant (not 401, which would send the client to refresh again).
        if (path.equals("accounts/refresh") && !body.contains("stand-in-refresh")) {
            send(ex, 400, "{\"error\":\"invalid_grant\",\"responseCode\":400,\"errorCode\":\"invalid_grant\",\"message\":\"Unknown refresh token\"}");
            return;
        }
        boolean refused = body.contains("\"bad\"") || body.contains("=bad") || "bad".equals(q.get("token"));
        if (refused) {
            send(ex, 401, "{\"error\":\"invalid_grant\",\"error_description\":\"The code or credentials were refused\",\"responseCode\":401,\"errorCode\":\"invalid_grant\",\"message\":\"The code or credentials were refused\"}");
            return;
        }
        long expiresAt = System.currentTimeMillis() / 1000 + 3600;
        switch (path) {
            case "accounts/exchange", "accounts/systemTokenExchange", "accounts/refresh" ->
                send(ex, 200, "{\"accessToken\":\"stand-in-access\",\"refreshToken\":\"stand-in-refresh\",\"idToken\":\"stand-in-id\","
                        + "\"hmacUserId\":\"stand-in-user\",\"doNotSell\":false,\"expiresAt\":" + expiresAt + ",\"isExternalToken\":false}");
            case "accounts/logout" -> send(ex, 200, "{\"statusCode\":\"OK\",\"statusCodeValue\":200}");
            case "connect/token" ->
                send(ex, 200, "{\"id_token\":\"stand-in-id\",\"access_token\":\"stand-in-access\",\"expires_in\":3600,\"refresh_token\":\"stand-in-refresh\"}");
            case "connect/endsession" -> send(ex, 200, "{}");
            case "member/login" ->
                send(ex, 200, "[{\"access_token\":\"stand-in-access\",\"refresh_token\":\"stand-in-refresh\",\"expires_in\":3600}]");
            case "accounts/external-authentication/exchange" ->
                send(ex, 200, "{\"host\":{\"accessToken\":\"stand-in-host\",\"expiresAt\":" + expiresAt * 1000 + "},\"archtics\":{\"accessToken\":\"stand-in-archtics\",\"idToken\":\"stand-in-id\",\"expiresAt\":" + expiresAt * 1000 + "}}");
            case "member/account/details.json" -> {
                // the team member is the linked account asked for (member-id), else the first one
                String member = "a-2".equals(ex.getRequestHeaders().getFirst("member-id")) ? "a-2" : "a-1";
                send(ex, 200, "{\"hostMember\":{\"member_id\":\"m-1\",\"first_name\":\"Pat\",\"last_name\":\"Fan\",\"email\":\"pat@example.invalid\",\"phone\":\"555-0101\"},"
                        + "\"archticsMember\":{\"member_id\":\"" + member + "\",\"first_name\":\"" + (member.equals("a-1") ? "Pat" : "Sam")
                        + "\",\"last_name\":\"Fan\",\"email\":\"" + (member.equals("a-1") ? "pat" : "sam") + "@example.invalid\",\"phone\":\"" + (member.equals("a-1") ? "555-0101" : "555-0102") + "\",\"terms_of_use_version\":\"7\",\"is_terms_of_use_acceptance_required\":" + !termsAccepted(member) + ",\"member_related_accounts\":["
                        + "{\"member_id\":\"a-1\",\"name\":\"Pat Fan\",\"is_default\":true,\"is_current\":" + member.equals("a-1") + "},"
                        + "{\"member_id\":\"a-2\",\"name\":\"Sam Fan\",\"is_current\":" + member.equals("a-2") + "}]}}");
            }
            case "mfa/client/token" -> send(ex, 200, "{\"clientToken\":\"stand-in-mfa-token\"}");
            case "mfa/device/validation" -> send(ex, 200, "{\"valid\":true}");
            // Device binding: this stand-in knows no bound keys; a binding gets a fixed challenge.
            case "binding/attest/keys" -> send(ex, 200, "{\"keys\":[]}");
            case "binding/attest/start" ->
                send(ex, 200, "{\"options\":{\"challenge\":\"c3RhbmQtaW4tY2hhbGxlbmdl\",\"attestationFormats\":[{\"name\":\"android-key\",\"remainingKeys\":1,\"existingKeysWillBeReplaced\":true}],"
                        + "\"pubKeyCredParams\":[{\"type\":\"public-key\",\"alg\":-7}]}}");
            case "binding/attest/complete" -> send(ex, 200, "{}");
            default -> send(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    /** Whether the tickets stand-in (stubs/tickets, at the setting dranotix.tickets.baseUrl) records that [member] accepted the terms' version 7; false while it does not answer. */
    static boolean termsAccepted(String member) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("dranotix.tickets.baseUrl", "http://127.0.0.1:8706")
                    + "/member/account/termsOfUse.json").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            c.setRequestProperty("Member-Id", member);
            if (c.getResponseCode() != 200) return false;
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"accepted_version\":\"7\"");
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    // ---- discovery replacement ----
    static void discovery(HttpExchange ex) throws IOException {
        log(ex);
        String path = ex.getRequestURI().getPath().replaceFirst("^/discovery/v2/", "").replaceFirst("\\.json$", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String[] parts = path.split("/");
        String kind = parts[0];
        String id = parts.length > 1 ? parts[parts.length - 1] : null;
        if (kind.equals("events")) {
            if (id != null) {
                Event e = events.get(HOST_EVENT_IDS.getOrDefault(id, id));
                if (e == null) notFound(ex, "event", id); else send(ex, 200, eventJson(e));
                return;
            }
            List<String> found = new ArrayList<>();
            for (Event e : events.values())
                if (matches(q.get("keyword"), e.name() + " " + e.attraction().name())
                        && inIds(q.get("id"), e.id()) && inIds(q.get("attractionId"), e.attraction().id())
                        && inIds(q.get("venueId"), e.venue().id()))
                    found.add(eventJson(e));
            send(ex, 200, page("events", found, q));
        } else if (kind.equals("attractions")) {
            if (id != null) {
                Attraction a = attractions.get(id);
                if (a == null) notFound(ex, "attraction", id); else send(ex, 200, attractionJson(a));
                return;
            }
            List<String> found = new ArrayList<>();
            for (Attraction a : attractions.values())
                if (matches(q.get("keyword"), a.name()) && inIds(q.get("id"), a.id())
                        && inIds(q.get("legacyId"), legacy(a.id()))) found.add(attractionJson(a));
            send(ex, 200, page("attractions", found, q));
        } else if (kind.equals("venues")) {
            if (id != null && !id.equals("legacy")) {
                Venue v = venues.get(id);
                if (v == null) notFound(ex, "venue", id); else send(ex, 200, venueJson(v));
                return;
            }
            // "legacy" looks a venue up by its legacy id (the id query); otherwise a search.
            List<String> found = new ArrayList<>();
            for (Venue v : venues.values())
                if (matches(q.get("keyword"), v.name() + " " + v.city())
                        && (id == null ? inIds(q.get("id"), v.id()) : inIds(q.get("id"), legacy(v.id()))))
                    found.add(venueJson(v));
            send(ex, 200, page("venues", found, q));
        } else {
            send(ex, 404, "{\"fault\":{\"faultstring\":\"Unknown resource\"}}");
        }
    }

    static boolean matches(String keyword, String text) {
        return keyword == null || keyword.isBlank() || text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    static boolean inIds(String ids, String id) {
        if (ids == null || ids.isBlank()) return true;
        for (String s : ids.split(",")) if (s.trim().equals(id)) return true;
        return false;
    }

    static String page(String name, List<String> items, Map<String, String> q) {
        int size = parse(q.get("size"), 20), number = parse(q.get("page"), 0);
        int from = Math.min(items.size(), size * number), to = Math.min(items.size(), from + size);
        String embedded = items.isEmpty() ? "" : "\"_embedded\":{\"" + name + "\":[" + String.join(",", items.subList(from, to)) + "]},";
        int pages = size == 0 ? 0 : (items.size() + size - 1) / size;
        return "{" + embedded + "\"page\":{\"size\":" + size + ",\"totalElements\":" + items.size()
                + ",\"totalPages\":" + pages + ",\"number\":" + number + "}}";
    }

    static String attractionJson(Attraction a) {
        return "{\"id\":\"" + a.id() + "\",\"name\":\"" + esc(a.name()) + "\",\"type\":\"attraction\",\"locale\":\"en-us\","
                + "\"test\":false,\"active\":true,\"discoverable\":true,\"url\":\"http://127.0.0.1/artist/" + a.id() + "\","
                + "\"references\":{\"ticketmaster-us\":\"" + legacy(a.id()) + "\"},"
                + "\"images\":[{\"ratio\":\"16_9\",\"url\":\"http://127.0.0.1/img/" + a.id() + ".png\",\"width\":640,\"height\":360,\"fallback\":true}],"
                + "\"classifications\":[{\"primary\":true,\"segment\":{\"id\":\"seg\",\"name\":\"" + a.segment() + "\"},"
                + "\"genre\":{\"id\":\"gen\",\"name\":\"" + a.genre() + "\"}}],\"upcomingEvents\":{\"_total\":"
                + events.values().stream().filter(e -> e.attraction() == a).count() + "}}";
    }

    /** The held legacy (older system) id of an entity: a number made from its id. */
    static String legacy(String id) {
        return Integer.toString(Math.abs(id.hashCode()) % 1000000);
    }

    static String eventJson(Event e) {
        Venue v = e.venue();
        return "{\"id\":\"" + e.id() + "\",\"name\":\"" + esc(e.name()) + "\",\"type\":\"event\",\"locale\":\"en-us\",\"test\":false,"
                + "\"url\":\"http://127.0.0.1/event/" + e.id() + "\","
                + "\"images\":[{\"ratio\":\"16_9\",\"url\":\"http://127.0.0.1/img/" + e.id() + ".png\",\"width\":640,\"height\":360,\"fallback\":true},"
                // the smaller 16:9 size the API serves too, which a phone narrower than 640 px picks (the next home game module)
                + "{\"ratio\":\"16_9\",\"url\":\"http://127.0.0.1/img/" + e.id() + "_205.png\",\"width\":205,\"height\":115,\"fallback\":true}],"
                + "\"dates\":{\"start\":{\"localDate\":\"" + e.localDate() + "\",\"localTime\":\"" + e.localTime() + "\",\"dateTime\":\""
                + java.time.LocalDateTime.parse(e.localDate() + "T" + e.localTime()).atZone(java.time.ZoneId.of("America/New_York")).toInstant() + "\"},"
                + "\"timezone\":\"America/New_York\",\"status\":{\"code\":\"onsale\"}},"
                + "\"priceRanges\":[{\"type\":\"standard\",\"currency\":\"USD\",\"min\":" + e.minPrice() + ",\"max\":" + e.maxPrice() + "}],"
                + "\"classifications\":[{\"primary\":true,\"segment\":{\"id\":\"seg\",\"name\":\"" + e.attraction().segment() + "\"}}],"
                + "\"_embedded\":{\"venues\":[{\"id\":\"" + v.id() + "\",\"name\":\"" + esc(v.name()) + "\",\"type\":\"venue\","
                + "\"city\":{\"name\":\"" + esc(v.city()) + "\"},\"country\":{\"countryCode\":\"" + v.countryCode() + "\"}}],"
                + "\"attractions\":[" + attractionJson(e.attraction()) + "]}}";
    }

    static String venueJson(Venue v) {
        return "{\"id\":\"" + v.id() + "\",\"name\":\"" + esc(v.name()) + "\",\"type\":\"venue\",\"locale\":\"en-us\","
                + "\"test\":false,\"active\":true,\"discoverable\":true,\"url\":\"http://127.0.0.1/venue/" + v.id() + "\","
                + "\"references\":{\"ticketmaster-us\":\"" + legacy(v.id()) + "\"},"
                + "\"timezone\":\"America/New_York\",\"address\":{\"line1\":\"1 Harbour Way\"},"
                + "\"city\":{\"name\":\"" + esc(v.city()) + "\"},\"country\":{\"name\":\"United States\",\"countryCode\":\"" + v.countryCode() + "\"}}";
    }

    static void notFound(HttpExchange ex, String what, String id) throws IOException {
        send(ex, 404, "{\"errors\":[{\"code\":\"DIS1004\",\"detail\":\"Resource not found with provided criteria (locale=en-us, id=" + esc(id) + ")\",\"status\":\"404\",\"_links\":{\"about\":{\"href\":\"/discovery/v2/errors.html#DIS1004\"}}}]}");
    }

    // ---- plumbing ----
    static void log(HttpExchange ex) {
        synchronized (requests) { requests.add(ex.getRequestMethod() + " " + ex.getRequestURI()); }
    }

    static int parse(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s); } catch (NumberFormatException e) { return dflt; }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            out.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }
}
