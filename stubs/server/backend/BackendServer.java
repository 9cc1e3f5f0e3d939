// Stand-in replacement for the app's backend (the real one is not available): a small in-memory
// HTTP server on 127.0.0.1 for tests. This file holds the framework (router, parameters, replies),
// the store with its seed loading, and users/sessions. Each area registers its paths from its own file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** Code the app reads as success. */
    public static final int OK = 1;
    /** Code the app reads as "account not safe, log in again". */
    public static final int NOT_SAFE = 412;
    public static final int PAGE_SIZE = 10;
    public static final String DATE = "yyyy-MM-dd HH:mm:ss";

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not JSON (pages, images, uploaded bytes). */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by a handler to answer at once with the given reply. */
    public static class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Object reply;

        public Halt(Object reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** One request: method, normalised path (no leading slash), query and form parameters, body. */
    public class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;

        Req(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Parameter status 1 adds the key to the set, any other removes it; true when the set changed. */
        public boolean toggle(Set<String> set, String key) {
            return i("status", 0) == 1 ? set.add(key) : set.remove(key);
        }

        /** The user whose mobile and sessionid match a live session, or null. */
        public JsonObject user() {
            String mobile = sessions.get(p("sessionid"));
            return mobile != null && mobile.equals(p("mobile")) ? users.get(mobile) : null;
        }

        /** Like user(), but answers 412 when the session does not match. */
        public JsonObject needUser() {
            JsonObject u = user();
            if (u == null) {
                throw new Halt(fail(NOT_SAFE, "账号不安全，请重新登录"));
            }
            return u;
        }

        public String mobile() {
            JsonObject u = user();
            return u == null ? "" : str(u, "mobile");
        }
    }

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private final AtomicInteger ids = new AtomicInteger(1000);

    // ---- store (public so tests can assert state) ----
    public final Map<String, JsonObject> users = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> events = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> entries = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> articles = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> runners = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, JsonObject> comments = Collections.synchronizedMap(new LinkedHashMap<>());
    public final List<JsonObject> coins = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> partners = Collections.synchronizedList(new ArrayList<>());
    /** Keys "mobile|eventId". */
    public final Set<String> reminds = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Keys "mobile|articleId". */
    public final Set<String> likes = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Set<String> collects = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Keys "mobile|commentId". */
    public final Set<String> commentLikes = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Keys "mobile|yyyy-MM-dd". */
    public final Set<String> signIns = Collections.synchronizedSet(new LinkedHashSet<>());
    /** "mobile|yyyy-MM-dd" -> shakes used that day. */
    public final Map<String, Integer> shakes = Collections.synchronizedMap(new HashMap<>());
    /** mobile -> last verification code sent (printed as the SMS gateway's stand-in). */
    public final Map<String, String> verifyCodes = Collections.synchronizedMap(new HashMap<>());
    /** The code last sent to any phone. */
    public volatile String lastSms;
    /** "bucket/objectKey" -> uploaded bytes. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<>());
    public JsonArray forms = new JsonArray();
    public JsonArray categories = new JsonArray();
    public JsonObject carousel = new JsonObject();
    public JsonArray keywords = new JsonArray();
    public JsonArray guides = new JsonArray();
    public JsonObject version = new JsonObject();

    // ---- public test API ----

    /** Starts on an ephemeral port, loads the seed and returns the base URL ("http://127.0.0.1:PORT/"). */
    public synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        loadSeed();
        LoginApi.register(this);
        EventsApi.register(this);
        NewsApi.register(this);
        EnrollApi.register(this);
        FindApi.register(this);
        MineApi.register(this);
        prefix("img/", r -> new Raw(200, "image/png", PNG));
        prefix("static/", r -> new Raw(200, "image/png", PNG));
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The base URL without its trailing slash, the form the app's apiUrl takes. */
    public String apiUrl() {
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    /**
     * A test's stand-in for the payment provider's confirmation, with what the provider reports: the
     * way (WeChat when the app asked for its prepay, else AliPay) and the amount.
     */
    public synchronized void markPaid(String outTradeNo) {
        JsonObject o = orders.get(outTradeNo);
        if (o != null) {
            o.addProperty("confirmed", 1);
            o.addProperty("payWay", o.has("wxTotalFee") ? 2 : 1);
            o.addProperty("actualPayment", o.has("wxTotalFee") ? num(o, "wxTotalFee") / 100.0 : o.get("totalFee").getAsDouble());
        }
    }

    public String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    /** Opens a session for an existing user, as login does, and returns its sessionid. */
    public String login(String mobile) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, mobile);
        users.get(mobile).addProperty("sessionid", sid);
        return sid;
    }

    // ---- framework ----

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    public void prefix(String path, Handler h) {
        prefixes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        try {
            // Read from the raw target, so "//x" is not taken for an authority.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8")
                    .replaceFirst("^[a-z]+://[^/]*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            Req r = new Req(ex.getRequestMethod(), path, readAll(ex.getRequestBody()));
            parse(q < 0 ? null : target.substring(q + 1), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("form-urlencoded")) {
                parse(new String(r.body, StandardCharsets.UTF_8), r.params);
            }
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                reply = new Raw(404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    synchronized (this) { // one request at a time: handlers change shared JsonObjects
                        reply = h.handle(r);
                    }
                } catch (Halt halt) {
                    reply = halt.reply;
                }
            }
        } catch (Exception e) {
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- envelopes and helpers ----

    public static JsonObject ok() {
        return fail(OK, "success");
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    /** Page pageNo (1-based) of the list, pageSize items. */
    public static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray a = new JsonArray();
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            a.add(all.get(i));
        }
        return a;
    }

    public static JsonArray array(List<JsonObject> all) {
        return page(all, 1, Integer.MAX_VALUE);
    }

    public JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public static String now() {
        return new SimpleDateFormat(DATE).format(new java.util.Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    public static long millis(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Adds a coin record (payFlag 0 earned, 1 spent) and changes the user's balance. */
    public void addCoins(JsonObject user, int num, String name) {
        user.addProperty("coins", num(user, "coins") + num);
        JsonObject rec = new JsonObject();
        rec.addProperty("mobile", str(user, "mobile"));
        rec.addProperty("date", now());
        rec.addProperty("payFlag", num >= 0 ? 0 : 1);
        rec.addProperty("num", Math.abs(num));
        rec.addProperty("name", name);
        coins.add(0, rec);
    }

    public static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A 1x1 PNG served for every image path. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    // ---- seed ----

    private void loadSeed() {
        String text = new String(seedBytes(), StandardCharsets.UTF_8).replace("${base}", baseUrl);
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "mobile"), u);
            sessions.put(str(u, "sessionid"), str(u, "mobile"));
        }
        putAll(seed, "events", "event", events);
        putAll(seed, "entries", "entryId", entries);
        putAll(seed, "articles", "articleId", articles);
        putAll(seed, "runners", "id", runners);
        putAll(seed, "comments", "id", comments);
        for (JsonElement e : seed.getAsJsonArray("coins")) {
            coins.add(e.getAsJsonObject());
        }
        forms = seed.getAsJsonArray("forms");
        categories = seed.getAsJsonArray("categories");
        carousel = seed.getAsJsonObject("carousel");
        keywords = seed.getAsJsonArray("keywords");
        guides = seed.getAsJsonArray("guides");
        version = seed.getAsJsonObject("version");
    }

    private static void putAll(JsonObject seed, String name, String idKey, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.put(str(e.getAsJsonObject(), idKey), e.getAsJsonObject());
        }
    }

    /** seed.json from the working directory (the project root under Maven), a system property, or the class path. */
    private static byte[] seedBytes() {
        try {
            for (String p : new String[]{System.getProperty("backend.seed", ""), "stubs/server/backend/seed.json",
                    "../stubs/server/backend/seed.json"}) {
                Path path = Paths.get(p);
                if (!p.isEmpty() && Files.isRegularFile(path)) {
                    return Files.readAllBytes(path);
                }
            }
            try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
                if (in != null) {
                    return readAll(in);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("stubs/server/backend/seed.json not found");
    }
}
