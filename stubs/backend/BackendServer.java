// Stand-in backend (stubs/backend): stands in for the app's backend API hosts, its reverse
// geocoders and Google's geolocation API (every https host the app names), which can't be had
// here, and for the GPS watches' own hosts (their IMEIs: the pictures they took, Api.watchHost).
// One HTTPS server on 127.0.0.1:443 (JDK TLS server socket, HTTP/1.1), routed by path; state is loaded from
// a JSON seed and changed by what the app writes. Endpoints are in Api.java, computations over the
// stored positions in Reports.java. Run by server.sh; the certificate comes from make-cert.sh.
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves HTTPS on a loopback socket: each accepted connection runs serve on a pooled thread, which
 * reads HTTP/1.1 requests by hand and passes method, target, headers and body to exchange.
 * exchange splits path and query into a Req, and dispatch sends it either to a watch host or to
 * the first registered route whose method and segment count match. Both happen under a lock on the
 * class, so handlers change db one at a time. Routes without OPEN first need an Authorization
 * header that authenticate maps to a user. serve writes each Resp as JSON unless its body is Raw.
 */
public class BackendServer {
    static final int OPEN = 1;       // no Authorization needed
    static final int EMPTY_204 = 2;  // an empty list answers 204, as the callers branch on

    interface Handler { Resp handle(Req r) throws Exception; }
    record Route(String method, String[] pattern, int flags, Handler h) {}
    static final List<Route> ROUTES = new ArrayList<>();

