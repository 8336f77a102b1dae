/*
 * Stand-in server (not part of the app): serves the app's own API, the live local-train status
 * and YouTube's search on loopback from a JSON data file; see the class comment below.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside servers the app talks to, served on loopback from a JSON data file
 * (see stubs/sample-data.json):
 * - the app's own API (api.Client): POST {base}/{call} with form fields; lists filtered by city
 *   (and type / category), pages of 10 (page -1 = the whole list), reviews stored and listed;
 * - the live local-train status (api.RestClient): GET {base}/cache/live_status?train_no=&date=;
 * - YouTube's search API (ReelFragment): GET /youtube/v3/search?channelId=&maxResults=&pageToken=;
 * - plain files such as an RSS feed: GET /files/{name}.
 */
public class StandInServer {

    static final int PAGE_SIZE = 10;

    /** API call -> data key (also the reply's list key) followed by its filter fields. */
    static final Map<String, String[]> LISTS = new HashMap<>();

    static {
        LISTS.put("getPaginateFestivalList", new String[]{"festival", "city"});
        LISTS.put("getPaginateJobList", new String[]{"job", "city"});
        LISTS.put("getPaginateMovieList", new String[]{"movie", "city"});
        LISTS.put("getPaginateNatakList", new String[]{"natak", "city"});
        LISTS.put("getEducationList", new String[]{"tutions", "type", "subType", "city"});
        LISTS.put("getFoodList", new String[]{"food", "category", "city"});
        LISTS.put("getFlightList", new String[]{"flight", "type", "city"});
        LISTS.put("getAdvertiseList", new String[]{"advertise", "city"});
        LISTS.put("getReviewList", new String[]{"review", "type", "code"});
    }

    private final HttpServer server;
    private final JsonObject data;

    private StandInServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        if (!data.has("review")) {
            data.add("review", new JsonArray());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StandInServer standIn = new StandInServer(http, data);
        http.createContext("/", exchange -> {
            try {
                standIn.handle(exchange);
            } catch (Exception e) {
                standIn.send(exchange, 500, "application/json", "{\"error\":\"" + e + "\"}");
            } finally {
                exchange.close();
            }
        });
        http.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (0 = any free one), data file. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File file = new File(args.length > 1 ? args[1] : "stubs/sample-data.json");
        StandInServer standIn = start(port, file);
        System.out.println("Stand-in server on http://127.0.0.1:" + standIn.getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            params.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        }
        if (path.endsWith("/youtube/v3/search")) {
            youtubeSearch(exchange, params);
        } else if (path.endsWith("/live_status")) {
            liveStatus(exchange, params);
        } else if (path.startsWith("/files/")) {
            file(exchange, path.substring("/files/".length()));
        } else {
            String call = path.substring(path.lastIndexOf('/') + 1);
            if (call.equals("sendReview")) {
                sendJson(exchange, 200, sendReview(params));
            } else if (LISTS.containsKey(call)) {
                sendJson(exchange, 200, list(LISTS.get(call), params));
            } else {
                sendJson(exchange, 404, error("unknown call " + call));
            }
        }
    }

    /** The filtered list (one page of it when a page is sent), or success 0 and no list. */
    JsonObject list(String[] spec, Map<String, String> params) {
        List<JsonElement> found = new ArrayList<>();
        synchronized (data) {
            for (JsonElement e : data.getAsJsonArray(spec[0])) {
                if (matches(e.getAsJsonObject(), spec, params)) {
                    found.add(e);
                }
            }
        }
        String page = params.get("page");
        if (page != null && Integer.parseInt(page) >= 0) {
            int from = Integer.parseInt(page) * PAGE_SIZE;
            found = from >= found.size() ? new ArrayList<JsonElement>()
                    : found.subList(from, Math.min(found.size(), from + PAGE_SIZE));
        }
        JsonObject reply = new JsonObject();
        if (found.isEmpty()) {
            reply.addProperty("success", 0);
            reply.addProperty("message", "No data found");
        } else {
            JsonArray items = new JsonArray();
            for (JsonElement e : found) {
                items.add(e);
            }
            reply.addProperty("success", 1);
            reply.add(spec[0], items);
        }
        return reply;
    }

