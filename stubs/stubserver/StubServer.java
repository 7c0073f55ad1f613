// Stand-in for the app's server (which can't be had here), a small working replacement: HTTP server and routing.
package stubserver;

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
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app-server stand-in: an HTTP server on 127.0.0.1 answering the endpoints of
 * service/Apis_latest that the app calls, plus apfrsprojecturl.php, the presigned downloads and the
 * web-view pages. State lives in {@link StubApi}, seeded from stubs/stubserver/seed.json.
 */
public class StubServer {

    /** Who may call a route: anyone, only a known bearer token, or either (the handler decides). */
    enum Auth { NONE, TOKEN, OPTIONAL }

    /** One endpoint. */
    interface Route {
        Reply handle(Req q) throws Exception;
    }

    /** A parsed request. {@code staff} is the staff member of a known bearer token, else null. */
    static final class Req {
        String method;
        String path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject staff;
    }

    /** A reply: status code, content type and bytes. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] data;

        Reply(int code, String type, byte[] data) {
            this.code = code;
            this.type = type;
            this.data = data;
        }
    }

    static final String SEED = "stubs/stubserver/seed.json";

    private final HttpServer http;
    private final ExecutorService pool;
    private final StubApi api;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Auth> auths = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String seed = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        api = new StubApi(JsonParser.parseString(seed).getAsJsonObject(), "http://127.0.0.1:" + http.getAddress().getPort());
        on("GET", "/apfrsprojecturl.php", Auth.NONE, api::baseUrl);
        on("GET", "/", Auth.NONE, api::datFiles);
        on("POST", "/login", Auth.NONE, api::login);
        on("POST", "/enabledatdownload", Auth.NONE, api::enableDatDownload);
        on("POST", "/api/v1/verify_credentials_encrypt", Auth.OPTIONAL, api::verifyCredentials);
        on("POST", "/api/v1/verify_staff_email", Auth.NONE, api::verifyStaffEmail);
        on("POST", "/api/v1/staffmobileotpverify", Auth.NONE, api::mobileOtp);
        on("POST", "/api/v1/staff_email_otp", Auth.NONE, api::emailOtp);
        on("POST", "/api/v1/updatestaffmobile", Auth.NONE, api::updateMobile);
        on("POST", "/api/v1/staff_details_request", Auth.NONE, api::detailsRequest);
        on("POST", "/api/v1/verify_staffotp", Auth.NONE, api::verifyOtp);
        on("GET", "/api/v1/leave_type_master", Auth.NONE, api::leaveTypes);
        on("POST", "/api/v1/auth/forgot_password", Auth.TOKEN, api::setPassword);
        on("POST", "/api/v1/auth/enroll_staff", Auth.TOKEN, api::enroll);
        on("GET", "/api/v1/auth/getminiopresingedurl", Auth.TOKEN, api::presign);
        on("GET", "/api/v1/auth/staff_approval_counts", Auth.TOKEN, api::approvalCounts);
        on("POST", "/api/v1/auth/save_staff_attendance", Auth.TOKEN, api::saveAttendance);
        on("GET", "/api/v1/auth/get_staff_geo_locations", Auth.TOKEN, api::geoLocations);
        on("POST", "/api/v1/auth/staff_geo_location_update", Auth.TOKEN, api::geoLocationUpdate);
        on("GET", "/api/v1/auth/get_user_ddo_organizations", Auth.TOKEN, api::ddoOrganizations);
        on("GET", "/api/v1/auth/schooluser_leaves", Auth.TOKEN, api::districtLeaves);
        on("POST", "/api/v1/school/update_leave", Auth.TOKEN, api::updateLeave);
        on("POST", "/api/v1/auth/apply_leave", Auth.TOKEN, api::applyLeave);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1:{@code port} (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The last OTP sent to the staff member by SMS or e-mail, as the phone or mailbox would show it; null if none. */
    public String lastCodeSentTo(String staffId) {
        synchronized (api) {
            return api.sentCodes.get(staffId);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private void on(String method, String path, Auth auth, Route route) {
        routes.put(method + " " + path, route);
        auths.put(method + " " + path, auth);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = dispatch(ex);
        } catch (Exception e) {
            r = json(500, StubApi.obj("status", "failure", "message", "Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.data.length == 0 ? -1 : r.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.data);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), q.query);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                q.cookies.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        if (raw.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    q.body = e.getAsJsonObject();
                }
            } catch (RuntimeException e) {
                return json(400, StubApi.obj("status", "failure", "message", "Request body is not JSON"));
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        synchronized (api) {
            q.staff = auth != null && auth.startsWith("Bearer ") ? api.staffOfToken(auth.substring(7).trim()) : null;
            if (q.path.startsWith("/files/")) {
                byte[] file = api.takeFile(q.path.substring(7));
                return file == null ? new Reply(404, "text/plain", "Link expired or unknown".getBytes(StandardCharsets.UTF_8))
                        : new Reply(200, "application/octet-stream", file);
            }
            if (q.path.startsWith("/web/")) {
                JsonObject staff = api.staffOfToken(q.cookies.getOrDefault("token", ""));
                String html = staff == null ? StubPages.unauthorized() : StubPages.page(api, staff, q.path.substring(5));
                int code = staff == null ? 401 : html == null ? 404 : 200;
                return new Reply(code, "text/html; charset=utf-8", (html == null ? "<h1>Not found</h1>" : html).getBytes(StandardCharsets.UTF_8));
            }
            String path = q.path.endsWith("/apfrsprojecturl.php") ? "/apfrsprojecturl.php" : q.path;
            String key = q.method + " " + path;
            Route route = routes.get(key);
            if (route == null) {
                boolean other = routes.containsKey(("GET".equals(q.method) ? "POST " : "GET ") + path);
                return json(other ? 405 : 404, StubApi.obj("status", "failure", "message", (other ? "Method not allowed: " : "Not found: ") + key));
            }
            if (auths.get(key) == Auth.TOKEN && q.staff == null) {
                return unauthorized();
            }
            return route.handle(q);
        }
    }

    static Reply unauthorized() {
        return json(401, StubApi.obj("status", "failure", "message", "Unauthorized"));
    }

    static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonElement body) {
        return json(200, body);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A cipher setting, read like the native keys library: system property, else environment variable, else "". */
    static String setting(String name) {
        String v = System.getProperty(name);
        if (v == null) {
            v = System.getenv(name);
        }
        return v == null ? "" : v;
    }

    /** Reverses Helper.encrypt: Base64 text deciphered with getAlgorithmName / SecretKey / IVKey. */
    static String decrypt(String base64) throws Exception {
        String name = setting("getAlgorithmName");
        Cipher cipher = Cipher.getInstance(name);
        SecretKeySpec key = new SecretKeySpec(setting("getAlgorithmSecretKey").getBytes(StandardCharsets.UTF_8), name.split("/")[0]);
        String iv = setting("getAlgorithmIVKey");
        if (iv.isEmpty() || name.toUpperCase().contains("/ECB")) {
            cipher.init(Cipher.DECRYPT_MODE, key);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** Elements of a JSON array member, or an empty array. */
    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
