// Stand-in for the servers the app talks to, which are not reachable here: the app's own data API (lists by
// category/genre/star, search, home rows, genres, detail with episodes, stream sources; answers encoded the way
// c.t.a.ApiClient.decode decodes), a TMDB-like movie search/featured list, a Trakt-like history/collection service with its
// OAuth token endpoint, an OpenSubtitles-like XML-RPC subtitle service, the YouTube-like video formats its
// extractor reads, and the media files (posters, the sample video, subtitle files). Plain JDK
// (com.sun.net.httpserver). Every answer is computed from stubs/server/data.json and the request; what is
// removed from the history service stays removed for the life of the server.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final HttpServer http;
    private final Path dir;
    private final Map<String, Object> data;
    private final List<Map<String, Object>> titles;
    private final byte[] key;
    private final int pageSize;

    // history service state (Trakt-like)
    private final Set<String> traktTokens = new HashSet<>();
    private final List<Mark> history = new ArrayList<>();
    private final List<Mark> collection = new ArrayList<>();
    private long nextHistoryId = 1;
    private long lastStamp;
    private String historyAt = "";
    private String collectionAt = "";

    // subtitle service state (XML-RPC)
    private final Set<String> subtitleTokens = new HashSet<>();

    /** One watched or collected item: a movie (season 0, episode 0) or an episode of a show. */
    private static final class Mark {
        long id;
        Map<String, Object> title;
        int season;
        int episode;
        String at;
    }

    /** What a handler answers. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    @SuppressWarnings("unchecked")
    private StandInServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("standin.dir", "stubs/server"));
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8));
        titles = (List<Map<String, Object>>) (List<?>) list(data, "titles");
        key = str(data, "key").getBytes(StandardCharsets.UTF_8);
        pageSize = Integer.parseInt(str(data, "pageSize"));
        loadTraktMarks();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + server.url());
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            reply = route(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders());
        } catch (Exception e) {
            reply = text(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(String method, String path, Map<String, String> q, String body, Headers headers) throws IOException {
        switch (path) {
            case "/api/movies": return encoded(movies(q.get("CatID"), intParam(q, "PageNo", 1)));
            case "/api/home": return encoded(home());
            case "/api/genres": return encoded(genres());
            case "/api/detail": return detail(q);
            case "/api/streams": return encoded(streams(q.get("EpicodeID")));
            // Neither search asks for an api_key or bearer token, unlike TMDB, which answers 401
            // without one.
            case "/tmdb/search": return json(200, tmdbSearch(q.getOrDefault("query", "")));
            case "/tmdb/featured": return json(200, tmdbFeatured());
            case "/xmlrpc": return xmlRpc(body);
            case "/youtube/formats": return youtubeFormats(q.getOrDefault("v", ""));
            default:
        }
        if (path.startsWith("/trakt/")) {
            return trakt(method, path.substring("/trakt".length()), q, body, headers);
        }
        if (path.startsWith("/subtitles/")) {
            return subtitleFile(path.substring("/subtitles/".length()));
        }
        if (path.startsWith("/media/")) {
            return media(path.substring("/media/".length()), headers.getFirst("Range"));
        }
        return text(404, "text/plain; charset=utf-8", "not found: " + path);
    }

    // ---------------------------------------------------------------- app data API (encoded answers)

    /** {"data":[item...]}: titles whose category, genre, star or director equals catId, else whose name contains it. */
    private Map<String, Object> movies(String catId, int page) {
        String wanted = norm(catId);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : titles) {
            if (listed(t, wanted)) {
                found.add(t);
            }
        }
        if (found.isEmpty()) {
            for (Map<String, Object> t : titles) {
                if (norm(str(t, "name")).contains(wanted)) {
                    found.add(t);
                }
            }
        }
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i >= 0 && i < found.size() && i < page * pageSize; i++) {
            items.add(item(found.get(i)));
        }
        return obj("data", items);
    }

    private boolean listed(Map<String, Object> t, String wanted) {
        for (String field : new String[]{"categories", "genres", "stars"}) {
            for (Object v : list(t, field)) {
                if (norm(String.valueOf(v)).equals(wanted)) {
                    return true;
                }
            }
        }
        return norm(str(t, "director")).equals(wanted);
    }

    /** Row 1: the titles of home.firstRow; row 2: one entry per home.rows category. */
    private Map<String, Object> home() {
        Map<String, Object> home = map(data, "home");
        List<Object> first = new ArrayList<>();
        for (Map<String, Object> t : titles) {
            if (list(t, "categories").contains(str(home, "firstRow"))) {
                first.add(item(t));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Object row : list(home, "rows")) {
            rows.add(entry(String.valueOf(row), "categories"));
        }
        Map<String, Object> out = obj("data", first);
        out.put("rows", rows);
        return out;
    }

    /** {"data":[{name, keyword, cover}]}: every genre of the titles, in order of first appearance. */
    private Map<String, Object> genres() {
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Map<String, Object> t : titles) {
            for (Object g : list(t, "genres")) {
                if (seen.add(String.valueOf(g))) {
                    out.add(entry(String.valueOf(g), "genres"));
                }
            }
        }
        return obj("data", out);
    }

    /** {name, keyword, cover} for a category or genre; cover = that of its first title. */
    private Map<String, Object> entry(String name, String field) {
        String cover = "";
        for (Map<String, Object> t : titles) {
            if (list(t, field).contains(name)) {
                cover = abs(str(t, "cover"));
                break;
            }
        }
        Map<String, Object> m = obj("name", name);
        m.put("keyword", name);
        m.put("cover", cover);
        return m;
    }

    /** The 20 keys every list reader requires (all strings). */
    private Map<String, Object> item(Map<String, Object> t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", str(t, "name"));
        m.put("alias", str(t, "alias"));
        m.put("cover", abs(str(t, "cover")));
        m.put("backdrop", abs(str(t, "backdrop")));
        m.put("description", str(t, "description"));
        m.put("director", str(t, "director"));
        m.put("star", String.join(",", strings(list(t, "stars"))));
        m.put("tvshow", str(t, "tvshow"));
        m.put("rating", str(t, "rating"));
        m.put("tags", String.join(",", strings(list(t, "genres"))));
        m.put("subtitle", str(t, "subtitle"));
        m.put("duration", str(t, "duration"));
        m.put("releaseDate", str(t, "releaseDate"));
        m.put("trailer", str(t, "trailer"));
        m.put("quality", str(t, "quality"));
        m.put("year", str(t, "year"));
        m.put("episodesCount", String.valueOf(list(t, "episodes").size()));
        m.put("imdb", str(t, "imdb"));
        m.put("trakt", str(t, "trakt"));
        m.put("season", String.valueOf(seasonCount(t)));
        return m;
    }

    /**
     * Detail of one title, by alias (or by trakt id, optionally only one season, as history rows give them):
     * the 20 list keys, the names the detail screen uses, "did" (Drive id, "" = none), episodes and related titles.
     */
    private Reply detail(Map<String, String> q) {
        Map<String, Object> t = q.containsKey("alias") && !q.get("alias").isEmpty()
                ? title("alias", q.get("alias")) : title("trakt", q.get("trakt"));
        if (t == null) {
            return text(404, "text/plain; charset=utf-8", "no such title");
        }
        int season = intParam(q, "season", 0);
        Map<String, Object> d = item(t);
        d.put("id", str(t, "alias"));
        d.put("title", str(t, "name"));
        d.put("poster", abs(str(t, "cover")));
        d.put("genres", d.get("tags"));
        d.put("stars", d.get("star"));
        d.put("keywords", str(t, "director"));
        d.put("series", str(t, "tvshow"));
        d.put("closedCaptions", str(t, "subtitle"));
        d.put("releaseDay", str(t, "releaseDate"));
        d.put("did", str(t, "did"));
        List<Object> episodes = new ArrayList<>();
        for (Object o : list(t, "episodes")) {
            Map<String, Object> e = asMap(o);
            if (season <= 0 || season == Integer.parseInt(str(e, "season"))) {
                Map<String, Object> out = obj("id", str(e, "id"));
                out.put("title", str(e, "title"));
                out.put("episode", str(e, "episode"));
                out.put("season", str(e, "season"));
                out.put("link", str(e, "id"));
                episodes.add(out);
            }
        }
        d.put("episodes", episodes);
        d.put("related", related(t));
        return encoded(obj("data", d));
    }

    /** Up to pageSize other titles sharing a genre, most shared genres first. */
    private List<Object> related(Map<String, Object> t) {
        List<Map<String, Object>> others = new ArrayList<>();
        Map<Map<String, Object>, Integer> shared = new IdentityHashMap<>();
        for (Map<String, Object> o : titles) {
            int n = 0;
            for (Object g : list(o, "genres")) {
                n += list(t, "genres").contains(g) ? 1 : 0;
            }
            if (o != t && n > 0) {
                others.add(o);
                shared.put(o, n);
            }
        }
        others.sort(Comparator.comparing((Map<String, Object> o) -> -shared.get(o)));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < others.size() && i < pageSize; i++) {
            out.add(item(others.get(i)));
        }
        return out;
    }

    /** {"data":{streamList:[{streamUrl, quality}], sourceWebList:[{url, to}], webscript:[...]}} for one episode id. */
    private Map<String, Object> streams(String episodeId) {
        List<Object> streamList = new ArrayList<>();
        List<Object> sourceWebList = new ArrayList<>();
        Map<String, Object> e = episode(episodeId);
        if (e != null) {
            for (Object o : list(e, "streams")) {
                Map<String, Object> s = obj("streamUrl", abs(str(asMap(o), "url")));
                s.put("quality", str(asMap(o), "quality"));
                streamList.add(s);
            }
            for (Object o : list(e, "sources")) {
                Map<String, Object> s = obj("url", abs(str(asMap(o), "url")));
                s.put("to", str(asMap(o), "to"));
                sourceWebList.add(s);
            }
        }
        Map<String, Object> d = obj("streamList", streamList);
        d.put("sourceWebList", sourceWebList);
        d.put("webscript", list(data, "webscript"));
        return obj("data", d);
    }

    // ---------------------------------------------------------------- YouTube-like videos

    /** The formats of a video of data.youtube: {"videoId", "formats":[{url, quality}]}; 404 for an unknown id. */
    private Reply youtubeFormats(String id) {
        if (!map(data, "youtube").containsKey(id)) {
            return text(404, "text/plain; charset=utf-8", "no such video");
        }
        List<Object> formats = new ArrayList<>();
        for (Object o : list(map(data, "youtube"), id)) {
            Map<String, Object> f = obj("url", abs(str(asMap(o), "file")));
            f.put("quality", str(asMap(o), "quality"));
            formats.add(f);
        }
        Map<String, Object> out = obj("videoId", id);
        out.put("formats", formats);
        return json(200, out);
    }

    /** Base64 of the text ApiClient.decode decodes (Base64 of the JSON's UTF-8 bytes XOR-ed with the key): the list callbacks
     *  Base64-decode the body before they call ApiClient.decode. */
    private Reply encoded(Object json) {
        byte[] b = Json.write(json).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= key[i % key.length];
        }
        String inner = Base64.getEncoder().encodeToString(b);
        return text(200, "text/plain; charset=utf-8", Base64.getEncoder().encodeToString(inner.getBytes(StandardCharsets.UTF_8)));
    }

    // ---------------------------------------------------------------- TMDB-like (plain JSON)

    private Map<String, Object> tmdbSearch(String query) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> t : titles) {
            if (norm(str(t, "name")).contains(norm(query))) {
                found.add(t);
            }
        }
        return tmdbPage(found);
    }

    /** Best rated first, then most votes. */
    private Map<String, Object> tmdbFeatured() {
        List<Map<String, Object>> sorted = new ArrayList<>(titles);
        sorted.sort(Comparator.comparing((Map<String, Object> t) -> -Double.parseDouble(str(t, "rating")))
                .thenComparing(t -> -Long.parseLong(str(t, "votes"))));
        return tmdbPage(sorted.subList(0, Math.min(10, sorted.size())));
    }

    private Map<String, Object> tmdbPage(List<Map<String, Object>> found) {
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> t : found) {
            Map<String, Object> m = obj("id", Long.parseLong(str(t, "trakt")));
            m.put("title", str(t, "name"));
            m.put("original_title", str(t, "name"));
            m.put("release_date", str(t, "releaseDate"));
            // Full addresses here, where TMDB gives a relative file path that the reader joins
            // with its image base URL and a size.
            m.put("backdrop_path", abs(str(t, "backdrop")));
            m.put("poster_path", abs(str(t, "cover")));
            m.put("vote_average", Double.parseDouble(str(t, "rating")));
            m.put("overview", str(t, "description"));
            m.put("vote_count", Long.parseLong(str(t, "votes")));
            results.add(m);
        }
        // Every match goes into this one page, whereas TMDB pages its results twenty at a time.
        Map<String, Object> out = obj("page", 1);
        out.put("results", results);
        out.put("total_results", results.size());
        out.put("total_pages", 1);
        return out;
    }

    // ---------------------------------------------------------------- history service (Trakt-like)

    private Reply trakt(String method, String path, Map<String, String> q, String body, Headers headers) {
        if (path.equals("/oauth/authorize")) {
            return authorize();
        }
        if (path.equals("/oauth/token") && method.equals("POST")) {
            return token(asMap(Json.parse(body)));
        }
        String auth = headers.getFirst("Authorization");
        synchronized (this) {
            // Only the Bearer token is checked: the trakt-api-key and trakt-api-version headers
            // that Trakt requires on every call are neither read nor needed here.
            if (auth == null || !auth.startsWith("Bearer ") || !traktTokens.contains(auth.substring(7).trim())) {
                Map<String, Object> err = obj("error", "unauthorized");
                err.put("error_description", "a valid Bearer token from trakt/oauth/token is required");
                return json(401, err);
            }
            switch (method + " " + path) {
                case "GET /sync/last_activities": return json(200, lastActivities());
                case "GET /sync/history/shows": return page(historyList(), q);
                case "POST /sync/history/remove": return json(200, remove(history, asMap(Json.parse(body))));
                case "GET /sync/collection/shows": return json(200, collectionShows());
                case "POST /sync/collection/remove": return json(200, remove(collection, asMap(Json.parse(body))));
                default: return text(404, "text/plain; charset=utf-8", "not found: trakt" + path);
            }
        }
    }

    /** The user is taken as signed in and approving: the code is shown as a PIN (redirect_uri urn:ietf:wg:oauth:2.0:oob). */
    private Reply authorize() {
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        return text(200, "text/html; charset=utf-8", "<html><body><p>Your code:</p><h1 id=\"code\">" + code + "</h1></body></html>");
    }

    /** grant_type authorization_code (any non-empty code) -> a new token. */
    private synchronized Reply token(Map<String, Object> req) {
        if (str(req, "code").isEmpty()) {
            Map<String, Object> err = obj("error", "invalid_grant");
            err.put("error_description", "code is required");
            return json(401, err);
        }
        // Unlike Trakt, client_id, client_secret, redirect_uri and grant_type are never read and
        // no refresh_token is issued, so a refresh request, which carries no code, gets the 401
        // above; the token also stays valid for the life of the server whatever expires_in says.
        String access = UUID.randomUUID().toString().replace("-", "");
        traktTokens.add(access);
        Map<String, Object> out = obj("access_token", access);
        out.put("token_type", "bearer");
        out.put("expires_in", 7776000);
        out.put("scope", "public");
        out.put("created_at", System.currentTimeMillis() / 1000);
        return json(200, out);
    }

    /** "all" is the time of the latest change to history or collection. */
    private Map<String, Object> lastActivities() {
        Map<String, Object> parts = obj("watched_at", historyAt);
        parts.put("collected_at", collectionAt);
        Map<String, Object> out = obj("all", historyAt.compareTo(collectionAt) > 0 ? historyAt : collectionAt);
        out.put("movies", parts);
        // Movies and episodes share one watched_at and one collected_at, whereas Trakt keeps a
        // time per type and also reports ratings, watchlist, comments and other activity keys,
        // none of which appear here.
        out.put("episodes", new LinkedHashMap<>(parts));
        return out;
    }

    /** Watched episodes, newest first. */
    private List<Object> historyList() {
        List<Mark> sorted = new ArrayList<>(history);
        sorted.sort(Comparator.comparing((Mark m) -> m.at).thenComparing(m -> m.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Mark m : sorted) {
            if (m.season == 0 && m.episode == 0) {
                continue;
            }
            Map<String, Object> e = obj("id", m.id);
            e.put("watched_at", m.at);
            e.put("action", "watch");
            e.put("type", "episode");
            e.put("episode", episodeJson(m));
            e.put("show", showJson(m.title));
            // not a Trakt key: the history screen reads seasons[] from history entries too
            e.put("seasons", Collections.singletonList(obj("number", m.season)));
            out.add(e);
        }
        return out;
    }

    /** One entry per show: last_collected_at, show, seasons[{number, episodes[{number, collected_at}]}]. */
    private List<Object> collectionShows() {
        Map<String, List<Mark>> byShow = new LinkedHashMap<>();
        for (Mark m : collection) {
            if (m.season > 0 || m.episode > 0) {
                byShow.computeIfAbsent(str(m.title, "alias"), k -> new ArrayList<>()).add(m);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Mark>> show : byShow.entrySet()) {
            String last = "";
            Map<Integer, List<Object>> seasons = new TreeMap<>();
            for (Mark m : show.getValue()) {
                last = m.at.compareTo(last) > 0 ? m.at : last;
                Map<String, Object> ep = obj("number", m.episode);
                ep.put("collected_at", m.at);
                seasons.computeIfAbsent(m.season, k -> new ArrayList<>()).add(ep);
            }
            List<Object> seasonList = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> s : seasons.entrySet()) {
                Map<String, Object> season = obj("number", s.getKey());
                season.put("episodes", s.getValue());
                seasonList.add(season);
            }
            Map<String, Object> e = obj("last_collected_at", last);
            e.put("last_updated_at", last);
            e.put("show", showJson(show.getValue().get(0).title));
            e.put("seasons", seasonList);
            out.add(e);
        }
        return out;
    }

    /** Body as Trakt's sync calls: shows[{ids{trakt}, seasons[{number}]}] removes those seasons' episodes. */
    private Map<String, Object> remove(List<Mark> marks, Map<String, Object> body) {
        Map<String, Object> notFound = obj("shows", new ArrayList<>());
        // Only shows[].seasons[] is read, while Trakt also takes movies, seasons, episodes and ids
        // and removes every season of a show sent without seasons; here such a show matches no
        // episode and is not listed under not_found either.
        List<Mark> targets = targets(body, notFound);
        int episodes = 0;
        for (Mark m : new ArrayList<>(marks)) {
            boolean hit = false;
            for (Mark t : targets) {
                hit |= same(m, t);
            }
            if (hit) {
                marks.remove(m);
                episodes++;
            }
        }
        if (episodes > 0) {
            touched(marks);
        }
        // Trakt's answer also counts deleted movies and lists movies, seasons, episodes and ids
        // under not_found; here only an episode count and the unknown shows appear.
        Map<String, Object> out = obj("deleted", obj("episodes", episodes));
        out.put("not_found", notFound);
        return out;
    }

    private List<Mark> targets(Map<String, Object> body, Map<String, Object> notFound) {
        List<Mark> out = new ArrayList<>();
        for (Object o : list(body, "shows")) {
            Map<String, Object> t = title("trakt", str(map(asMap(o), "ids"), "trakt"));
            if (t == null) {
                list(notFound, "shows").add(o);
                continue;
            }
            for (Object e : list(t, "episodes")) {
                int s = Integer.parseInt(str(asMap(e), "season"));
                for (Object so : list(asMap(o), "seasons")) {
                    if (str(asMap(so), "number").equals(String.valueOf(s))) {
                        out.add(mark(t, s, Integer.parseInt(str(asMap(e), "episode")), ""));
                    }
                }
            }
        }
        return out;
    }

    private Mark mark(Map<String, Object> title, int season, int episode, String at) {
        Mark m = new Mark();
        m.title = title;
        m.season = season;
        m.episode = episode;
        m.at = at.isEmpty() ? now() : at;
        return m;
    }

    /** Episodes have computed trakt ids: show trakt * 10000 + season * 100 + episode. */
    private Map<String, Object> episodeJson(Mark m) {
        Map<String, Object> e = obj("season", m.season);
        e.put("number", m.episode);
        for (Object o : list(m.title, "episodes")) {
            if (str(asMap(o), "season").equals(String.valueOf(m.season)) && str(asMap(o), "episode").equals(String.valueOf(m.episode))) {
                e.put("title", str(asMap(o), "title"));
            }
        }
        e.put("ids", obj("trakt", Long.parseLong(str(m.title, "trakt")) * 10000 + m.season * 100 + m.episode));
        return e;
    }

    private Map<String, Object> showJson(Map<String, Object> t) {
        // Trakt's show ids also carry tvdb and tmdb numbers; only trakt, slug and imdb are given
        // here.
        Map<String, Object> ids = obj("trakt", Long.parseLong(str(t, "trakt")));
        ids.put("slug", str(t, "alias"));
        ids.put("imdb", str(t, "imdb"));
        Map<String, Object> show = obj("title", str(t, "name"));
        show.put("year", Long.parseLong(str(t, "year")));
        show.put("ids", ids);
        return show;
    }

    private static boolean same(Mark a, Mark b) {
        return a.title == b.title && a.season == b.season && a.episode == b.episode;
    }

    private void touched(List<Mark> marks) {
        if (marks == history) {
            historyAt = now();
        } else {
            collectionAt = now();
        }
    }

    /** Trakt paging: page (1-based, below 1 = 1), 10 entries a page. */
    private Reply page(List<Object> all, Map<String, String> q) {
        int page = Math.max(1, intParam(q, "page", 1));
        // Trakt also takes a limit and sends X-Pagination-Page, -Limit, -Page-Count and
        // -Item-Count headers; here the limit is ignored and no such header is sent, so a reader
        // learns the end only from a short or empty page. With 23 entries, page 3 is subList(20,
        // 23) and page 4 is subList(23, 23), which is empty.
        return json(200, all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10)));
    }

    private void loadTraktMarks() {
        Map<String, Object> trakt = map(data, "trakt");
        for (Object o : list(trakt, "history")) {
            Mark m = mark(title("trakt", str(asMap(o), "trakt")), intOf(asMap(o), "season"), intOf(asMap(o), "episode"), str(asMap(o), "watched_at"));
            m.id = nextHistoryId++;
            history.add(m);
            historyAt = m.at.compareTo(historyAt) > 0 ? m.at : historyAt;
        }
        for (Object o : list(trakt, "collection")) {
            Mark m = mark(title("trakt", str(asMap(o), "trakt")), intOf(asMap(o), "season"), intOf(asMap(o), "episode"), str(asMap(o), "collected_at"));
            collection.add(m);
            collectionAt = m.at.compareTo(collectionAt) > 0 ? m.at : collectionAt;
        }
        String start = STAMP.format(Instant.now());
        historyAt = historyAt.isEmpty() ? start : historyAt;
        collectionAt = collectionAt.isEmpty() ? start : collectionAt;
    }

    /** A fixed-width UTC timestamp, strictly later than the previous one. */
    private synchronized String now() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return STAMP.format(Instant.ofEpochMilli(lastStamp));
    }

    // ---------------------------------------------------------------- subtitles (OpenSubtitles-like XML-RPC)

    private static final Pattern METHOD = Pattern.compile("<methodName>\\s*([^<\\s]+)\\s*</methodName>");
    private static final Pattern FIRST_STRING = Pattern.compile("<param>\\s*<value>\\s*(?:<string>)?([^<]*)");

    private Reply xmlRpc(String body) {
        Matcher method = METHOD.matcher(body);
        String name = method.find() ? method.group(1) : "";
        // Any LogIn call succeeds here: username, password, language and user agent are not read,
        // whereas OpenSubtitles checks them and can answer with an error status.
        if (name.equals("LogIn")) {
            String token = UUID.randomUUID().toString().replace("-", "").substring(0, 26);
            synchronized (this) {
                subtitleTokens.add(token);
            }
            Map<String, Object> out = obj("token", token);  // first member: the app reads the first <member>'s <string>
            out.put("status", "200 OK");
            out.put("seconds", 0.004);
            return xmlResponse(out);
        }
        if (name.equals("SearchSubtitles")) {
            Matcher first = FIRST_STRING.matcher(body);
            String token = first.find() ? first.group(1).trim() : "";
            synchronized (this) {
                if (!subtitleTokens.contains(token)) {
                    Map<String, Object> out = obj("status", "401 Unauthorized");
                    out.put("seconds", 0.002);
                    return xmlResponse(out);
                }
            }
            // Only the first imdbid and sublanguageid members found anywhere in the body are used,
            // whereas OpenSubtitles takes an array of queries and can also match by movie hash,
            // file size, free text, season and episode.
            return xmlResponse(searchSubtitles(member(body, "imdbid"), member(body, "sublanguageid")));
        }
        return text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><methodResponse><fault><value>"
                + xmlValue(fault(name)) + "</value></fault></methodResponse>");
    }

    private static Map<String, Object> fault(String name) {
        Map<String, Object> f = obj("faultCode", 400);
        f.put("faultString", "unknown method " + name);
        return f;
    }

    /** Subtitles whose imdb number equals imdbId (with or without "tt", leading zeros ignored), in the asked languages. */
    private Map<String, Object> searchSubtitles(String imdbId, String languages) {
        List<Object> found = new ArrayList<>();
        List<String> langs = languages.isEmpty() || languages.equals("all") ? null : List.of(languages.split(","));
        for (Object o : list(data, "subtitles")) {
            Map<String, Object> s = asMap(o);
            if (imdbNumber(str(s, "imdb")).equals(imdbNumber(imdbId)) && (langs == null || langs.contains(str(s, "lang")))) {
                // link first: a reader taking the first <member>'s first <string> (as for LogIn) gets the link
                Map<String, Object> m = obj("SubDownloadLink", url() + "subtitles/" + str(s, "file"));
                m.put("IDSubtitleFile", String.valueOf(found.size() + 1));
                m.put("SubFileName", str(s, "file"));
                m.put("SubFormat", "srt");
                m.put("SubLanguageID", str(s, "lang"));
                m.put("LanguageName", str(s, "language"));
                m.put("SubEncoding", "UTF-8");
                m.put("IDMovieImdb", imdbNumber(str(s, "imdb")));
                found.add(m);
            }
        }
        Map<String, Object> out = obj("data", found);
        out.put("status", "200 OK");
        out.put("seconds", 0.01);
        return out;
    }

    private static String imdbNumber(String s) {
        String digits = s.trim().toLowerCase(Locale.ROOT).replace("tt", "").replaceFirst("^0+", "");
        return digits.isEmpty() ? "0" : digits;
    }

    /** Value of a struct member (string or int) by name, "" if absent. */
    private static String member(String xml, String name) {
        Matcher m = Pattern.compile("<name>\\s*" + name + "\\s*</name>\\s*<value>\\s*(?:<(?:string|int|i4)>)?([^<]*)").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private static Reply xmlResponse(Object value) {
        return text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<methodResponse><params><param><value>"
                + xmlValue(value) + "</value></param></params></methodResponse>");
    }

    private static String xmlValue(Object v) {
        if (v instanceof Map) {
            StringBuilder b = new StringBuilder("<struct>");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append("<member><name>").append(e.getKey()).append("</name><value>").append(xmlValue(e.getValue())).append("</value></member>");
            }
            return b.append("</struct>").toString();
        }
        if (v instanceof List) {
            StringBuilder b = new StringBuilder("<array><data>");
            for (Object o : (List<?>) v) {
                b.append("<value>").append(xmlValue(o)).append("</value>");
            }
            return b.append("</data></array>").toString();
        }
        if (v instanceof Double) {
            return "<double>" + v + "</double>";
        }
        if (v instanceof Number) {
            return "<int>" + v + "</int>";
        }
        return "<string>" + String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</string>";
    }

    private Reply subtitleFile(String file) {
        for (Object o : list(data, "subtitles")) {
            if (str(asMap(o), "file").equals(file)) {
                return text(200, "application/x-subrip; charset=utf-8", str(asMap(o), "text"));
            }
        }
        return text(404, "text/plain; charset=utf-8", "no such subtitle");
    }

    // ---------------------------------------------------------------- media files

    /** A file of stubs/server/media; "Range: bytes=a-b" gives 206 with that part. */
    private Reply media(String name, String range) throws IOException {
        Path file = dir.resolve("media").resolve(URLDecoder.decode(name, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(dir.resolve("media").normalize()) || !Files.isRegularFile(file)) {
            return text(404, "text/plain; charset=utf-8", "no such file");
        }
        byte[] all = Files.readAllBytes(file);
        String n = file.getFileName().toString();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".mp4") ? "video/mp4"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range);
        if (m.matches() && all.length > 0) {
            long from = m.group(1).isEmpty() ? Math.max(0, all.length - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
            long to = m.group(1).isEmpty() || m.group(2).isEmpty() ? all.length - 1 : Math.min(all.length - 1, Long.parseLong(m.group(2)));
            if (from > to) {
                Reply r = new Reply(416, type, new byte[0]);
                r.headers.put("Content-Range", "bytes */" + all.length);
                return r;
            }
            Reply r = new Reply(206, type, Arrays.copyOfRange(all, (int) from, (int) to + 1));
            r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            r.headers.put("Accept-Ranges", "bytes");
            return r;
        }
        Reply r = new Reply(200, type, all);
        r.headers.put("Accept-Ranges", "bytes");
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> title(String field, String value) {
        for (Map<String, Object> t : titles) {
            if (value != null && str(t, field).equals(value)) {
                return t;
            }
        }
        return null;
    }

    private Map<String, Object> episode(String id) {
        for (Map<String, Object> t : titles) {
            for (Object e : list(t, "episodes")) {
                if (str(asMap(e), "id").equals(id)) {
                    return asMap(e);
                }
            }
        }
        return null;
    }

    private int seasonCount(Map<String, Object> t) {
        Set<String> seasons = new HashSet<>();
        for (Object e : list(t, "episodes")) {
            if (intOf(asMap(e), "season") > 0) {
                seasons.add(str(asMap(e), "season"));
            }
        }
        return seasons.size();
    }

    /** Relative data paths become addresses on this server. */
    private String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : url() + path;
    }

    /** Compared form of a keyword: URL-decoded (again: star keywords arrive URL-encoded), '+' = space, lower case. */
    private static String norm(String s) {
        if (s == null) {
            return "";
        }
        try {
            s = URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // a lone '%' in search text: keep it as typed
        }
        return s.replace('+', ' ').trim().toLowerCase(Locale.ROOT);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static int intParam(Map<String, String> q, String name, int def) {
        try {
            return Integer.parseInt(q.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int status, Object value) {
        return text(status, "application/json; charset=utf-8", Json.write(value));
    }

    private static Map<String, Object> obj(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static Map<String, Object> map(Map<String, Object> m, String k) {
        return asMap(m.get(k));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static String str(Map<String, Object> m, String k) {
        Object o = m.get(k);
        return o == null ? "" : String.valueOf(o);
    }

    private static int intOf(Map<String, Object> m, String k) {
        try {
            return Integer.parseInt(str(m, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> strings(List<Object> l) {
        List<String> out = new ArrayList<>();
        for (Object o : l) {
            out.add(String.valueOf(o));
        }
        return out;
    }

    /** Minimal JSON: objects -> LinkedHashMap, arrays -> ArrayList, integers -> Long, other numbers -> Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.space();
            if (p.i != p.s.length()) {
                throw new IllegalArgumentException("JSON: trailing text at " + p.i);
            }
            return v;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw new IllegalArgumentException("JSON: unexpected end");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    space();
                    String k = string();
                    space();
                    expect(':');
                    m.put(k, value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw new IllegalArgumentException("JSON: '}' expected at " + (i - 1));
                }
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw new IllegalArgumentException("JSON: ']' expected at " + (i - 1));
                }
                return l;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
            }
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw new IllegalArgumentException("JSON: '" + c + "' expected at " + i);
            }
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            i++;
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(first ? "" : ",");
                    first = false;
                    quote(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                for (int k = 0; k < ((List<?>) v).size(); k++) {
                    b.append(k > 0 ? "," : "");
                    write(b, ((List<?>) v).get(k));
                }
                b.append(']');
            } else if (v == null || v instanceof Number || v instanceof Boolean) {
                b.append(v);
            } else {
                quote(b, String.valueOf(v));
            }
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                switch (c) {
                    case '"': b.append("\\\""); break;
                    case '\\': b.append("\\\\"); break;
                    case '\n': b.append("\\n"); break;
                    case '\r': b.append("\\r"); break;
                    case '\t': b.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            b.append(String.format("\\u%04x", (int) c));
                        } else {
                            b.append(c);
                        }
                }
            }
            b.append('"');
        }
    }
}
