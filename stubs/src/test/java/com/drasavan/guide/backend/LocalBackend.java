// Stand-in for the app's backend HTTP API (not served): a local HTTP server doing each endpoint's work, state in memory, seeded from backend/seed.json.
package com.drasavan.guide.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every answer is HTTP 200 with the envelope the app reads (RootBean, BaseListResponse, AccessKeyResponse):
 * {"code":"200","status":200,"success":true,"message":"success","data":...,"traceId":"..."}; a refusal carries
 * its own code and message and no data. Routes: a map from "METHOD /path" to a handler.
 */
public final class LocalBackend {

    // Envelope codes
    static final String OK = "200";
    static final String BAD_REQUEST = "400";
    static final String FORBIDDEN = "403";
    static final String NOT_FOUND = "404";
    static final String AK_INVALID = "10011";
    static final String SIGNED_OUT = "10012"; // the app signs the user out on it
    static final String CAPTCHA_WRONG = "10020";
    static final String PASSWORD_WRONG = "10021";
    static final String NO_ACCOUNT = "10022";
    static final String INVITATION_CLOSED = "10023";

    static final String ACCESS_KEY_PATH = "/dlgapp-api/account/device/v1.0/getAccessKey";
    private static final long CAPTCHA_TTL_MS = 5 * 60 * 1000;
    private static final Gson GSON = new Gson();

    /** A refusal: its code and message go into the envelope. */
    static final class Fail extends Exception {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Returns the envelope's data (a bean, a list or a JsonElement). */
    interface Handler {
        Object handle(Req req) throws Fail;
    }

    /** One request: query parameters, form fields and a JSON body, each as the interface sends it. */
    static final class Req {
        final String method;
        final String path;
        final com.sun.net.httpserver.Headers headers;
        final Map<String, String> query;
        final Map<String, String> form;
        final JsonObject json;

        Req(String method, String path, com.sun.net.httpserver.Headers headers, Map<String, String> query,
            Map<String, String> form, JsonObject json) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.query = query;
            this.form = form;
            this.json = json;
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A query parameter or form field; null when absent or empty. */
        String param(String name) {
            String v = query.containsKey(name) ? query.get(name) : form.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** A field of the JSON body as text; null when absent, null or empty. */
        String body(String name) {
            if (json == null || !json.has(name) || json.get(name).isJsonNull()) return null;
            JsonElement e = json.get(name);
            String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return v.isEmpty() ? null : v;
        }

        static String need(String value, String name) throws Fail {
            if (value == null) throw new Fail(BAD_REQUEST, "缺少参数 " + name);
            return value;
        }
    }

    // ---- seeded data ----

    static final class Account {
        String providerId, providerNo, providerName, providerAvatar, areaCode, mobile, password, ut;
        String imId, imName, imAvatar, imToken;
        boolean completeRegister;
        Integer auditStatus;
        int roleType;
        List<String> roleIntention;
        String studioId, contactName, contactMobile, cityName, countryName;
        Integer cityId, countryId;
    }

    static final class Studio {
        String studioId, studioNo, studioName, studioAvatar, studioResideCity;
        int effectStatus;
    }

    static final class Invitation {
        long invitationId;
        String studioId, areaCode, mobile, invitationRole, invitationRoleName, invitationTitle, invitationDesc,
                invitationLastDay;
        int roleType;
        String state = "pending"; // pending, accepted, rejected
    }

    static final class City {
        int cityId, countryId, continentId, isHot, hotWeight, hotzoneRadius, dst, status;
        String cityName, cityNameEn, countryName, continentName, spell, location;
        Number timezone;
    }

    static final class Country {
        int countryId, continentId;
        String countryName, countryNameEn, areaCode, spell, spellInitial, continentName;
        List<City> cities = new ArrayList<>();
    }

    static final class Seed {
        JsonObject configure;
        List<Studio> studios = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Invitation> invitations = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
    }

    static final class Captcha {
        String code, uid;
        long expires;
    }

    // ---- state ----

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Seed seed;
    private final Map<String, Account> byToken = new HashMap<>();
    private final Set<String> accessKeys = new HashSet<>();
    private final Map<String, Captcha> captchas = new HashMap<>(); // "areaCode mobile" -> last captcha
    private final Map<String, String> lastCodeByMobile = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 2001;
    private HttpServer server;
    private ExecutorService executor;

