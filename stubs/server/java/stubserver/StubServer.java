// Stub server (stubs/): the one small local replacement for the app's backend APIs.
// Plain Java (com.sun.net.httpserver); it answers from the files in stubs/server/data and the
// request, keeps per-user state while it runs, and builds every URL in its answers from its own
// base URL. Start: see README.md, section "stubs/".
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    // ---- Path prefixes: one per backend, below the one base URL (BuildConfig / app.baseUrl). ----
    // Retrofit paths that start with "/" drop any path of a base URL, so those routes are served
    // at the root as the services name them, and under the backend's prefix as well.
    public static final String CATALOGS = "/catalogs/";       // config.json, live.json, linear/{epgId}.json; /projects/.., /contents/.., /show_episodes/..
    public static final String PLAYBACK = "/playback/";       // /v1/projects/{p}/medias/c:{id}
    public static final String AUTH = "/auth/";               // /auth/request, /auth/token, /auth/login, /auth/logout
    public static final String USERSTATS = "/userstats/";     // /users, /user/settings, /watchings
    public static final String FAVORITES = "/favorites/";     // /favorites
    public static final String MAINTENANCE = "/maintenance/"; // android.json
    public static final String INFORMATION = "/information/"; // news.json, pages/{name}
    public static final String BI = "/bi/";                   // /cheetah/regist.do, /taxy/hashdata, /taxy/passenger
    public static final String VR = "/vr/";                   // pb/.., lv/.., /cu/trackadc/ (beacons)
    public static final String ADS = "/ads/";                 // vmap, vast/{slot}, pause, track/{event}
    public static final String ENQUETE = "/enquete/";         // POST /enquete; dmgr, measure, optout, disOptout, optoutStatus
    public static final String RANKING = "/ranking/";         // ranking.json
    public static final String VIDEO = "/video/";             // playback/{refId}
    public static final String TBSAUTH = "/tbsauth/";         // api/connect/v1/authz, callback, login, mail/magazine/register, mail/magazine/callback, mypage, user/updateComplete
    public static final String MEDIA = "/media/";             // {id}/master.m3u8 .., art/{id}/{type}.png, ads/..

    public static final int DEFAULT_PORT = 18080;

    /** One HTTP request as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;
        /** This server's base URL as the client reached it, ending in "/". */
        public final String base;

        public Req(String method, String path, Map<String, String> query, Map<String, String> headers, String body, String base) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.base = base;
        }

        public String q(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public Object json() {
            return body == null || body.isBlank() ? null : Json.parse(body);
        }

        Req withPath(String p) {
            return new Req(method, p, query, headers, body, base);
        }
    }

    /** One HTTP answer. */
    public static final class Res {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Res json(int status, Object value) {
            return new Res(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Res json(Object value) {
            return json(200, value);
        }

        public static Res text(int status, String type, String text) {
            return new Res(status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Res bytes(String type, byte[] data) {
            return new Res(200, type, data);
        }

        public static Res redirect(String location) {
            Res r = new Res(302, "text/plain", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }

        public static Res empty(int status) {
            return new Res(status, "text/plain", new byte[0]);
        }
    }

    interface Backend {
        /** Returns null when the path is not one of this backend's. */
        Res handle(String path, Req r) throws Exception;
    }

    private final HttpServer http;
    final Path dataDir;
    final Catalog catalog;
    final Accounts accounts;
    final Media media;
    private final Map<String, Backend> backends = new LinkedHashMap<>();
    /** Backends whose Retrofit paths start with "/" and so arrive at the root. */
    private final List<Backend> rootBackends = new ArrayList<>();
    private final List<Map<String, Object>> beacons = Collections.synchronizedList(new ArrayList<>());
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.catalog = new Catalog(this);
        this.accounts = new Accounts(this);
        this.media = new Media(this);
        backends.put(CATALOGS, catalog::handle);
        backends.put(PLAYBACK, media::handlePlayback);
        backends.put(AUTH, accounts::handleAuth);
        backends.put(USERSTATS, accounts::handleUserStats);
        backends.put(FAVORITES, accounts::handleFavorites);
        backends.put(MAINTENANCE, (p, r) -> p.endsWith(".json") ? Res.json(data(r, "maintenance.json")) : null);
        backends.put(INFORMATION, this::handleInformation);
        backends.put(BI, this::handleBi);
        backends.put(VR, (p, r) -> beacon("vr", r));
        backends.put(ADS, media::handleAds);
        backends.put(ENQUETE, accounts::handleEnquete);
        backends.put(RANKING, catalog::handleRanking);
        backends.put(VIDEO, media::handleVideo);
        backends.put(TBSAUTH, accounts::handlePages);
        backends.put(MEDIA, media::handleMedia);
        for (String prefix : new String[] {CATALOGS, PLAYBACK, AUTH, USERSTATS, FAVORITES, BI, ENQUETE}) {
            rootBackends.add(backends.get(prefix));
        }
        rootBackends.add((p, r) -> p.startsWith("/cu/trackadc") ? beacon("vr", r) : null);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the server on localhost; port 0 picks a free port. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    /** Starts it with the settings: -Dstubs.port (default 18080) and -Dstubs.dir (default ./stubs). */
    public static StubServer start() throws IOException {
        return start(Integer.getInteger("stubs.port", DEFAULT_PORT), defaultDataDir());
    }

    public static Path defaultDataDir() {
        return Paths.get(System.getProperty("stubs.dir", "stubs"), "server", "data");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests recorded so far (kind: bi, vr, ads, measure, enquete, ...) with their bodies, oldest first. */
    public List<Map<String, Object>> beacons(String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (beacons) {
            for (Map<String, Object> b : beacons) if (kind == null || kind.equals(b.get("kind"))) out.add(b);
        }
        return out;
    }

    /** The paths asked for so far, oldest first. */
    public List<String> paths() {
        return new ArrayList<>(paths);
    }

    Res beacon(String kind, Req r) {
        beacons.add(Json.obj("kind", kind, "method", r.method, "path", r.path, "query", new LinkedHashMap<>(r.query),
                "body", r.body, "at", System.currentTimeMillis()));
        return Res.text(200, "text/plain", "OK");
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stubs.port", DEFAULT_PORT);
        Path dir = defaultDataDir();
        for (int k = 0; k < args.length; k++) {
            if (args[k].equals("--port")) port = Integer.parseInt(args[++k]);
            else if (args[k].equals("--data")) dir = Paths.get(args[++k]);
        }
        StubServer s = start(port, dir);
        System.out.println("stub server: " + s.baseUrl() + " (data " + dir.toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = request(ex);
            paths.add(r.path);
            res = dispatch(r);
        } catch (IllegalArgumentException e) {
            res = Res.json(400, Json.obj("error", String.valueOf(e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, Json.obj("error", Json.obj("code", "9950000", "type", "internal", "message", String.valueOf(e))));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().add("Content-Type", res.type);
        boolean noBody = res.status == 204 || res.status == 304 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    Res dispatch(Req r) throws Exception {
        for (Map.Entry<String, Backend> e : backends.entrySet()) {
            String prefix = e.getKey();
            if (r.path.startsWith(prefix)) {
                Res res = e.getValue().handle(r.path.substring(prefix.length() - 1), r);
                if (res != null) return res;
            }
        }
        for (Backend b : rootBackends) {
            Res res = b.handle(r.path, r);
            if (res != null) return res;
        }
        return Res.json(404, Json.obj("error", "not found: " + r.path));
    }

    private static Req request(HttpExchange ex) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String host = headers.getOrDefault("host", "localhost:" + ex.getLocalAddress().getPort());
        return new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath() == null ? "/" : decode(ex.getRequestURI().getRawPath()),
                parseQuery(ex.getRequestURI().getRawQuery()), headers, body, "http://" + host + "/");
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            String v = eq < 0 ? "" : decode(part.substring(eq + 1));
            q.putIfAbsent(k, v);
        }
        return q;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---- data files ----

    private static final Pattern NOW = Pattern.compile("\\{now([+-]\\d+[smhd])?(?::(\\w+))?}");
    static final ZoneOffset JST = ZoneOffset.ofHours(9);

    /** A data file's text with {base} and {now+Nd:format} filled in for this request. */
    String fill(String text, String base) {
        text = text.replace("{base}", base);
        Matcher m = NOW.matcher(text);
        StringBuilder b = new StringBuilder();
        ZonedDateTime now = ZonedDateTime.now(JST).withNano(0);
        while (m.find()) {
            ZonedDateTime t = now;
            if (m.group(1) != null) {
                String d = m.group(1);
                long n = Long.parseLong(d.substring(0, d.length() - 1));
                char unit = d.charAt(d.length() - 1);
                t = unit == 's' ? t.plusSeconds(n) : unit == 'm' ? t.plusMinutes(n) : unit == 'h' ? t.plusHours(n) : t.plusDays(n);
            }
            String fmt = m.group(2) == null ? "iso" : m.group(2);
            String v = switch (fmt) {
                case "date" -> t.format(DateTimeFormatter.ISO_LOCAL_DATE);
                case "day" -> t.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
                case "local" -> t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                case "slash" -> t.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
                case "epoch" -> String.valueOf(t.toEpochSecond());
                default -> t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
            };
            m.appendReplacement(b, Matcher.quoteReplacement(v));
        }
        m.appendTail(b);
        return b.toString();
    }

    String text(String name) {
        try {
            String text = Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
            // A JSON data file starts with "//" lines that say what it is.
            while (name.endsWith(".json") && text.startsWith("//")) text = text.substring(text.indexOf('\n') + 1);
            return text;
        } catch (IOException e) {
            throw new IllegalStateException("stub data missing: " + dataDir.resolve(name), e);
        }
    }

    /** A JSON data file, filled in for the request's base URL and the clock. */
    Object data(Req r, String name) {
        return Json.parse(fill(text(name), r == null ? baseUrl() : r.base));
    }

    // ---- small backends ----

    private Res handleInformation(String p, Req r) {
        if (p.endsWith("news.json")) return Res.json(data(r, "news.json"));
        if (p.startsWith("/pages/")) return page(r, p.substring("/pages/".length()));
        return null;
    }

    /** A plain web page from data/pages/page.html, titled by its name (privacy, terms, ...). */
    Res page(Req r, String name) {
        @SuppressWarnings("unchecked")
        Map<String, Object> titles = (Map<String, Object>) data(r, "pages/titles.json");
        Object title = titles.get(name);
        if (title == null) return null;
        String html = fill(text("pages/page.html"), r.base).replace("{title}", title.toString()).replace("{name}", name);
        return Res.text(200, "text/html", html);
    }

    private Res handleBi(String p, Req r) {
        switch (p) {
            case "/cheetah/regist.do": {
                // A customer id per caller: id1 from the device's user agent, token from the clock.
                String ua = r.header("user-agent") == null ? "" : r.header("user-agent");
                long now = System.currentTimeMillis();
                return Res.json(Json.obj("tbs-chth-id1", Accounts.hex(Accounts.sha256(ua + now)).substring(0, 32),
                        "tbs-chth-id2", now / 1000, "tbs-chth-token", now, "tbs-chth-chlg", Accounts.hex(Accounts.sha256("chlg" + now)).substring(0, 16)));
            }
            case "/taxy/hashdata": {
                String seed = Accounts.hex(Accounts.sha256(r.query.getOrDefault("gender", "") + r.query.getOrDefault("age", "") + r.query.getOrDefault("seed", "")));
                return Res.json(Json.obj("id1", seed.substring(0, 32), "uuid", seed.substring(32), "type", r.query.getOrDefault("type", ""),
                        "seed", r.query.getOrDefault("seed", "")));
            }
            case "/taxy/passenger":
                return beacon("bi", r);
            default:
                return null;
        }
    }
}
