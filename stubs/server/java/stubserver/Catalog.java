// Stub server (stubs/): the catalog backend. Serves the site/tab config, showcases, playlists,
// contents by id, show episodes and the content search (filter, range, sort, bool query, paging)
// from data/catalog/*.json, evaluated per request against the clock.
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Req;
import stubserver.StubServer.Res;

@SuppressWarnings("unchecked")
final class Catalog {
    static final int DEFAULT_LIMIT = 20;
    static final int MAX_LIMIT = 1000;

    private final StubServer server;

    Catalog(StubServer server) {
        this.server = server;
    }

    // ---- routes ----

    Res handle(String p, Req r) {
        if (p.equals("/config.json")) return Res.json(server.data(r, "catalog/config.json"));
        if (p.equals("/live.json")) return Res.json(server.data(r, "catalog/live.json"));
        Matcher m = Pattern.compile("/linear/([^/]+?)(\\.json)?").matcher(p);
        if (m.matches()) return linear(r, m.group(1));
        m = Pattern.compile("/projects/[^/]+/(showcases|playlists)/(.+)").matcher(p);
        if (m.matches()) {
            return m.group(1).equals("showcases") ? showcase(r, m.group(2)) : playlistResponse(r, m.group(2));
        }
        if (p.equals("/contents/search")) return Res.json(search(r, contents(r), r.query));
        m = Pattern.compile("/contents/(.+)").matcher(p);
        if (m.matches()) {
            Map<String, Object> c = visible(r).get(m.group(1));
            if (c == null) return notFound("content " + m.group(1));
            return Res.json(page(List.of(c), 1, DEFAULT_LIMIT));
        }
        m = Pattern.compile("/show_episodes/(.+)").matcher(p);
        if (m.matches()) {
            String show = m.group(1);
            if (!visible(r).containsKey(show)) return notFound("show " + show);
            List<Map<String, Object>> eps = new ArrayList<>();
            for (Map<String, Object> c : visible(r).values()) {
                if ("tv_episode".equals(c.get("content_type")) && values(c, "tv_episode_info.show_content_id").contains(show)) eps.add(c);
            }
            eps.sort(order("tv_episode_info.episode_number", true));
            return Res.json(page(eps, 1, MAX_LIMIT));
        }
        return null;
    }

    static Res notFound(String what) {
        return Res.json(400, Json.obj("error", "not found: " + what));
    }