    private LocalBackend() {
        try (InputStream in = LocalBackend.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Account a : seed.accounts) {
            if (a.ut != null) byToken.put(a.ut, a);
        }
        for (Country c : seed.countries) {
            for (City city : c.cities) {
                city.countryId = c.countryId;
                city.countryName = c.countryName;
                city.continentId = c.continentId;
                city.continentName = c.continentName;
            }
        }

        route("POST", ACCESS_KEY_PATH, this::getAccessKey);
        route("GET", "/dlgapp-api/login/p/v1.0/queryConfigureData", r -> seed.configure);
        route("POST", "/dlgapp-api/p/v1.0/sendLoginCaptcha", this::sendLoginCaptcha);
        route("POST", "/dlgapp-api/login/v1.0/p/mobileCaptchaRegisterLogin", this::captchaLogin);
        route("POST", "/dlgapp-api/login/v1.0/login", this::passwordLogin);
        route("GET", "/dlgapp-api/provider/query/g/v1.0/detail", r -> loginBean(own(r, r.param("providerId")), false));
        route("GET", "/dlgapp-api/provider/query/g/v1.0/queryRegisterResultInfo",
                r -> loginBean(own(r, r.param("providerId")), false));
        route("POST", "/provider-service/studio/account/g/v2.0/join", this::join);
        route("POST", "/dlgapp-api/im/v3.0/g/imAccountInfo", this::imAccountInfo);
        route("GET", "/dlgapp-api/basic/p/v1.0/country/listByNameAndSpell", this::countries);
        route("GET", "/dlgapp-api/basic/p/v1.0/cities/listByCountryIdAndKey", this::cities);
        route("GET", "/provider-service/studio/invitation/g/v2.0/list", this::invitations);
        route("POST", "/provider-service/studio/invitation/g/v2.1/accept", r -> answerInvitation(r, true));
        route("POST", "/provider-service/studio/invitation/g/v2.0/reject", r -> answerInvitation(r, false));
    }

    private void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    // ---- lifecycle ----

    /** Starts a fresh server (fresh seed) on the loopback address; port 0 takes any free port. */
    public static LocalBackend start(int port) {
        LocalBackend b = new LocalBackend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on port " + port, e);
        }
        b.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        System.out.println("[backend] listening on " + b.url());
        return b;
    }

