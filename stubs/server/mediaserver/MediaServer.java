// Stand-in for the studio's PHP media web service (db/mysql/Urls.java), which can't be had here.
// It runs on the JDK's HTTP server on 127.0.0.1 and answers as a proxy would: the app's addresses
// stay as written and whoever starts it points the JVM's http.proxyHost/http.proxyPort at it. It
// routes by path, holds the rows of seed.json beside it and computes every answer from them.
package mediaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaServer {

    private static final File DIR = new File("stubs/server/mediaserver");

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private HttpServer server;
    private long nextId = 1000;

    public MediaServer() throws IOException, JSONException {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8));
        for (String table : new String[] {"actus", "photos", "videos", "comments", "notifications"}) {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray array = seed.getJSONArray(table);
            for (int i = 0; i < array.length(); i++) {
                rows.add(array.getJSONObject(i));
            }
            tables.put(table, rows);
        }
    }

    /** Starts on a free port of 127.0.0.1 and returns it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String page = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/vi/")) {
                // YouTube thumbnail of a video of the seed: /vi/<code>/default.jpg
                String code = path.split("/")[2];
                boolean known = rows("videos", r -> r.optString("code").equals(code)).size() > 0;
                reply(exchange, known ? Files.readAllBytes(new File(DIR, "img/thumb.png").toPath()) : null, "image/png");
            } else if (path.contains("/img/")) {
                File file = new File(DIR, "img/" + page);
                reply(exchange, file.isFile() ? Files.readAllBytes(file.toPath()) : null, "image/png");
            } else if (path.contains("/pic/")) {
                reply(exchange, pictures.get(page), "image/jpeg");
            } else if (page.equals("post_pic_comment.php")) {
                storePicture(exchange);
                reply(exchange, "{\"success\":1}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                JSONObject json = answer(page, params(exchange));
                reply(exchange, json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private JSONObject answer(String page, Map<String, String> p) throws JSONException {
        String table = page.replace("_search.php", "").replace(".php", "");
        switch (page) {
            case "actus.php":
            case "photos.php":
            case "actus_search.php":
            case "videos_search.php":
            case "videos.php": {
                String text = p.getOrDefault("searchText", "").toLowerCase();
                List<JSONObject> found = rows(table, r -> (r.optString("name") + " " + r.optString("content")).toLowerCase().contains(text));
                JSONArray list = page(found, p);
                if (page.equals("videos.php") && p.getOrDefault("start", "0").equals("0") && found.size() > 0) {
                    List<JSONObject> top = new ArrayList<>(found);
                    top.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("views")).reversed());
                    JSONObject marker = new JSONObject().put("id", -1).put("name", "top3").put("dte", 0)
                            .put("videos", new JSONArray(top.subList(0, Math.min(3, top.size()))));
                    JSONArray withTop = new JSONArray().put(marker);
                    for (int i = 0; i < list.length(); i++) withTop.put(list.get(i));
                    list = withTop;
                }
                return success(table, list);
            }
            case "actu_comments.php":
            case "video_comments.php":
            case "photo_comments.php":
                return success("comments", page(comments(page, p), p));
            case "last_actu_comment.php":
            case "last_video_comment.php":
            case "last_photo_comment.php": {
                List<JSONObject> found = comments(page, p);
                return success("comments", new JSONArray(found.subList(0, Math.min(1, found.size()))));
            }
            case "post_actu_comment.php":
            case "post_video_comment.php":
            case "post_photo_comment.php": {
                JSONObject row = new JSONObject().put("type", type(page)).put("item", Long.parseLong(p.get("id")))
                        .put("url", p.getOrDefault("url", "")).put("name", p.get("name")).put("comment", p.get("comment"))
                        .put("dte", System.currentTimeMillis() / 1000);
                synchronized (this) {
                    row.put("id", ++nextId);
                    tables.get("comments").add(row);
                }
                return new JSONObject().put("success", row.getLong("id"));
            }
            case "notifications.php": {
                long dte = Long.parseLong(p.get("dte"));
                // oldest first, so the date the app keeps last is the newest one
                List<JSONObject> found = rows("notifications", r -> r.optLong("dte") > dte);
                found.sort(Comparator.comparingLong(r -> r.optLong("dte")));
                return success("notifications", new JSONArray(found));
            }
            default:
                return null;
        }
    }

    private static String type(String page) {
        return page.replaceAll("^(post_|last_)?(actu|video|photo)_comments?\\.php$", "$2");
    }

    private List<JSONObject> comments(String page, Map<String, String> p) {
        String type = type(page);
        return rows("comments", r -> r.optString("type").equals(type) && r.optString("item").equals(p.get("id"))
                && (!type.equals("photo") || r.optString("url").equals(p.get("url"))));
    }

    /** Rows of a table that match, newest first. */
    private synchronized List<JSONObject> rows(String table, Predicate<JSONObject> match) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : tables.get(table)) {
            if (match.test(r)) found.add(r);
        }
        found.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("dte")).reversed());
        return found;
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int start = Math.min(Integer.parseInt(p.getOrDefault("start", "0")), rows.size());
        int end = Math.min(rows.size(), start + Integer.parseInt(p.getOrDefault("limit", "100")));
        return new JSONArray(rows.subList(start, end));
    }

    private static JSONObject success(String table, JSONArray list) throws JSONException {
        return new JSONObject().put("success", 1).put(table, list);
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (exchange.getRequestMethod().equals("POST")) {
            query = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** Keeps the file of a multipart upload under its file name, served at pic/<name>. */
    private void storePicture(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"") + 10;
        String name = text.substring(nameAt, text.indexOf('"', nameAt));
        int start = text.indexOf("\r\n\r\n", nameAt) + 4;
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(body, start, end - start);
        pictures.put(name, file.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, byte[] body, String type) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