    /** The state: the parsed seed, changed in place by the app's writes. */
    static Map<String, Object> db;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path keystore = Path.of(args.length > 1 ? args[1] : "target/standin/standin.p12");
        Path seed = Path.of(args.length > 2 ? args[2] : "stubs/backend/seed.json");
        db = map(Json.parse(Files.readString(seed)));
        Reports.load();
        // for the tests, whose device takes the fleet's zone
        Files.writeString(keystore.toAbsolutePath().resolveSibling("zone"), String.format("GMT%+03d:00", Reports.zoneMs / 3_600_000L));
        // and the end of its today (epoch seconds), after which server.sh starts it anew
        Files.writeString(keystore.toAbsolutePath().resolveSibling("day-end"), String.valueOf((Reports.dayStart(System.currentTimeMillis()) + Reports.DAY) / 1000));
        Api.register();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) { ks.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // A plain TLS server socket rather than com.sun.net.httpserver: the app sends raw JSON in
        // query strings (inputs={...} through @QueryMap(encoded = true)), which the JDK's
        // HttpServer refuses with 400 (URISyntaxException) before any handler runs.
        ServerSocket server = tls.getServerSocketFactory().createServerSocket(
                port, 64, InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        System.out.println("stand-in backend listening on https://127.0.0.1:" + port + " (seed " + seed + ")");
        ExecutorService pool = Executors.newCachedThreadPool();
        while (true) {
            Socket s = server.accept();
            pool.execute(() -> serve(s));
        }
    }

    /** HTTP/1.1 over one connection: requests in turn, kept alive until the client closes it. */
    static void serve(Socket socket) {
        try (socket) {
            socket.setSoTimeout(120_000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            while (true) {
                String line = readLine(in);
                // An empty line where a request line is due closes the connection. The HTTP/1.1
                // standard instead asks a server to skip at least one empty line before a request
                // line.
                if (line == null || line.isEmpty()) return;
                String[] request = line.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.merge(h.substring(0, c).trim(), h.substring(c + 1).trim(), (a, b) -> a + "," + b);
                }
                if ("100-continue".equalsIgnoreCase(headers.get("Expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body;
                if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0;
                         n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                        b.write(in.readNBytes(n));
                        readLine(in);
                    }
                    while (!readLine(in).isEmpty()) { /* trailers */ }
                    body = b.toByteArray();
                } else {
                    body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0").trim()));
                }
                Resp resp = exchange(request[0], request.length > 1 ? request[1] : "/", headers, body);
                byte[] bytes = resp.body() == null ? new byte[0] : resp.body() instanceof Raw raw ? raw.bytes()
                        : Json.write(resp.body()).getBytes(StandardCharsets.UTF_8);
                boolean noBody = resp.code() == 204 || resp.body() == null;
                StringBuilder head = new StringBuilder("HTTP/1.1 " + resp.code() + " " + reason(resp.code()) + "\r\n");
                String type = resp.body() instanceof Raw raw ? raw.type() : "application/json; charset=utf-8";
                if (!noBody) head.append("Content-Type: ").append(type).append("\r\n");
                head.append("Content-Length: ").append(noBody ? 0 : bytes.length).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                if (!noBody && !request[0].equals("HEAD")) out.write(bytes);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("Connection"))) return;
            }
        } catch (IOException | RuntimeException e) {
            if (!(e instanceof SocketTimeoutException) && !(e instanceof SocketException)) System.err.println("stand-in backend: " + e);
        }
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) return b.length() == 0 ? null : b.toString();
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    static String reason(int code) {
        switch (code) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 409: return "Conflict";
            // Codes not listed here get the phrase "Status" rather than their standard reason
            // phrase. HTTP clients act on the number alone.
            default: return "Status";
        }
    }

    // ---------------------------------------------------------------- requests and responses

    static final class Req {
        String method, host, path, rawQuery;
        String[] seg;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        byte[] body;
        Map<String, String> headers;
        Map<String, Object> user;
        private Object json;

        String q(String k) { List<String> l = query.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        List<String> qs(String k) { return query.getOrDefault(k, List.of()); }
        String header(String k) { return headers.get(k); }
        String text() { return new String(body, StandardCharsets.UTF_8); }

        Object json() {
            if (json == null) {
                String t = text().trim();
                json = t.isEmpty() ? new LinkedHashMap<String, Object>() : Json.parse(t);
            }
            return json;
        }

        Map<String, Object> obj() { Object j = json(); return j instanceof Map ? map(j) : new LinkedHashMap<>(); }

        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>();
            for (String p : text().split("&")) {
                int e = p.indexOf('=');
                if (e > 0) m.put(decode(p.substring(0, e)), decode(p.substring(e + 1)));
            }
            return m;
        }

        long uid() { return num(user.get("id")); }
    }

    record Resp(int code, Object body) {}

    /** A body sent as it is (HTML, JPEG) rather than as JSON. */
    record Raw(String type, byte[] bytes) {}

    /** Answers 404 from deep inside a handler (an id the caller may not see). */
    static final class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotFound(String message) { super(message); }
    }

    static Resp resp(int code, Object body) { return new Resp(code, body); }

    /** The envelope the app's ResponseModel / PoiResponsePojo / StopsResponse read. */
    static Resp ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "success");
        m.put("success", true);
        m.put("message", "ok");
        if (data instanceof List) m.put("total", ((List<?>) data).size());
        m.put("data", data);
        return resp(200, m);
    }

    static Resp error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "error");
        m.put("success", false);
        m.put("message", message);
        return resp(code, m);
    }

    static Resp exchange(String method, String target, Map<String, String> headers, byte[] body) {
        Req r = new Req();
        r.method = method;
        r.host = headers.getOrDefault("Host", "").replaceFirst(":\\d+$", "").toLowerCase();
        int qm = target.indexOf('?');
        String rawPath = qm < 0 ? target : target.substring(0, qm);
        r.rawQuery = qm < 0 ? null : target.substring(qm + 1);
        // Leading slashes and one API prefix are stripped, so "/api/v1/auth/login",
        // "/api/v1/login", "/api/login" and "/login" all become "login" and reach the same route
        // whatever the host. Only watch hosts are told apart by host name.
        r.path = rawPath.replaceFirst("^/+(api/v1/auth/|api/v1/|api/|geolocation/v1/)?/*", "");
        r.seg = r.path.isEmpty() ? new String[0] : r.path.split("/");
        for (int k = 0; k < r.seg.length; k++) r.seg[k] = decode(r.seg[k]);
        if (r.rawQuery != null) {
            for (String p : r.rawQuery.split("&")) {
                if (p.isEmpty()) continue;
                int e = p.indexOf('=');
                String k = decode(e < 0 ? p : p.substring(0, e)), v = e < 0 ? "" : decode(p.substring(e + 1));
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        r.body = body;
        r.headers = headers;
        Resp out = dispatch(r);
        System.out.println(method + " https://" + r.host + target + " -> " + out.code());
        return out;
    }

    static Resp dispatch(Req r) {
        synchronized (BackendServer.class) {
            Map<String, Object> watch = find("devices", "uniqueId", r.host);
            if (watch != null && "watch".equals(watch.get("protocol"))) return Api.watchHost(watch, r);
        }
        for (Route route : ROUTES) {
            if (!route.method.equals(r.method) || route.pattern.length != r.seg.length) continue;
            boolean match = true;
            for (int k = 0; k < r.seg.length && match; k++) {
                match = route.pattern[k].equals("{}") || route.pattern[k].equals(r.seg[k]);
            }
            if (!match) continue;
            synchronized (BackendServer.class) {
                try {
                    if ((route.flags & OPEN) == 0) {
                        r.user = authenticate(r.header("Authorization"));
                        if (r.user == null) return error(401, "unauthorized_user");
                    }
                    Resp out = route.h.handle(r);
                    if ((route.flags & EMPTY_204) != 0 && out.code() == 200 && out.body() instanceof Map
                            && ((Map<?, ?>) out.body()).get("data") instanceof List
                            && ((List<?>) ((Map<?, ?>) out.body()).get("data")).isEmpty()) {
                        return resp(204, null);
                    }
                    return out;
                } catch (NotFound e) {
                    return error(404, e.getMessage());
                } catch (IllegalArgumentException | ClassCastException | NullPointerException | IndexOutOfBoundsException e) {
                    return error(400, "bad request: " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    return error(500, e.toString());
                }
            }
        }
        System.err.println("stand-in backend: no route for " + r.method + " https://" + r.host + "/" + r.path);
        return error(404, "no route for " + r.method + " " + r.path);
    }

    static void on(String method, String pattern, int flags, Handler h) {
        ROUTES.add(new Route(method, pattern.split("/"), flags, h));
    }

    // ---------------------------------------------------------------- auth: JWT (HS256) and Basic

    static Map<String, Object> authenticate(String header) {
        if (header == null) return null;
        String h = header.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        if (h.startsWith("Basic ") || h.startsWith("Basic%20")) {
            try {
                String b = h.substring(h.startsWith("Basic%20") ? 8 : 6).trim();
                String pair = new String(Base64.getDecoder().decode(b), StandardCharsets.UTF_8);
                int c = pair.indexOf(':');
                return c < 0 ? null : login(pair.substring(0, c), pair.substring(c + 1));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        Map<String, Object> claims = verify(h);
        if (claims == null || !"access".equals(claims.get("token_use"))) return null;
        Map<String, Object> u = find("users", "id", claims.get("user_id"));
        return u == null || truthy(u.get("disabled")) ? null : u;
    }

    static Map<String, Object> login(String username, String password) {
        Map<String, Object> u = find("users", "username", username);
        if (u == null || password == null || !password.equals(u.get("password"))) return null;
        return u;
    }

    /** A signed token for the user; the claims are what the app's JWT decoding reads. */
    static String jwt(Map<String, Object> u, String use, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("sub", String.valueOf(u.get("id")));
        c.put("user_id", u.get("id"));
        c.put("first_name", u.get("name"));
        c.put("username", u.get("username"));
        c.put("user_type", u.get("type"));
        c.put("company_id", u.get("company_id"));
        c.put("token_use", use);
        c.put("iat", now);
        c.put("exp", now + seconds);
        String head = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64(Json.write(c).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64(hmac(head + "." + body));
    }

    static Map<String, Object> verify(String token) {
        String[] p = token.split("\\.");
        if (p.length != 3) return null;
        byte[] sig;
        try { sig = Base64.getUrlDecoder().decode(p[2]); } catch (IllegalArgumentException e) { return null; }
        if (!MessageDigest.isEqual(sig, hmac(p[0] + "." + p[1]))) return null;
        Map<String, Object> c = map(Json.parse(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8)));
        return num(c.get("exp")) * 1000 < System.currentTimeMillis() ? null : c;
    }

    static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(db.get("jwt_secret")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String b64(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }

    // ---------------------------------------------------------------- state helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    /** A table of the state (a list of JSON objects), created empty when the seed has none. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static Map<String, Object> find(String table, String col, Object value) {
        if (value == null) return null;
        for (Map<String, Object> row : table(table)) if (str(row.get(col)).equals(str(value))) return row;
        return null;
    }

    static long nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) max = Math.max(max, num(row.get("id")));
        return max + 1;
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        String s = str(o).trim();
        if (s.isEmpty()) return 0;
        return (long) Double.parseDouble(s);
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        String s = str(o).trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static boolean truthy(Object o) {
        return o instanceof Boolean ? (Boolean) o : o instanceof Number ? ((Number) o).doubleValue() != 0
                : "true".equalsIgnoreCase(str(o)) || "on".equalsIgnoreCase(str(o)) || "1".equals(str(o));
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    // ---------------------------------------------------------------- time

    static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /** Milliseconds since the epoch of a date as the app sends it (UTC unless it names a zone). */
    static long time(Object o) {
        String s = str(o).trim();
        if (s.matches("\\d{10,13}")) return s.length() == 10 ? Long.parseLong(s) * 1000 : Long.parseLong(s);
        for (String p : PATTERNS) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            java.text.ParsePosition pos = new java.text.ParsePosition(0);
            java.util.Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) return d.getTime();
        }
        throw new IllegalArgumentException("unreadable date: " + s);
    }

    /** A date only ("2026-12-14") stands for its whole day when it closes a range. */
    static long endTime(Object o) {
        String s = str(o).trim();
        return s.matches("\\d{4}[-/]\\d{2}[-/]\\d{2}") ? time(s) + 86_399_999L : time(s);
    }

    static String fmt(long ms) { return fmt(ms, 0, "yyyy-MM-dd HH:mm:ss"); }

    /** offsetMin follows the app's timezone_offset (JavaScript's sign: -330 is UTC+05:30). */
    static String fmt(long ms, long offsetMin, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(ms - offsetMin * 60_000L));
    }

    static String iso(long ms) { return fmt(ms, 0, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); }
}