    public String url() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last captcha issued for this mobile number (what the SMS would carry), or null. */
    public synchronized String lastCaptcha(String mobile) {
        return lastCodeByMobile.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        int http = 200;
        JsonObject envelope;
        Handler handler = routes.get(method + " " + path);
        if (handler == null) {
            boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            http = known ? 405 : 404;
            envelope = envelope(String.valueOf(http), known ? "method not allowed" : "no such endpoint", null);
        } else {
            try {
                Req req = read(ex, method, path);
                synchronized (this) {
                    if (!ACCESS_KEY_PATH.equals(path)) checkAccessKey(req.header("ak"));
                    Object data = handler.handle(req);
                    envelope = envelope(OK, "success", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                }
            } catch (Fail f) {
                envelope = envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                http = 500;
                envelope = envelope("500", String.valueOf(e), null);
                e.printStackTrace(System.out);
            }
        }
        String code = envelope.get("code").getAsString();
        System.out.println("[backend] " + method + " " + path + " -> " + (http != 200 ? "HTTP " + http
                : OK.equals(code) ? code : code + " " + envelope.get("message").getAsString()));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", Integer.parseInt(code));
        o.addProperty("success", OK.equals(code));
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("traceId", UUID.randomUUID().toString().replace("-", ""));
        return o;
    }

    private static Req read(HttpExchange ex, String method, String path) throws IOException, Fail {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        Map<String, String> form = type.startsWith("application/x-www-form-urlencoded") ? decode(body) : new HashMap<>();
        JsonObject json = null;
        if (type.startsWith("application/json") && !body.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (!e.isJsonObject()) throw new Fail(BAD_REQUEST, "请求体须为 JSON 对象");
                json = e.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new Fail(BAD_REQUEST, "请求体不是合法的 JSON");
            }
        }
        return new Req(method, path, ex.getRequestHeaders(), decode(ex.getRequestURI().getRawQuery()), form, json);
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    // ---- checks ----

    private void checkAccessKey(String ak) throws Fail {
        if (ak != null && !accessKeys.contains(ak)) throw new Fail(AK_INVALID, "accessKey 无效，请重新获取");
    }

    /** The account of the request's user token; an unknown or missing one is signed out. */
    private Account user(Req r) throws Fail {
        String ut = r.header("ut");
        Account a = ut == null ? null : byToken.get(ut);
        if (a == null) throw new Fail(SIGNED_OUT, "登录已失效，请重新登录");
        return a;
    }

    /** The user's own account, named by providerId. */
    private Account own(Req r, String providerId) throws Fail {
        Account a = user(r);
        Req.need(providerId, "providerId");
        if (!providerId.equals(a.providerId)) throw new Fail(FORBIDDEN, "无权访问该账号");
        return a;
    }

    private Account accountByPhone(String areaCode, String mobile) {
        for (Account a : seed.accounts) {
            if (a.areaCode.equals(areaCode) && a.mobile.equals(mobile)) return a;
        }
        return null;
    }

    private Studio studio(String studioId) {
        for (Studio s : seed.studios) {
            if (s.studioId.equals(studioId)) return s;
        }
        return null;
    }

    private static String areaCode(String raw) {
        return raw == null ? null : raw.replace("+", "").trim();
    }

    /** Issues a new user token; the one the account had before is signed out. */
    private String signIn(Account a) {
        if (a.ut != null) byToken.remove(a.ut);
        a.ut = "ut-" + UUID.randomUUID().toString().replace("-", "");
        byToken.put(a.ut, a);
        return a.ut;
    }

    private static boolean expired(Invitation inv) {
        try {
            return LocalDate.parse(inv.invitationLastDay).isBefore(LocalDate.now());
        } catch (DateTimeParseException | NullPointerException e) {
            return false;
        }
    }

    private List<Invitation> pendingFor(String areaCode, String mobile) {
        List<Invitation> list = new ArrayList<>();
        for (Invitation inv : seed.invitations) {
            if ("pending".equals(inv.state) && !expired(inv) && inv.areaCode.equals(areaCode) && inv.mobile.equals(mobile)) {
                list.add(inv);
            }
        }
        return list;
    }

    // ---- beans, with the field names of the app's beans ----

    /** ui/login/response/LoginBean (with UserBean's im fields). */
    private JsonObject loginBean(Account a, boolean justRegistered) {
        JsonObject o = new JsonObject();
        o.addProperty("providerId", a.providerId);
        o.addProperty("providerNo", a.providerNo);
        o.addProperty("providerName", a.providerName);
        o.addProperty("providerAvatar", a.providerAvatar);
        o.addProperty("areaCode", a.areaCode);
        o.addProperty("mobile", a.mobile);
        o.addProperty("mobileBindStatus", 1);
        o.addProperty("userToken", a.ut);
        o.addProperty("imId", a.imId);
        o.addProperty("imName", a.imName);
        o.addProperty("imAvatar", a.imAvatar);
        o.addProperty("register", justRegistered);
        o.addProperty("completeRegister", a.completeRegister);
        o.addProperty("auditStatus", a.auditStatus);
        o.addProperty("roleType", a.roleType);
        o.add("roleIntention", GSON.toJsonTree(a.roleIntention == null ? List.of() : a.roleIntention));
        o.addProperty("contactName", a.contactName);
        o.addProperty("contactMobile", a.contactMobile);
        o.addProperty("haveInvitation", !pendingFor(a.areaCode, a.mobile).isEmpty());
        o.addProperty("showReleaseBtn", false);
        Studio s = a.studioId == null ? null : studio(a.studioId);
        if (s != null) {
            o.addProperty("studioId", s.studioId);
            o.addProperty("studioNo", s.studioNo);
            o.addProperty("studioName", s.studioName);
            o.addProperty("studioAvatar", s.studioAvatar);
            o.addProperty("studioResideCity", s.studioResideCity);
            o.addProperty("effectStatus", s.effectStatus);
        }
        return o;
    }

    /** ui/login/response/AcceptResponse: its text fields are non-null in the app. */
    private JsonObject acceptResponse(Account a, String tip) {
        Studio s = a.studioId == null ? null : studio(a.studioId);
        JsonObject o = new JsonObject();
        o.addProperty("auditStatus", a.auditStatus);
        o.addProperty("completeRegister", a.completeRegister);
        o.addProperty("contactMobile", nz(a.contactMobile));
        o.addProperty("contactName", nz(a.contactName));
        o.addProperty("desc", "");
        o.addProperty("effectStatus", s == null ? "" : String.valueOf(s.effectStatus));
        o.addProperty("haveInvitation", !pendingFor(a.areaCode, a.mobile).isEmpty());
        o.addProperty("lifecycle", "");
        o.addProperty("providerAvatar", nz(a.providerAvatar));
        o.addProperty("providerId", a.providerId);
        o.addProperty("providerName", nz(a.providerName));
        o.addProperty("providerNo", nz(a.providerNo));
        o.addProperty("releaseBtnImageURL", "");
        o.add("roleIntention", GSON.toJsonTree(a.roleIntention == null ? List.of() : a.roleIntention));
        o.addProperty("roleType", a.roleType);
        o.addProperty("showReleaseBtn", false);
        o.addProperty("studioAvatar", s == null ? "" : nz(s.studioAvatar));
        o.addProperty("studioId", s == null ? "" : s.studioId);
        o.addProperty("studioName", s == null ? "" : nz(s.studioName));
        o.addProperty("studioNo", s == null ? "" : nz(s.studioNo));
        o.addProperty("studioResideCity", s == null ? "" : nz(s.studioResideCity));
        o.addProperty("successTip", tip);
        return o;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---- handlers ----

    private Object getAccessKey(Req r) throws Fail {
        Req.need(r.param("appKey"), "appKey");
        String ak = "ak-" + UUID.randomUUID().toString().replace("-", "");
        accessKeys.add(ak);
        return ak;
    }

    private Object sendLoginCaptcha(Req r) throws Fail {
        String areaCode = areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        String mail = r.body("mail");
        Captcha c = new Captcha();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.uid = UUID.randomUUID().toString().replace("-", "");
        c.expires = System.currentTimeMillis() + CAPTCHA_TTL_MS;
        captchas.put(areaCode + " " + mobile, c);
        lastCodeByMobile.put(mobile, c.code);
        System.out.println("[backend] captcha for +" + areaCode + " " + mobile + (mail != null ? " (mail " + mail + ")" : "")
                + ": " + c.code);
        JsonObject o = new JsonObject();
        o.addProperty("uid", c.uid);
        return o;
    }

    private Object captchaLogin(Req r) throws Fail {
        String areaCode = areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        String code = Req.need(r.body("captcha"), "captcha");
        checkAccessKey(r.body("accessKey"));
        String key = areaCode + " " + mobile;
        Captcha c = captchas.get(key);
        if (c == null || System.currentTimeMillis() > c.expires) throw new Fail(CAPTCHA_WRONG, "验证码已失效，请重新获取");
        if (!c.code.equals(code) || !c.uid.equals(r.body("uid"))) throw new Fail(CAPTCHA_WRONG, "验证码错误");
        captchas.remove(key);
        Account a = accountByPhone(areaCode, mobile);
        boolean registered = a == null;
        if (registered) {
            a = new Account();
            int n = nextId++;
            a.providerId = "P" + n;
            a.providerNo = "G" + n;
            a.providerName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            a.imId = "g_" + a.providerId;
            a.imName = a.providerName;
            a.areaCode = areaCode;
            a.mobile = mobile;
            a.auditStatus = 0;
            a.cityName = r.body("cityName");
            a.countryName = r.body("countryName");
            a.cityId = r.body("cityId") == null ? null : (int) Double.parseDouble(r.body("cityId"));
            a.countryId = r.body("countryId") == null ? null : (int) Double.parseDouble(r.body("countryId"));
            seed.accounts.add(a);
        }
        signIn(a);
        return loginBean(a, registered);
    }

    private Object passwordLogin(Req r) throws Fail {
        String areaCode = areaCode(Req.need(r.param("areaCode"), "areaCode"));
        String mobile = Req.need(r.param("mobile"), "mobile");
        String password = Req.need(r.param("password"), "password");
        Account a = accountByPhone(areaCode, mobile);
        if (a == null) throw new Fail(NO_ACCOUNT, "账号不存在，请用验证码登录");
        if (a.password == null || !a.password.equals(password)) throw new Fail(PASSWORD_WRONG, "密码错误");
        signIn(a);
        return loginBean(a, false);
    }

    /** Settles the provider: one with no studio gets a studio of its own, which it manages. */
    private Object join(Req r) throws Fail {
        Account a = own(r, r.param("providerId"));
        if (a.studioId == null || studio(a.studioId) == null) {
            Studio s = new Studio();
            int n = nextId++;
            s.studioId = "S" + n;
            s.studioNo = "ST" + n;
            s.studioName = a.providerName + "的工作室";
            s.studioAvatar = "";
            s.studioResideCity = a.cityName;
            s.effectStatus = 1;
            seed.studios.add(s);
            a.studioId = s.studioId;
            a.roleType = 1;
        }
        return loginBean(a, false);
    }

    /** com/cyverix/devkit/data/bean/UserBean's im fields of the account named by refId. */
    private Object imAccountInfo(Req r) throws Fail {
        user(r);
        String refId = Req.need(r.body("refId"), "refId");
        Account a = null;
        for (Account x : seed.accounts) {
            if (refId.equals(x.providerId)) a = x;
        }
        if (a == null) throw new Fail(NOT_FOUND, "账号不存在");
        if (a.imToken == null) a.imToken = "imsig-" + UUID.randomUUID().toString().replace("-", "");
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.providerId);
        o.addProperty("providerId", a.providerId);
        o.addProperty("imId", a.imId);
        o.addProperty("imName", a.imName);
        o.addProperty("imAvatar", a.imAvatar);
        o.addProperty("imToken", a.imToken);
        o.add("accountType", r.json.get("accountType"));
        return o;
    }

    private static boolean matches(String keyword, String... values) {
        for (String v : values) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(keyword)) return true;
        }
        return false;
    }

