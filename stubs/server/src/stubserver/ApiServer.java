package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the app's forum/content API, which has no server here: a small HTTP server on 127.0.0.1
 * (com.sun.net.httpserver). It loads its data at start from the JSON file named on its command line, keeps it
 * in memory, changes it on what the app posts and answers from it, in the envelope that the app's
 * BaseResponse reads: {"status": 200, "msg": "...", "data": ...} (status as in HttpCode: 200 success, 301 not signed
 * in, 400 bad request ...). Endpoints of outside services that answer in their own shape register with
 * {@link #onRaw} and return the whole body.
 *
 * Run: java -cp <test class path> stubserver.ApiServer stubs/server/data.json [port]
 * (the start command and the tests call {@link #start(String, int)} themselves, port 0 = any free port).
 *
 * Adding an endpoint: one line in a part's register method, with the path as the app's Retrofit
 * interface names it (without a leading slash):
 *     s.on("content/vote/conduct", (q, d) -> ...);
 * q holds the query and form (or JSON body) fields and the request headers (lower-case names), d is the whole data tree (a JsonObject, change it in
 * place); return what goes under "data" (any object Gson writes), or throw {@link Fail} for an error answer.
 * A part keeps its endpoints in its own class with a static register(ApiServer) and adds it to PARTS.
 */
public class ApiServer {
    /** Each part's endpoints. */
    static final List<Consumer<ApiServer>> PARTS = Arrays.asList(
            CoreEndpoints::register,
            CommonEndpoints::register,
            LoginEndpoints::register,
            ReuseEndpoints::register,
            TopicActiveEndpoints::register,
            NewsEndpoints::register,
            // after ReuseEndpoints: the live room's comment list shares content/comment/index,
            LiveEndpoints::register,
            UserEndpoints::register,
            EditEndpoints::register,
            BbsEndpoints::register,
            // after LiveEndpoints: a content detail asked by cid goes to the home part, the rest to the live room
            HomeEndpoints::register);

    public interface Handler {
        Object handle(Map<String, String> q, JsonObject data) throws Fail;
    }

    /** An error answer: its code and message go into the envelope, with no data. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();
    final JsonObject data;
    final Map<String, Handler> routes = new LinkedHashMap<>();
    final Map<String, Handler> raw = new LinkedHashMap<>();
    /** Whole services served under a path prefix on the same address (the account service under /account/). */
    final Map<String, com.sun.net.httpserver.HttpHandler> mounts = new LinkedHashMap<>();
    HttpServer http;

    public ApiServer(JsonObject data) {
        this.data = data;
        PARTS.forEach(p -> p.accept(this));
    }

    public ApiServer on(String path, Handler handler) {
        routes.put(path, handler);
        return this;
    }

    /** A service of its own protocol, served on this address under the path prefix. */
    public ApiServer mount(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        mounts.put(prefix, handler);
        return this;
    }

    /** An endpoint whose handler returns the whole body (a service with its own envelope). */
    public ApiServer onRaw(String path, Handler handler) {
        raw.put(path, handler);
        return this;
    }

    /** Loads the data file and serves it on 127.0.0.1:port; returns the server (see {@link #baseUrl()}). */
    public static ApiServer start(String dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        ApiServer s = new ApiServer(data);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.mounts.forEach(s.http::createContext);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public JsonObject data() {
        return data;
    }

    public void stop() {
        http.stop(0);
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        if (servePicture(ex, path)) {
            return;
        }
        Map<String, String> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        // request headers (the token the app's client sends) are read like fields, fields win
        ex.getRequestHeaders().forEach((k, v) -> q.putIfAbsent(k.toLowerCase(), v.get(0)));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && body.trim().startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet()
                    .forEach(e -> q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (!type.contains("multipart")) {
            parseForm(body, q);
        }
        JsonElement out = new JsonObject();
        Handler h = routes.containsKey(path) ? routes.get(path) : raw.get(path);
        int status = 200;
        if (h == null) {
            status = 404;
            out = envelope(404, "no endpoint " + path, null);
        } else {
            try {
                Object result;
                synchronized (data) {
                    result = h.handle(q, data);
                }
                out = raw.containsKey(path) ? GSON.toJsonTree(result) : envelope(200, "success", result);
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), null);
            }
        }
        // the data file's pictures (http://127.0.0.1/static/...) are served from this address
        byte[] bytes = PICTURE.matcher(out.toString()).replaceAll(baseUrl() + "$1").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static final java.util.regex.Pattern PICTURE = java.util.regex.Pattern.compile("http://127\\.0\\.0\\.1/(static/[^\"?]*\\.(?:png|jpe?g|gif|webp))");
    /** What the cloud storage stand-in put here (PUT cos/<bucket>/<key>), by path. */
    final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Pictures: an object the cloud storage stand-in put under cos/ is kept and served back; a
     * picture the data file names under static/ is drawn in one colour, taken from its path.
     */
    boolean servePicture(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        if (path.startsWith("cos/") && "PUT".equals(ex.getRequestMethod())) {
            objects.put(path, ex.getRequestBody().readAllBytes());
            bytes = new byte[0];
        } else if (objects.containsKey(path)) {
            bytes = objects.get(path);
        } else if (PICTURE.matcher("http://127.0.0.1/" + path).matches()) {
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = picture.getGraphics();
            g.setColor(java.awt.Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.4f, 0.85f));
            g.fillRect(0, 0, 96, 96);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", png);
            bytes = png.toByteArray();
        } else {
            return false;
        }
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        return true;
    }

    static JsonObject envelope(int status, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        if (data != null) {
            out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return out;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The number under key in q, or fallback when it is absent. */
    public static int intParam(Map<String, String> q, String key, int fallback) throws Fail {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, key + " is not a number");
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("API stand-in on " + s.baseUrl() + " (" + s.routes.keySet() + ")");
    }
}