    /** Every content of the data, by id, as filled in for this request. */
    Map<String, Map<String, Object>> contents(Req r) {
        Map<String, Map<String, Object>> all = new LinkedHashMap<>();
        for (Object o : (List<Object>) server.data(r, "catalog/contents.json")) {
            Map<String, Object> c = (Map<String, Object>) o;
            all.put((String) c.get("content_id"), c);
            Long from = startOver(r, c);
            if (from != null) {
                // a channel whose programme on air may be started over: its DVR (the same id, asked with the DVR ati) runs from the programme's start
                c.put("live_event_info", Json.obj("start_date", Instant.ofEpochMilli(from).atZone(StubServer.JST).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))));
                ((Map<String, Object>) c.get("custom_data")).put("dvr", c.get("content_id"));
            }
        }
        return all;
    }

    /** For a linear channel: when data/catalog/linear.json lets its programme on air be started over, that programme's start (epoch ms). */
    Long startOver(Req r, Map<String, Object> c) {
        List<Object> epg = values(c, "linear_info.epg_id");
        Map<String, Object> def = epg.isEmpty() ? null : (Map<String, Object>) ((Map<String, Object>) server.data(r, "catalog/linear.json")).get(epg.get(0));
        if (def == null) return null;
        ZonedDateTime now = ZonedDateTime.now(StubServer.JST);
        ZonedDateTime t = now.toLocalDate().atTime(5, 0).atZone(StubServer.JST);
        if (now.isBefore(t)) t = t.minusDays(1);
        ZonedDateTime dayEnd = t.plusDays(1);
        while (true) for (Object o : list(def.get("programs"))) {
            Map<String, Object> p = (Map<String, Object>) o;
            ZonedDateTime end = t.plusMinutes(intOf(p.get("minutes"), 60));
            if (end.isAfter(dayEnd)) end = dayEnd;
            if (now.isBefore(end)) return Boolean.TRUE.equals(p.get("startover")) ? t.toInstant().toEpochMilli() : null;
            t = end;
        }
    }

    /** The contents that are available now: any offer window holds the present, or none is given. */
    Map<String, Map<String, Object>> visible(Req r) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        contents(r).forEach((id, c) -> {
            if (available(c, now)) out.put(id, c);
        });
        return out;
    }

    static boolean available(Map<String, Object> c, long now) {
        List<Object> starts = values(c, "availability.offers.window_start");
        List<Object> ends = values(c, "availability.offers.window_end");
        if (starts.isEmpty() && ends.isEmpty()) return true;
        Long s = starts.isEmpty() ? null : time(String.valueOf(starts.get(0)), null);
        Long e = ends.isEmpty() ? null : time(String.valueOf(ends.get(0)), null);
        return (s == null || s <= now) && (e == null || now < e);
    }

    // ---- search ----

    /**
     * The content search. Either one "q" (a JSON bool query with its own sort, page and limit) or
     * page, limit, from, to, filter ({"or"|"and": {key: value or [values]}}) and sort
     * ({"asc": [keys], "desc": [keys]}). Only contents available now take part.
     */
    Map<String, Object> search(Req r, Map<String, Map<String, Object>> all, Map<String, String> query) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> hits = new ArrayList<>();
        int page;
        int limit;
        Comparator<Map<String, Object>> sort = null;
        if (query.containsKey("q")) {
            Map<String, Object> q = Json.parseObject(query.get("q"));
            Map<String, Object> bool = (Map<String, Object>) q.getOrDefault("query", Map.of());
            for (Map<String, Object> c : all.values()) if (available(c, now) && matches(c, bool)) hits.add(c);
            for (Object s : list(q.get("sort"))) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) s).entrySet()) {
                    Object o = e.getValue() instanceof Map ? ((Map<String, Object>) e.getValue()).get("order") : e.getValue();
                    sort = then(sort, order(e.getKey(), !"desc".equals(o)));
                }
            }
            page = intOf(q.get("page"), 1);
            limit = intOf(q.get("limit"), DEFAULT_LIMIT);
        } else {
            Map<String, Object> from = query.containsKey("from") ? Json.parseObject(query.get("from")) : Map.of();
            Map<String, Object> to = query.containsKey("to") ? Json.parseObject(query.get("to")) : Map.of();
            Map<String, Object> filter = query.containsKey("filter") ? Json.parseObject(query.get("filter")) : Map.of();
            // Two bounds on one key always mean the span between them, whichever way round they
            // come.
            for (String key : from.keySet()) {
                if (key.equals("time_zone") || !to.containsKey(key)) continue;
                Long a = time(String.valueOf(from.get(key)), (String) from.get("time_zone"));
                Long b = time(String.valueOf(to.get(key)), (String) to.get("time_zone"));
                if (a != null && b != null && a > b) {
                    Map<String, Object> t = from;
                    from = to;
                    to = t;
                    break;
                }
            }
            for (Map<String, Object> c : all.values()) {
                if (available(c, now) && inRange(c, from, true) && inRange(c, to, false) && filtered(c, filter)) hits.add(c);
            }
            Map<String, Object> s = query.containsKey("sort") ? Json.parseObject(query.get("sort")) : Map.of();
            for (Object k : list(s.get("asc"))) sort = then(sort, order((String) k, true));
            for (Object k : list(s.get("desc"))) sort = then(sort, order((String) k, false));
            page = intOf(query.get("page"), 1);
            limit = intOf(query.get("limit"), DEFAULT_LIMIT);
        }
        if (page < 1 || limit < 1 || limit > MAX_LIMIT) throw new IllegalArgumentException("bad page or limit: " + page + "/" + limit);
        if (sort != null) hits.sort(sort);
        return page(hits, page, limit);
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        List<Map<String, Object>> results = new ArrayList<>(all.subList(from, to));
        return Json.obj("all_items_count", all.size(), "count", results.size(), "last_page", Math.max(1, (all.size() + limit - 1) / limit),
                "limit", limit, "page", page, "results", results, "error", null);
    }

    private static int intOf(Object o, int dflt) {
        if (o == null || o.toString().isEmpty()) return dflt;
        if (o instanceof Number) return ((Number) o).intValue();
        return Integer.parseInt(o.toString().trim());
    }

    /** filter: every "and" entry and, when there is one, at least one "or" entry must hold. */
    static boolean filtered(Map<String, Object> c, Map<String, Object> filter) {
        Map<String, Object> and = (Map<String, Object>) filter.getOrDefault("and", Map.of());
        for (Map.Entry<String, Object> e : and.entrySet()) if (!anyEqual(values(c, e.getKey()), list(e.getValue()))) return false;
        Map<String, Object> or = (Map<String, Object>) filter.getOrDefault("or", Map.of());
        if (or.isEmpty()) return true;
        for (Map.Entry<String, Object> e : or.entrySet()) if (anyEqual(values(c, e.getKey()), list(e.getValue()))) return true;
        return false;
    }

    /** from/to: {key: time, time_zone}: the content's value at key is at or after (from) / at or before (to). */
    static boolean inRange(Map<String, Object> c, Map<String, Object> bound, boolean lower) {
        String tz = (String) bound.get("time_zone");
        for (Map.Entry<String, Object> e : bound.entrySet()) {
            if (e.getKey().equals("time_zone")) continue;
            Long limit = time(String.valueOf(e.getValue()), tz);
            boolean any = false;
            for (Object v : values(c, e.getKey())) {
                Long t = time(String.valueOf(v), tz);
                if (t != null && limit != null && (lower ? t >= limit : t <= limit)) any = true;
            }
            if (!any) return false;
        }
        return true;
    }

    /** One node of an Elasticsearch-style query: bool, term, terms, wildcard, match_phrase, match, range, exists. */
    static boolean matches(Map<String, Object> c, Map<String, Object> node) {
        if (node.isEmpty()) return true;
        for (Map.Entry<String, Object> e : node.entrySet()) {
            Object arg = e.getValue();
            boolean ok;
            switch (e.getKey()) {
                case "bool": ok = bool(c, (Map<String, Object>) arg); break;
                case "term": ok = field(c, (Map<String, Object>) arg, (vs, want) -> anyEqual(vs, List.of(want))); break;
                case "terms": ok = field(c, (Map<String, Object>) arg, (vs, want) -> anyEqual(vs, list(want))); break;
                // Wildcard patterns here always match case-insensitively, against the whole value,
                // whereas Elasticsearch's wildcard query is case-sensitive unless case_insensitive
                // is set.
                case "wildcard": ok = field(c, (Map<String, Object>) arg, (vs, want) -> anyMatch(vs, glob(String.valueOf(want)))); break;
                // Both match and match_phrase here test whether the lower-cased query text, with
                // double quotes dropped, occurs as one plain substring of some value;
                // Elasticsearch instead analyzes the text into terms, so that match succeeds on
                // any one term by default and match_phrase needs the terms in order.
                case "match_phrase":
                case "match": ok = field(c, (Map<String, Object>) arg, (vs, want) -> {
                    String phrase = String.valueOf(want).replace("\"", "").toLowerCase(Locale.ROOT);
                    for (Object v : vs) if (String.valueOf(v).toLowerCase(Locale.ROOT).contains(phrase)) return true;
                    return false;
                }); break;
                // Only date-like bounds and values are read here: a value that time cannot parse,
                // such as a plain number, is skipped, so a numeric range never matches, unlike
                // Elasticsearch, where range compares numbers as well as dates.
                case "range": ok = field(c, (Map<String, Object>) arg, (vs, want) -> {
                    Map<String, Object> b = (Map<String, Object>) want;
                    String tz = (String) b.get("time_zone");
                    for (Object v : vs) {
                        Long t = time(String.valueOf(v), tz);
                        if (t == null) continue;
                        if (b.containsKey("gte") && t < time(String.valueOf(b.get("gte")), tz)) continue;
                        if (b.containsKey("gt") && t <= time(String.valueOf(b.get("gt")), tz)) continue;
                        if (b.containsKey("lte") && t > time(String.valueOf(b.get("lte")), tz)) continue;
                        if (b.containsKey("lt") && t >= time(String.valueOf(b.get("lt")), tz)) continue;
                        return true;
                    }
                    return false;
                }); break;
                case "exists": ok = !values(c, String.valueOf(((Map<String, Object>) arg).get("field"))).isEmpty(); break;
                default: throw new IllegalArgumentException("unsupported query: " + e.getKey());
            }
            if (!ok) return false;
        }
        return true;
    }

    private static boolean bool(Map<String, Object> c, Map<String, Object> b) {
        for (Object n : list(b.get("must"))) if (!matches(c, (Map<String, Object>) n)) return false;
        for (Object n : list(b.get("filter"))) if (!matches(c, (Map<String, Object>) n)) return false;
        for (Object n : list(b.get("must_not"))) if (matches(c, (Map<String, Object>) n)) return false;
        List<Object> should = list(b.get("should"));
        // The default follows Elasticsearch: 0 beside must or filter, otherwise 1 when there are
        // should clauses. An explicit value is taken only as a plain count, though; Elasticsearch
        // also accepts percentages such as "75%" and treats a negative number as the clause count
        // minus that many.
        int min = b.containsKey("minimum_should_match") ? intOf(b.get("minimum_should_match"), 1)
                : (b.containsKey("must") || b.containsKey("filter")) ? 0 : (should.isEmpty() ? 0 : 1);
        int hit = 0;
        for (Object n : should) if (matches(c, (Map<String, Object>) n)) hit++;
        return hit >= min;
    }

    private interface FieldTest {
        boolean test(List<Object> values, Object want);
    }

    private static boolean field(Map<String, Object> c, Map<String, Object> arg, FieldTest t) {
        for (Map.Entry<String, Object> e : arg.entrySet()) {
            Object want = e.getValue();
            if (want instanceof Map && ((Map<String, Object>) want).containsKey("value")) want = ((Map<String, Object>) want).get("value");
            else if (want instanceof Map && ((Map<String, Object>) want).containsKey("query")) want = ((Map<String, Object>) want).get("query");
            if (!t.test(values(c, e.getKey()), want)) return false;
        }
        return true;
    }

    private static boolean anyEqual(List<Object> have, List<Object> want) {
        for (Object h : have) for (Object w : want) if (String.valueOf(h).equals(String.valueOf(w))) return true;
        return false;
    }

    private static boolean anyMatch(List<Object> have, Pattern p) {
        for (Object h : have) if (p.matcher(String.valueOf(h)).matches()) return true;
        return false;
    }

    private static Pattern glob(String g) {
        StringBuilder b = new StringBuilder();
        for (char ch : g.toCharArray()) {
            if (ch == '*') b.append(".*");
            else if (ch == '?') b.append('.');
            else b.append(Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(b.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }

    static List<Object> list(Object o) {
        if (o == null) return List.of();
        if (o instanceof List) return (List<Object>) o;
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    /**
     * The values at a dotted path ("title.value", "credit.name.value"), lists flattened; a
     * ".keyword" suffix is the same field. A bare window key is looked up under availability.offers.
     */
    static List<Object> values(Map<String, Object> c, String path) {
        if (path.endsWith(".keyword")) path = path.substring(0, path.length() - ".keyword".length());
        List<Object> out = new ArrayList<>();
        collect(c, path.split("\\."), 0, out);
        if (out.isEmpty() && path.startsWith("window_")) collect(c, ("availability.offers." + path).split("\\."), 0, out);
        return out;
    }

    private static void collect(Object node, String[] parts, int i, List<Object> out) {
        if (node instanceof List) {
            for (Object o : (List<Object>) node) collect(o, parts, i, out);
        } else if (i == parts.length) {
            if (node != null) out.add(node);
        } else if (node instanceof Map) {
            collect(((Map<String, Object>) node).get(parts[i]), parts, i + 1, out);
        }
    }

    private static Comparator<Map<String, Object>> then(Comparator<Map<String, Object>> a, Comparator<Map<String, Object>> b) {
        return a == null ? b : a.thenComparing(b);
    }

    /** Orders by the first value at a key; contents without one come last either way. */
    static Comparator<Map<String, Object>> order(String key, boolean asc) {
        return (x, y) -> {
            List<Object> a = values(x, key);
            List<Object> b = values(y, key);
            if (a.isEmpty() || b.isEmpty()) return a.isEmpty() == b.isEmpty() ? 0 : a.isEmpty() ? 1 : -1;
            int cmp = compare(a.get(0), b.get(0));
            return asc ? cmp : -cmp;
        };
    }

    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        Long ta = time(String.valueOf(a), null);
        Long tb = time(String.valueOf(b), null);
        if (ta != null && tb != null) return Long.compare(ta, tb);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /**
     * Takes at most one +/- step, and a trailing rounding such as "/d" is accepted but not
     * applied, so "now/d" gives the present instant; Elasticsearch date math chains several steps
     * and rounds down to the given unit.
     */
    private static final Pattern NOW_MATH = Pattern.compile("now(?:([+-])(\\d+)([smhdwMy]))?(?:/[smhdwMy])?");

    /** Epoch millis of "now", "now+24h", an ISO date-time (with or without offset) or a date; null otherwise. */
    static Long time(String s, String tz) {
        ZoneId zone = tz == null || tz.isEmpty() ? StubServer.JST : ZoneOffset.of(tz);
        Matcher m = NOW_MATH.matcher(s);
        if (m.matches()) {
            ZonedDateTime t = ZonedDateTime.now(zone);
            if (m.group(1) != null) {
                long n = Long.parseLong(m.group(2)) * (m.group(1).equals("-") ? -1 : 1);
                switch (m.group(3)) {
                    case "s": t = t.plusSeconds(n); break;
                    case "m": t = t.plusMinutes(n); break;
                    case "h": t = t.plusHours(n); break;
                    case "d": t = t.plusDays(n); break;
                    case "w": t = t.plusWeeks(n); break;
                    case "M": t = t.plusMonths(n); break;
                    default: t = t.plusYears(n);
                }
            }
            return t.toInstant().toEpochMilli();
        }
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (Exception ignored) {
        }
        try {
            return LocalDateTime.parse(s).atZone(zone).toInstant().toEpochMilli();
        } catch (Exception ignored) {
        }
        try {
            return LocalDate.parse(s).atStartOfDay(zone).toInstant().toEpochMilli();
        } catch (Exception ignored) {
        }
        return null;
    }

    // ---- showcases, playlists, linear ----

    private Res showcase(Req r, String id) {
        Map<String, Object> defs = (Map<String, Object>) server.data(r, "catalog/showcases.json");
        Map<String, Object> def = (Map<String, Object>) defs.get(id);
        if (def == null) return notFound("showcase " + id);
        List<Object> playlists = new ArrayList<>();
        for (Object pid : list(def.get("playlists"))) {
            Map<String, Object> pl = playlist(r, (String) pid);
            if (pl != null) playlists.add(pl);
        }
        return Res.json(Json.obj("showcase", Json.obj("display_name", def.get("display_name"), "uuid", id), "playlists", playlists));
    }

    private Res playlistResponse(Req r, String id) {
        Map<String, Object> pl = playlist(r, id);
        if (pl == null) return notFound("playlist " + id);
        return Res.json(Json.obj("playlist", List.of(pl)));
    }

    /**
     * A playlist from data/catalog/playlists.json: its "contents" ids in order, or the contents
     * its "query" (bool query) finds; "rank": true orders them by how many users watch them.
     */
    Map<String, Object> playlist(Req r, String id) {
        Map<String, Object> defs = (Map<String, Object>) server.data(r, "catalog/playlists.json");
        Map<String, Object> def = (Map<String, Object>) defs.get(id);
        if (def == null) return null;
        Map<String, Map<String, Object>> visible = visible(r);
        List<Map<String, Object>> items = new ArrayList<>();
        if (def.containsKey("query")) {
            for (Map<String, Object> c : visible.values()) if (matches(c, (Map<String, Object>) def.get("query"))) items.add(c);
        } else {
            for (Object cid : list(def.get("contents"))) if (visible.containsKey(cid)) items.add(visible.get(cid));
        }
        if (Boolean.TRUE.equals(def.get("rank"))) {
            items.sort(Comparator.comparingInt(c -> -server.accounts.watchCount((String) c.get("content_id"))));
        }
        Map<String, Object> pl = new LinkedHashMap<>();
        pl.put("id", id);
        for (String k : new String[] {"display_name", "description", "publish_status", "publish_start_at", "publish_end_at", "custom_data"}) {
            pl.put(k, def.get(k));
        }
        pl.put("catalogs", items);
        return pl;
    }

    /**
     * A channel's schedule for today and tomorrow: data/catalog/linear.json gives the
     * programmes of a day from 05:00; each item's start and end come from the clock.
     */
    private Res linear(Req r, String epgId) {
        Map<String, Object> defs = (Map<String, Object>) server.data(r, "catalog/linear.json");
        Map<String, Object> def = (Map<String, Object>) defs.get(epgId);
        if (def == null) return Res.json(404, Json.obj("error", "no schedule for " + epgId));
        Map<String, Object> gallery = contents(r).get((String) def.get("content_id"));
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        ZonedDateTime now = ZonedDateTime.now(StubServer.JST);
        ZonedDateTime start = now.toLocalDate().atTime(5, 0).atZone(StubServer.JST);
        if (now.isBefore(start)) start = start.minusDays(1);
        List<Object> schedule = new ArrayList<>();
        int n = 0;
        for (int d = 0; d < 2; d++) {
            ZonedDateTime dayStart = start.plusDays(d);
            ZonedDateTime t = dayStart;
            List<Object> items = new ArrayList<>();
            while (t.isBefore(dayStart.plusDays(1))) {
                for (Object o : list(def.get("programs"))) {
                    Map<String, Object> p = (Map<String, Object>) o;
                    int minutes = intOf(p.get("minutes"), 60);
                    ZonedDateTime end = t.plusMinutes(minutes);
                    if (end.isAfter(dayStart.plusDays(1))) end = dayStart.plusDays(1);
                    String eventId = epgId + "-" + dayStart.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "-" + (n++);
                    Map<String, Object> epg = Json.obj("title", p.get("title"), "date", dayStart.format(day), "start_at", t.format(iso),
                            "end_at", end.format(iso), "duration", (int) java.time.Duration.between(t, end).getSeconds(),
                            "event_id", eventId, "content_id", def.get("content_id"), "delivery_term", t.format(hm) + "-" + end.format(hm),
                            "catchup_flag", Boolean.TRUE.equals(p.get("catchup")), "startover_flag", Boolean.TRUE.equals(p.get("startover")),
                            "suspend_flag", false, "web_delivery_allowed_flag", true);
                    items.add(Json.obj("content_id", def.get("content_id"), "epg", epg, "gallery", gallery));
                    t = end;
                    if (!t.isBefore(dayStart.plusDays(1))) break;
                }
            }
            schedule.add(Json.obj("date", dayStart.format(day), "items", items));
        }
        return Res.json(Json.obj("updateDate", now.format(iso), "schedule", schedule));
    }

    /** The ranking API: per genre group, the available episodes, most watched first. */
    Res handleRanking(String p, Req r) {
        if (!p.endsWith(".json")) return null;
        Map<String, Object> groups = (Map<String, Object>) server.data(r, "catalog/ranking.json");
        Map<String, Object> ids = new LinkedHashMap<>();
        List<Map<String, Object>> eps = new ArrayList<>();
        for (Map<String, Object> c : visible(r).values()) if ("tv_episode".equals(c.get("content_type"))) eps.add(c);
        eps.sort(Comparator.comparingInt(c -> -server.accounts.watchCount((String) c.get("content_id"))));
        for (Map.Entry<String, Object> g : groups.entrySet()) {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : eps) if (anyEqual(values(c, "genre"), list(g.getValue()))) l.add(c.get("content_id"));
            ids.put(g.getKey(), l);
        }
        return Res.json(Json.obj("content_ids", ids));
    }
}