    /** Countries whose name (Chinese or English) or spelling contains the keyword; all without one. */
    private Object countries(Req r) {
        String k = r.param("keyword") == null ? "" : r.param("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        seed.countries.stream()
                .filter(c -> k.isEmpty() || matches(k, c.countryName, c.countryNameEn, c.spell))
                .sorted(Comparator.comparing((Country c) -> nz(c.spellInitial)).thenComparing(c -> nz(c.spell)))
                .forEach(c -> {
                    JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
                    o.remove("cities");
                    out.add(o);
                });
        return out;
    }

    /** Cities of the country (of all without countryId) matching the keyword, and the status when given. */
    private Object cities(Req r) throws Fail {
        String k = r.param("keyword") == null ? "" : r.param("keyword").trim().toLowerCase(Locale.ROOT);
        Integer countryId, status;
        try {
            countryId = r.param("countryId") == null ? null : Integer.valueOf(r.param("countryId"));
            status = r.param("status") == null ? null : Integer.valueOf(r.param("status"));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "countryId 或 status 不是数字");
        }
        List<City> out = new ArrayList<>();
        for (Country c : seed.countries) {
            if (countryId != null && c.countryId != countryId) continue;
            for (City city : c.cities) {
                if ((k.isEmpty() || matches(k, city.cityName, city.cityNameEn, city.spell))
                        && (status == null || city.status == status)) {
                    out.add(city);
                }
            }
        }
        return out;
    }

