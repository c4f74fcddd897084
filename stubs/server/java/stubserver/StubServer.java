/*
 * Stand-in for the app's backend (http://app.server.example/) and for the Google and AMap
 * geocoding web paths the app calls; written from the app's callers (Retrofit interfaces,
 * presenters, beans), not from the real services. Data lives in memory, seeded from the class path
 * resource /stub-data.json. Listens on 127.0.0.1 only.
 *
 * Each area registers its paths in its own class named stubserver.*Routes with a
 * `public static void register(StubServer)`; start() finds and calls them all.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    /** The work of one path: the returned object is written as JSON. Throw {@link Status} for a bare HTTP status. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Answers the request with this HTTP status and no JSON (e.g. 403 for an unknown token). */
    public static class Status extends RuntimeException {
        final int code;

        public Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    public static class Part {
        public final String name, fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request: query params, form fields and multipart text parts in {@link #params}, file parts in {@link #parts}. */
    public static class Req {
        public final String method, path;
        public final Headers headers;
        public final Map<String, String> params = new HashMap<>();
        public final List<Part> parts = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        /** The named parameter, or null. */
        public String p(String name) {
            return params.get(name);
        }

        public String p(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The X-TOKEN header ("" when absent). */
        public String token() {
            String t = headers.getFirst("X-TOKEN");
            return t == null ? "" : t;
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int e = kv.indexOf('=');
                params.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"),
                        e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(Pattern.quote("--" + boundary))) {
                int h = chunk.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = chunk.substring(0, h), content = chunk.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher n = Pattern.compile("(?<!\\w)name=\"([^\"]*)\"").matcher(head);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!n.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (f.find()) parts.add(new Part(n.group(1), f.group(1), bytes));
                else params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static class Sms {
        final String purpose, phone, code;
        final long time = System.currentTimeMillis();

        Sms(String purpose, String phone, String code) {
            this.purpose = purpose;
            this.phone = phone;
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long SMS_LIFETIME_MS = 10 * 60 * 1000;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Sms> sms = new ArrayList<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Log each request to stdout (SMS codes are always logged). */
    public volatile boolean verbose;

    private StubServer(int port) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        registerAreas();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- routes and replies

    /** Registers a handler for a method ("GET", "POST") and an exact path. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public static JsonObject ok(Object data) {
        JsonObject o = err(0, "success");
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok() {
        return err(0, "success");
    }

    public static JsonObject err(int error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }

    /** One page of the list as {error, message, page, perPage, totalPage, totalSum, dataList}; params page (from 1) and pageSize. */
    public static JsonObject page(JsonArray all, Req req) {
        int page = Math.max(1, req.i("page", 1)), size = Math.max(1, req.i("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject o = ok();
        o.addProperty("page", page);
        o.addProperty("perPage", size);
        o.addProperty("totalPage", (all.size() + size - 1) / size);
        o.addProperty("totalSum", all.size());
        o.add("dataList", list);
        return o;
    }

    // ---------------------------------------------------------------- data

    /** The whole store (the parsed data file, changed by the paths). Tests may read or change it. */
    public JsonObject data() {
        return data;
    }

    /** The named list of the store, created empty when missing. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The records of the list whose field equals the value (compared as text). */
    public JsonArray where(String list, String field, Object value) {
        String v = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).isJsonPrimitive() && o.get(field).getAsString().equals(v)) out.add(o);
        }
        return out;
    }

    /** The first record of the list whose field equals the value (compared as text), or null. */
    public JsonObject find(String list, String field, Object value) {
        JsonArray found = where(list, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** One more than the highest numeric field in the list. */
    public int nextId(String list, String field) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) max = Math.max(max, o.get(field).getAsInt());
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- users and tokens

    /** Issues a new token for the user. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** The user the token belongs to, or null. */
    public JsonObject tokenUser(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** The user of the request's X-TOKEN; answers HTTP 403 when there is none. */
    public JsonObject user(Req req) {
        JsonObject u = tokenUser(req.token());
        if (u == null) throw new Status(403);
        return u;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Generates a 6-digit code for the phone, logs it and keeps it. */
    public String sendSms(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.add(new Sms(purpose, phone, code));
        lastSms.put(phone, code);
        System.out.println("[stub-server] SMS " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    /** The phone a live (unexpired) code of this purpose was sent to; phone null = any phone. Null if none. */
    public String checkSms(String purpose, String phone, String code) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            Sms s = sms.get(i);
            if (s.purpose.equals(purpose) && (phone == null || s.phone.equals(phone)) && s.code.equals(code)
                    && System.currentTimeMillis() - s.time < SMS_LIFETIME_MS) return s.phone;
        }
        return null;
    }

    /** Forgets the codes of this purpose sent to the phone (used up). */
    public void dropSms(String purpose, String phone) {
        sms.removeIf(s -> s.purpose.equals(purpose) && s.phone.equals(phone));
    }

    /** The last SMS code generated for the phone (e.g. "+8613800000009"), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file and returns its URL on this server. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl() + "files/" + name;
    }

    /** A kept file, or a small plain PNG made for the name (image URLs in the data point at /files/). */
    private byte[] file(String name) throws IOException {
        if (files.containsKey(name)) return files.get(name);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xffffff).getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- plumbing

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex);
            if (verbose) System.out.println("[stub-server] " + req.method + " " + ex.getRequestURI() + " " + req.params);
            Handler h = routes.get(req.method + " " + req.path);
            if ("GET".equals(req.method) && req.path.startsWith("/files/")) {
                synchronized (this) {
                    out = file(req.path.substring("/files/".length()));
                }
                type = "image/png";
            } else if (h == null) {
                throw new Status(404);
            } else {
                synchronized (this) {
                    out = GSON.toJson(h.handle(req)).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Status s) {
            status = s.code;
            out = s.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Calls register(StubServer) of every stubserver.*Routes class beside this one (directory or jar). */
    private void registerAreas() throws Exception {
        URL self = StubServer.class.getResource("StubServer.class");
        List<String> names = new ArrayList<>();
        if ("jar".equals(self.getProtocol())) {
            ((JarURLConnection) self.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
        } else {
            for (String n : new File(self.toURI()).getParentFile().list()) names.add("stubserver/" + n);
        }
        Collections.sort(names);
        for (String n : names) {
            if (n.matches("stubserver/\\w+Routes\\.class")) {
                Class.forName(n.replace('/', '.').replace(".class", "")).getMethod("register", StubServer.class).invoke(null, this);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server on the port given as the first argument and logs each request and SMS code. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.verbose = true;
        System.out.println("[stub-server] listening on " + server.baseUrl());
    }
}
