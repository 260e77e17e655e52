package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (the server behind ApiService's system and API base URLs), which is
 * not available here. A small HTTP server on 127.0.0.1: one in-memory {@link Store} seeded from
 * seed.json and one table of routes ({@link Routes}) mapping (method, path) to small handlers.
 * <p>
 * Paths are served under {@value #SYSTEM} (ApiService.getBaseUrl) and {@value #API} (ApiService.getUrl).
 * Answers use the envelope {"code":200,"message":"…","data":…}; errors carry another code and a message;
 * a call with an unknown token gets code 402, which the client's InterceptorManager turns into
 * onLoginTimeOut.
 * <p>
 * Start: {@code Backend.start(port)} (0 = any free port), or main() with -Dbackend.port=N.
 */
public final class Backend {

    public static final String SYSTEM = "/systemUrl/";
    public static final String API = "/apiUrl/";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route's work: returns the envelope's data, a {@link Raw} body or a {@link Bare} JSON value. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with another code than 200. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Bytes answered as they are (downloads, files, documents). */
    public static final class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** JSON answered without the envelope. */
    public static final class Bare {
        final Object value;

        public Bare(Object value) {
            this.value = value;
        }
    }

    /** Data with a message of its own in the envelope. */
    public static final class Msg {
        final String message;
        final Object data;

        public Msg(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    public final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private Backend(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        Routes.install(this);
        server.start();
    }

    /** Starts a server with the seed data on 127.0.0.1:port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        return new Backend(Store.seeded(), port);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(Integer.getInteger("backend.port", 0));
        System.out.println("backend stand-in on http://127.0.0.1:" + b.port());
        System.out.println("  -Dbackend.systemUrl=" + b.systemUrl());
        System.out.println("  -Dbackend.apiUrl=" + b.apiUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String systemUrl() {
        return "http://127.0.0.1:" + port() + SYSTEM;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds a route that needs a known token. path is "S:…" (system base) or "A:…" (API base); a last
     * segment "{name}" matches any value, handed on as parameter name.
     */
    public void on(String method, String path, Handler h) {
        routes.put(key(method, path), new Route(h, false));
    }

    /** Adds a route that answers without a token (log-in, register, documents). */
    public void open(String method, String path, Handler h) {
        routes.put(key(method, path), new Route(h, true));
    }

    private static String key(String method, String path) {
        String base = path.startsWith("S:") ? SYSTEM : path.startsWith("A:") ? API : null;
        if (base == null) {
            throw new IllegalArgumentException("path must start with S: or A: " + path);
        }
        return method + " " + base + path.substring(2);
    }

    /** The user a token was issued to, or null. */
    String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    String issueToken(String userId) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    // ---------------------------------------------------------------- dispatch

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            // a missing path or file is an HTTP 404; other errors are answered in the envelope
            status = f.code == 404 ? 404 : 200;
            out = envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, "服务器内部错误：" + e, JsonNull.INSTANCE);
        }
        byte[] bytes;
        String type;
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else {
            // stored URLs of this server are written "{api}…" and answered as absolute URLs
            String host = ex.getRequestHeaders().getFirst("Host");
            String api = "http://" + (host != null ? host : "127.0.0.1:" + port()) + API;
            bytes = GSON.toJson(out instanceof Bare ? ((Bare) out).value : out).replace("{api}", api)
                    .getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        Route route = routes.get(method + " " + path);
        if (route == null) {
            int slash = path.lastIndexOf('/');
            String prefix = method + " " + path.substring(0, slash + 1) + "{";
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (e.getKey().startsWith(prefix) && e.getKey().indexOf('/', prefix.length()) < 0) {
                    route = e.getValue();
                    String name = e.getKey().substring(prefix.length(), e.getKey().length() - 1);
                    params.put(name, path.substring(slash + 1));
                    break;
                }
            }
        }
        if (route == null) {
            throw new Fail(404, "接口不存在：" + method + " " + path);
        }
        Req r = new Req(this, ex, params);
        if (!route.open && r.userId == null) {
            throw new Fail(402, "登录已过期，请重新登录");
        }
        Object result = route.handler.handle(r);
        if (result instanceof Raw || result instanceof Bare) {
            return result;
        }
        if (result instanceof Msg) {
            return envelope(200, ((Msg) result).message, GSON.toJsonTree(((Msg) result).data));
        }
        return envelope(200, "操作成功", GSON.toJsonTree(result));
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    // ---------------------------------------------------------------- request

    /** One parsed request: query, form, JSON body and multipart parts in one place. */
    public static final class Req {
        public final String method;
        public final String path;
        /** Query, path, form and text-part parameters (the first value of a name wins). */
        public final Map<String, String> params;
        /** The JSON body, or null. */
        public final JsonElement json;
        /** File parts of a multipart body. */
        public final List<Part> files = new ArrayList<>();
        /** The id of the user whose token came with the request, or null. */
        public final String userId;
        public final String token;
        final Backend backend;
        final String host;

        Req(Backend backend, HttpExchange ex, Map<String, String> pathParams) throws IOException {
            this.backend = backend;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            params = new LinkedHashMap<>(pathParams);
            String host = ex.getRequestHeaders().getFirst("Host");
            this.host = host != null ? host : "127.0.0.1:" + backend.port();
            parseQuery(ex.getRequestURI().getRawQuery(), params, false);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String type = contentType.toLowerCase();
            JsonElement parsed = null;
            if (body.length > 0) {
                if (type.startsWith("multipart/")) {
                    parseMultipart(body, contentType);
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseQuery(new String(body, StandardCharsets.UTF_8), params, true);
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{") || text.startsWith("[")) {
                        parsed = JsonParser.parseString(text);
                    }
                }
            }
            json = parsed;
            String t = ex.getRequestHeaders().getFirst("token");
            if (isEmpty(t)) t = ex.getRequestHeaders().getFirst("Authorization");
            if (isEmpty(t)) t = params.get("token");
            token = t;
            userId = backend.userOf(t);
        }

        /** A parameter from the query, form or parts, else a field of a JSON object body; "" when absent. */
        public String get(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    v = e.isJsonPrimitive() ? e.getAsString() : String.join(",", Store.strings(e));
                }
            }
            return v == null || "null".equals(v) ? "" : v;
        }

        /** A list parameter: a JSON array (field or whole body) or comma separated values. */
        public List<String> list(String name) {
            if (json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && e.isJsonArray()) {
                    return Store.strings(e);
                }
            }
            if (json != null && json.isJsonArray() && get(name).isEmpty()) {
                return Store.strings(json);
            }
            String v = get(name);
            return v.isEmpty() ? Collections.emptyList() : Arrays.asList(v.split(","));
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double getDouble(String name, double def) {
            try {
                return Double.parseDouble(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The JSON object of the body, or of a form field holding JSON text (json, reqJson), or the form. */
        public JsonObject object(String field) {
            if (field != null && !get(field).isEmpty()) {
                return JsonParser.parseString(get(field)).getAsJsonObject();
            }
            if (json != null && json.isJsonObject()) {
                return json.getAsJsonObject().deepCopy();
            }
            JsonObject o = new JsonObject();
            params.forEach(o::addProperty);
            return o;
        }

        /** The user record of the caller. */
        public JsonObject user() {
            return userId == null ? null : backend.store.find("users", "id", userId);
        }

        /** Absolute URL of a path under the API base, as the client reached this server. */
        public String url(String path) {
            return "http://" + host + API + path;
        }

        private void parseMultipart(byte[] body, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headerEnd < 0 || next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                if (fileName != null) {
                    files.add(new Part(name, fileName, content));
                } else if (name != null) {
                    params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String headers, String name) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) continue;
                for (String piece : line.split(";")) {
                    String p = piece.trim();
                    if (p.startsWith(name + "=")) {
                        return p.substring(name.length() + 1).replace("\"", "");
                    }
                }
            }
            return null;
        }
    }

    /** A file part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * The client does not URL-encode query values and may append "?areaCode=" to a URL that already
     * has a query, so '?' separates pairs too; the first value of a name wins. '+' stays '+' in a
     * query (OkHttp leaves it), and means a space in a form.
     */
    static void parseQuery(String raw, Map<String, String> into, boolean form) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("[&?]")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String k = decode(pair.substring(0, eq), form);
            String v = decode(pair.substring(eq + 1), form);
            into.putIfAbsent(k, v);
        }
    }

    private static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