    private Object invitations(Req r) throws Fail {
        Account a = user(r);
        String areaCode = areaCode(Req.need(r.param("areaCode"), "areaCode"));
        String mobile = Req.need(r.param("mobile"), "mobile");
        if (!areaCode.equals(a.areaCode) || !mobile.equals(a.mobile)) throw new Fail(FORBIDDEN, "只能查看本人的邀请");
        JsonArray out = new JsonArray();
        for (Invitation inv : pendingFor(areaCode, mobile)) {
            Studio s = studio(inv.studioId);
            JsonObject o = new JsonObject();
            o.addProperty("invitationId", inv.invitationId);
            o.addProperty("invitationTitle", inv.invitationTitle);
            o.addProperty("invitationDesc", inv.invitationDesc);
            o.addProperty("invitationLastDay", inv.invitationLastDay);
            o.addProperty("invitationRole", inv.invitationRole);
            o.addProperty("invitationRoleName", inv.invitationRoleName);
            o.addProperty("studioId", inv.studioId);
            o.addProperty("studioName", s == null ? "" : s.studioName);
            out.add(o);
        }
        return out;
    }

    /** Accepting puts the user into the inviting studio in the invited role; either answer closes the invitation. */
    private Object answerInvitation(Req r, boolean accept) throws Fail {
        Account a = user(r);
        String id = Req.need(r.param("invitationId"), "invitationId");
        Invitation inv = null;
        for (Invitation x : seed.invitations) {
            if (String.valueOf(x.invitationId).equals(id)) inv = x;
        }
        if (inv == null) throw new Fail(NOT_FOUND, "邀请不存在");
        if (!inv.areaCode.equals(a.areaCode) || !inv.mobile.equals(a.mobile)) throw new Fail(FORBIDDEN, "这不是发给您的邀请");
        if (!"pending".equals(inv.state)) throw new Fail(INVITATION_CLOSED, "该邀请已处理");
        if (expired(inv)) throw new Fail(INVITATION_CLOSED, "该邀请已过期");
        inv.state = accept ? "accepted" : "rejected";
        if (!accept) return acceptResponse(a, "已拒绝邀请");
        a.studioId = inv.studioId;
        a.roleType = inv.roleType;
        Studio s = studio(inv.studioId);
        return acceptResponse(a, "您已加入" + (s == null ? "工作室" : s.studioName));
    }
}