    // A filter that is missing, empty or "NA" matches everything; otherwise equal ignoring case.
    private static boolean matches(JsonObject item, String[] spec, Map<String, String> params) {
        for (int i = 1; i < spec.length; i++) {
            String wanted = params.get(spec[i]);
            if (wanted == null || wanted.isEmpty() || wanted.equals("NA")) {
                continue;
            }
            if (!item.has(spec[i]) || !item.get(spec[i]).getAsString().equalsIgnoreCase(wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Stores a review; it needs a type, a code and a title. */
    JsonObject sendReview(Map<String, String> params) {
        JsonObject reply = new JsonObject();
        for (String required : new String[]{"type", "code", "title"}) {
            if (params.get(required) == null || params.get(required).trim().isEmpty()) {
                reply.addProperty("success", 0);
                reply.addProperty("message", required + " is required");
                return reply;
            }
        }
        JsonObject review = new JsonObject();
        for (String field : new String[]{"type", "code", "guid", "title", "description", "rating",
                "email", "fcm", "city"}) {
            review.addProperty(field, params.containsKey(field) ? params.get(field) : "");
        }
        review.addProperty("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        synchronized (data) {
            data.getAsJsonArray("review").add(review);
        }
        reply.addProperty("success", 1);
        return reply;
    }

    /** The status held for the train on that date (or on any date: "*"). */
    private void liveStatus(HttpExchange exchange, Map<String, String> params) throws IOException {
        JsonElement any = null;
        if (data.has("live")) {
            for (JsonElement e : data.getAsJsonArray("live")) {
                JsonObject live = e.getAsJsonObject();
                if (!live.get("trainNo").getAsString().equals(params.get("train_no"))) {
                    continue;
                }
                String date = live.get("date").getAsString();
                if (date.equals(params.get("date"))) {
                    sendJson(exchange, 200, live.get("status"));
                    return;
                } else if (date.equals("*")) {
                    any = live.get("status");
                }
            }
        }
        if (any != null) {
            sendJson(exchange, 200, any);
        } else {
            sendJson(exchange, 404, error("no status for train " + params.get("train_no")));
        }
    }

    /** A page of the channel's videos, newest first; pageToken is the offset of the page. */
    private void youtubeSearch(HttpExchange exchange, Map<String, String> params) throws IOException {
        String key = params.get("key");
        if (key == null || key.isEmpty()) {
            sendJson(exchange, 400, error("API key required"));
            return;
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("youtube")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("channelId").getAsString().equals(params.get("channelId"))) {
                videos.add(v);
            }
        }
        videos.sort((a, b) -> b.get("publishedAt").getAsString().compareTo(a.get("publishedAt").getAsString()));
        int max = params.containsKey("maxResults") ? Integer.parseInt(params.get("maxResults")) : 5;
        max = Math.max(0, Math.min(50, max));
        String token = params.get("pageToken");
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token.substring(1));
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "youtube#searchListResponse");
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(videos.size(), from + max); i++) {
            JsonObject v = videos.get(i);
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", v.get("videoId").getAsString());
            JsonObject medium = new JsonObject();
            medium.addProperty("url", v.get("thumb").getAsString());
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("medium", medium);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("publishedAt", v.get("publishedAt").getAsString());
            snippet.addProperty("channelId", v.get("channelId").getAsString());
            snippet.addProperty("title", v.get("title").getAsString());
            snippet.addProperty("description", v.get("description").getAsString());
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        if (from + max < videos.size()) {
            reply.addProperty("nextPageToken", "P" + (from + max));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", videos.size());
        pageInfo.addProperty("resultsPerPage", max);
        reply.add("pageInfo", pageInfo);
        reply.add("items", items);
        sendJson(exchange, 200, reply);
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        JsonObject files = data.has("files") ? data.getAsJsonObject("files") : new JsonObject();
        if (!files.has(name)) {
            send(exchange, 404, "text/plain", "not found");
        } else {
            String type = name.endsWith(".xml") ? "application/rss+xml" : "text/plain";
            send(exchange, 200, type + "; charset=utf-8", files.get(name).getAsString());
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body));
    }

    private void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
