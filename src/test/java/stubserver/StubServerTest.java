package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stub server's own rules that the jobs rest on: search, PKCE and token expiry, per-user favorites. */
@SuppressWarnings("unchecked")
public class StubServerTest {
    private StubServer server;
    private final HttpClient http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, StubServer.defaultDataDir());
    }

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> send(String method, String path, String token, Object body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path.substring(1)))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(Json.write(body)));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static String enc(Object json) {
        return URLEncoder.encode(Json.write(json), StandardCharsets.UTF_8);
    }

    private static List<Object> ids(HttpResponse<String> res) {
        List<Object> ids = new ArrayList<>();
        for (Object c : (List<Object>) Json.parseObject(res.body()).get("results")) ids.add(((Map<String, Object>) c).get("content_id"));
        return ids;
    }

    private static String challenge(String verifier) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
    }

    /** Signs in through the authorize page and returns the code the redirect carries. */
    private String authorize(String user, String verifier) throws Exception {
        String redirect = server.baseUrl() + "tbsauth/callback";
        HttpResponse<String> res = send("GET", "/tbsauth/api/connect/v1/authz?response_type=code&client_id=app&scope=openid&nonce=n1"
                + "&code_challenge_method=S256&state=s-1&user=" + user + "&code_challenge=" + challenge(verifier)
                + "&redirect_uri=" + URLEncoder.encode(redirect, StandardCharsets.UTF_8), null, null);
        assertEquals(302, res.statusCode());
        String location = res.headers().firstValue("Location").orElseThrow();
        assertTrue(location, location.startsWith(redirect + "?code=") && location.endsWith("&state=s-1"));
        return location.substring(location.indexOf("code=") + 5, location.indexOf("&state="));
    }

    private String login(String user) throws Exception {
        String verifier = "v".repeat(64);
        HttpResponse<String> res = send("POST", "/auth/token", null,
                Json.obj("code", authorize(user, verifier), "nonce", "n1", "code_verifier", verifier, "device_id", null));
        return (String) Json.parseObject(res.body()).get("login_token");
    }

    private static String errorCode(HttpResponse<String> res) {
        return (String) ((Map<String, Object>) Json.parseObject(res.body()).get("error")).get("code");
    }

    @Test
    public void searchFiltersByTheQueryAndPages() throws Exception {
        // filter "or" on genre, sorted by episode number descending, second page of two.
        HttpResponse<String> res = send("GET", "/contents/search?page=2&limit=2&filter=" + enc(Json.obj("or", Json.obj("genre", List.of("drama"))))
                + "&sort=" + enc(Json.obj("desc", List.of("tv_episode_info.episode_number"))), null, null);
        Map<String, Object> page = Json.parseObject(res.body());
        assertEquals(4L, page.get("all_items_count"));
        assertEquals(2L, page.get("last_page"));
        assertEquals(List.of("drama-ep1", "show-drama-1"), ids(res));

        // The show-episode query lists only the episodes available now, in episode order.
        Map<String, Object> q = Json.obj("query", Json.obj("bool", Json.obj("must", List.of(
                Json.obj("term", Json.obj("content_type.keyword", "tv_episode")),
                Json.obj("term", Json.obj("tv_episode_info.show_content_id.keyword", "show-doc-1"))))),
                "limit", 200, "page", 1, "sort", List.of(Json.obj("tv_episode_info.episode_number", Json.obj("order", "asc"))));
        assertEquals(List.of("doc-ep2"), ids(send("GET", "/catalogs/contents/search?q=" + enc(q), null, null)));

        // A keyword query: wildcard over titles, as the search screen sends it.
        Map<String, Object> k = Json.obj("query", Json.obj("bool", Json.obj("must", List.of(Json.obj("term", Json.obj("content_type.keyword", "tv_episode"))),
                "should", List.of(Json.obj("wildcard", Json.obj("title.value.keyword", "*料理*"))), "minimum_should_match", 1)));
        assertEquals(List.of("variety-ep2"), ids(send("GET", "/contents/search?q=" + enc(k), null, null)));

        // "Ending soon": the window end between now and a day from now, bounds given either way round.
        Map<String, Object> soon = Json.obj("window_end", "now+24h", "time_zone", "+09:00");
        Map<String, Object> now = Json.obj("window_end", "now", "time_zone", "+09:00");
        assertEquals(List.of("drama-ep3"), ids(send("GET", "/contents/search?from=" + enc(soon) + "&to=" + enc(now), null, null)));
        assertEquals(List.of("drama-ep3"), ids(send("GET", "/contents/search?from=" + enc(now) + "&to=" + enc(soon), null, null)));

        // Expired content is gone; a page below 1 is a bad request.
        assertEquals(400, send("GET", "/contents/doc-ep1", null, null).statusCode());
        assertEquals(400, send("GET", "/contents/search?page=0", null, null).statusCode());
    }

    @Test
    public void tokenExchangeChecksTheVerifierAndTokensExpire() throws Exception {
        String verifier = "A".repeat(64);
        HttpResponse<String> wrong = send("POST", "/auth/token", null,
                Json.obj("code", authorize("user1", verifier), "nonce", "n1", "code_verifier", "B".repeat(64)));
        assertEquals(400, wrong.statusCode());
        assertEquals("1103", errorCode(wrong));

        HttpResponse<String> ok = send("POST", "/auth/token", null,
                Json.obj("code", authorize("user1", verifier), "nonce", "n1", "code_verifier", verifier));
        assertEquals(200, ok.statusCode());
        String token = (String) Json.parseObject(ok.body()).get("login_token");
        Map<String, Object> payload = Json.parseObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
        assertEquals("user1", payload.get("id"));
        assertEquals(((Number) payload.get("iat")).longValue() + 3600, ((Number) payload.get("exp")).longValue());
        assertEquals(200, send("GET", "/users", token, null).statusCode());

        // A token past its exp is refused, and cannot be refreshed; a valid one can.
        server.accounts.tokenTtl = 0;
        String expired = login("user1");
        assertEquals("2003", errorCode(send("GET", "/users", expired, null)));
        assertEquals("1203", errorCode(send("POST", "/auth/login", expired, Json.obj("device_id", null))));
        HttpResponse<String> refreshed = send("POST", "/auth/login", token, Json.obj("device_id", null));
        assertEquals(200, refreshed.statusCode());

        // After logout the session's tokens are refused.
        assertEquals(200, send("POST", "/auth/logout", token, null).statusCode());
        assertEquals(401, send("GET", "/users", token, null).statusCode());
    }

    @Test
    public void favoritesAreKeptPerUser() throws Exception {
        String one = login("user1");
        String two = login("user2");
        assertEquals(200, send("POST", "/favorites", one, Json.obj("program_id", "show-drama-1")).statusCode());
        assertEquals(200, send("POST", "/favorites", one, Json.obj("program_id", "show-doc-1")).statusCode());
        HttpResponse<String> again = send("POST", "/favorites", one, Json.obj("program_id", "show-doc-1"));
        assertEquals(409, again.statusCode());
        assertEquals("3209", errorCode(again));

        assertEquals(2, ((List<Object>) Json.parse(send("GET", "/favorites", one, null).body())).size());
        assertEquals("[]", send("GET", "/favorites", two, null).body());
        assertEquals("{}", send("GET", "/favorites?program_id=show-doc-1", two, null).body());
        assertEquals("user1", Json.parseObject(send("GET", "/favorites?program_id=show-doc-1", one, null).body()).get("user_id"));

        // Bulk delete takes a list; a program that is not a favorite is 404.
        assertEquals(404, send("DELETE", "/favorites", two, Json.obj("program_id", "show-doc-1")).statusCode());
        assertEquals(200, send("DELETE", "/favorites", one, Json.obj("program_id", List.of("show-drama-1", "show-doc-1"))).statusCode());
        assertEquals("[]", send("GET", "/favorites", one, null).body());
    }
}
