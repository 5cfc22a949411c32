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
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every answer is HTTP 200 with the envelope the app reads (RootBean, BaseListResponse, AccessKeyResponse):
 * {"code":"200","status":200,"success":true,"message":"success","data":...,"traceId":"..."}; a refusal carries
 * its own code and message and no data. Routes: a map from "METHOD /path" to a handler. Uploaded files
 * (UploadHelper's form post to OSS_PATH) are kept in memory and served raw at OSS_PATH/key.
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

    static final String QUOTED = "10030";
    static final String QUOTE_CLOSED = "10031";
    static final String STOCK_UNAVAILABLE = "10032";
    static final String CHANGE_CLOSED = "10040";

    static final String OSS_PATH = "/oss";
    static final String UPGRADE_PATH = "/mpaas/upgrade"; // mPaaS upgrade check (MPUpgrade stand-in): plain JSON, not the envelope
    static final String H5_PATH = "/mpaas/h5"; // the container's apps (MPNebula stand-in): their list and pages, not the envelope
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
        final Map<String, byte[]> files = new HashMap<>(); // multipart file parts by field name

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
        int studioScore;
        String providerPageUrl;
        JsonObject serviceItems; // the services open and to open (UserBean's serviceItems… and unServiceItems… fields)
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

    /** A purchase (inquiry) offered to studios for quotes; status 0 awaits a quote, 1 is quoted. */
    static final class Order {
        String purchaseNo, orderNo, deliverInfoNo, orderName, serviceDate, timeDeliverEnd, carModel;
        List<String> studioIds = new ArrayList<>();
        int customerPrice, minSeats, status;
        List<JsonObject> extraRequires = new ArrayList<>();
        Quote quote;
    }

    static final class Quote {
        String studioId, opId, providerId, contactContent;
        int carId, price;
        JsonElement services;
    }

    static final class Car {
        int id, seats, vehicleTypeId;
        String studioId, carBrandName, carLicenceNo, carTypeName, vehicleTypeName;
    }

    static final class Profile {
        String providerId, liveYear, hometown, photo, homePageBackground;
        List<JsonObject> skillTags = new ArrayList<>();
    }

    static final class CommonCharacter {
        int id, status;
        String studioId, content, scene, sceneName;
    }

    /** An upload grant (static-service/oss): files may be posted under dir until expires. */
    static final class Grant {
        String dir, policy;
        long expires;
    }

    /** A place the nearby search finds (tuichat CclxLocationPoiInfoBean). */
    static final class Poi {
        String displayName, formattedAddress;
        double latitude, longitude;
    }

    /** A price change of an order (the chat's cclx_payment card): payState 1 awaits the studio, 2 confirmed, 3 rejected. */
    static final class TravelChange {
        String changeNo, studioId, payState, rejectReason;
    }

    static final class Seed {
        JsonObject configure;
        List<Poi> pois = new ArrayList<>();
        List<Studio> studios = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Invitation> invitations = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<Profile> profiles = new ArrayList<>();
        List<CommonCharacter> commonCharacters = new ArrayList<>();
        List<Release> releases = new ArrayList<>();
        List<JsonObject> h5Apps = new ArrayList<>(); // {appId, name, version}
        List<TravelChange> travelChanges = new ArrayList<>();
        List<Province> provinces = new ArrayList<>();
        JsonObject shell; // the older start's release and SDK switches (ShellRoutes)
        JsonObject my; // the older my page: wallets and studio members (MyRoutes)
        JsonObject registerStatus; // the older registration audits by provider (RegisterStatusRoutes)
        JsonObject registe; // the older registration wizard: records and languages (RegisteRoutes)
        JsonObject carInfo; // car brands and models, details of seeded cars (CarRoutes)
        JsonObject video; // uploaded videos and published contents (VideoRoutes)
    }

    /** A province of China for the hometown picker, with its cities ({cityId, cityName}). */
    static final class Province {
        int provinceId, country;
        String provinceName, countryName;
        List<JsonObject> cities = new ArrayList<>();
    }

    /** An app release on an upgrade channel; a forced one must be installed before going on. */
    static final class Release {
        String channel, version, memo;
        boolean force;
    }

    static final class Captcha {
        String code, uid;
        long expires;
    }

    // ---- state ----

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final Seed seed;
    public final ShellRoutes shell = new ShellRoutes(this);
    final Map<String, Account> byToken = new HashMap<>();
    private final Set<String> accessKeys = new HashSet<>();
    final Map<String, Captcha> captchas = new HashMap<>(); // "areaCode mobile" -> last captcha
    private final Map<String, String> lastCodeByMobile = new HashMap<>();
    private final Random random = new Random();
    int nextId = 2001;
    final Map<String, JsonObject> assistantGroups = new HashMap<>(); // "providerId category" -> group
    private final Map<String, Grant> grants = new HashMap<>();               // Signature -> grant
    private final Map<String, byte[]> objects = new HashMap<>();             // stored files by key
    private final Map<String, Map<String, String>> pushDevices = new HashMap<>(); // deviceToken -> its registration
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final RegisterStatusRoutes registerStatus;
    private final VideoRoutes video;
    private HttpServer server;
    private ExecutorService executor;

    private final RegisteRoutes registe;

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

        registe = new RegisteRoutes(seed.registe, this::user);
        registerStatus = new RegisterStatusRoutes(this, seed.registerStatus, registe);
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
        // chat (com/drasavan/guide/data/api/IIMService, com/garravex/im/data/api/HImApi)
        route("GET", "/dlgapp-api/im/v3.0/g/createGroupFlag", r -> own(r, r.param("providerId")).studioId != null);
        route("POST", "/dlgapp-api/im/v3.0/v1.0/studioProRejectOrder", this::studioProRejectOrder);
        route("POST", "/dlgapp-api/im/v3.0/g/confirmOrderTravelChange", r -> answerTravelChange(r, true));
        route("POST", "/dlgapp-api/im/v3.0/g/rejectOrderTravelChange", r -> answerTravelChange(r, false));
        route("GET", "/dlgapp-api/basic/p/v1.0/country/listByNameAndSpell", this::countries);
        route("GET", "/dlgapp-api/basic/p/v1.0/cities/listByCountryIdAndKey", this::cities);
        route("GET", "/provider-service/studio/invitation/g/v2.0/list", this::invitations);
        route("POST", "/provider-service/studio/invitation/g/v2.1/accept", r -> answerInvitation(r, true));
        route("POST", "/provider-service/studio/invitation/g/v2.0/reject", r -> answerInvitation(r, false));
        // quotation sheet (com/brimeria/gapp/quotation/data/api/ApiOrder)
        route("POST", "/dlgapp-api/query/studio/g/v6.0/getGappOrderDetail", this::gappOrderDetail);
        route("POST", "/dlgapp-api/im/v3.0/g/providerChatWithCustomizer", this::chatWithCustomizer);
        route("GET", "/dlgapp-api/activity/g/v1.0/query/queryProviderAllTagInfo", this::providerAllTagInfo);
        route("GET", "/cartrip-purchase-service/stock/v5.0/queryStudioStockInfo", this::studioStockInfo);
        route("POST", "/cartrip-purchase-service/opt/studio/g/v1/agreeQuoted", this::agreeQuoted);
        route("GET", "/dlgapp-api/provider/query/g/v1.0/queryStudioCommonCharacters", this::studioCommonCharacters);
        // uploads (UploadHelper: a grant, then a form post to the grant's host; e.g. the speech recording)
        route("GET", "/static-service/oss/p/v1/uploadInfo", this::uploadGrant);
        route("POST", OSS_PATH, this::storeUpload);
        // push (push/PushUtils: a device's push channel)
        route("POST", "/message-tunnel-service/p/v1.0/push/device", this::registerPushDevice);
        // places near a point (the chat's send-location page)
        route("POST", "/dlgapp-api/poi/g/v2.0/nearby", this::poiNearby);
        // feedback (ui/feedback: the text and the uploaded screenshot's URL)
        route("POST", "/dlgapp-api/feedback/g/v1.0/addUserFeedback", this::addUserFeedback);
        ImRoutes.register(this, this::route, this::user);
        new AccountRoutes(this).register();
        OrderRoutes olderOrders = new OrderRoutes(this::user, seed.accounts);
        olderOrders.addTo(routes); // the older version's orders (IOrderService)
        MyRoutes my = new MyRoutes(seed.my, this::user, byToken::remove);
        my.register(this::route);
        new VideoRoutes(this, seed.video).register();
        new StudioRoutes(this, my).register();
        registerStatus.register();
        new CarRoutes(seed.carInfo, my.cars(), this::user).register(this::route); // cars: brands, add, change, audit
        video = new VideoRoutes(this, seed.video);
        video.register();
        shell.register();
        NimRoutes.register(this, olderOrders);
        registe.register(this::route);
    }

    void route(String method, String path, Handler handler) {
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

    /** The next video upload auth issued has expired already: the upload client must have it refreshed. */
    public synchronized void expireNextUploadAuth() {
        video.expireNext = true;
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
        if ("GET".equals(method) && path.startsWith(OSS_PATH + "/")) {
            serveObject(ex, path.substring(OSS_PATH.length() + 1));
            return;
        }
        if ("GET".equals(method) && path.startsWith(ShellRoutes.APK)) {
            shell.serveApk(ex, path);
            return;
        }
        if ("GET".equals(method) && path.startsWith(UPGRADE_PATH)) {
            serveUpgrade(ex, path);
            return;
        }
        if ("GET".equals(method) && path.startsWith(H5_PATH + "/")) {
            serveH5(ex, path.substring(H5_PATH.length() + 1));
            return;
        }
        Handler handler = routes.get(method + " " + path);
        if (handler == null) {
            boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
            http = known ? 405 : 404;
            envelope = envelope(String.valueOf(http), known ? "method not allowed" : "no such endpoint", null);
        } else {
            try {
                Req req = read(ex, method, path);
                synchronized (this) {
                    if (!ACCESS_KEY_PATH.equals(path) && !path.startsWith(ShellRoutes.SLS) && !path.startsWith(VideoRoutes.VOD + "/")) checkAccessKey(req.header("ak"));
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
        Req req = new Req(method, path, ex.getRequestHeaders(), decode(ex.getRequestURI().getRawQuery()), form, json);
        if (type.startsWith("multipart/form-data")) multipart(raw, type, req.form, req.files);
        return req;
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated key (a list parameter) keeps its values, comma-joined
            map.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return map;
    }

    // ---- checks ----

    private void checkAccessKey(String ak) throws Fail {
        if (ak != null && !accessKeys.contains(ak)) throw new Fail(AK_INVALID, "accessKey 无效，请重新获取");
    }

    /** The account of the request's user token; an unknown or missing one is signed out. */
    Account user(Req r) throws Fail {
        String ut = r.header("ut");
        Account a = ut == null ? null : byToken.get(ut);
        if (a == null) throw new Fail(SIGNED_OUT, "登录已失效，请重新登录");
        return a;
    }

    /** The user's own account, named by providerId. */
    Account own(Req r, String providerId) throws Fail {
        Account a = user(r);
        Req.need(providerId, "providerId");
        if (!providerId.equals(a.providerId)) throw new Fail(FORBIDDEN, "无权访问该账号");
        return a;
    }

    Account accountByPhone(String areaCode, String mobile) {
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

    static String areaCode(String raw) {
        return raw == null ? null : raw.replace("+", "").trim();
    }

    /** Issues a new user token; the one the account had before is signed out. */
    String signIn(Account a) {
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

    List<Invitation> pendingFor(String areaCode, String mobile) {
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
    JsonObject loginBean(Account a, boolean justRegistered) {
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
        o.addProperty("studioScore", a.studioScore);
        o.addProperty("providerPageUrl", a.providerPageUrl);
        if (a.serviceItems != null) a.serviceItems.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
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
        o.addProperty("userToken", a.ut); // the older invitation list signs in with this answer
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

    Object sendLoginCaptcha(Req r) throws Fail {
        String areaCode = areaCode(Req.need(r.body("areaCode"), "areaCode"));
        String mobile = Req.need(r.body("mobile"), "mobile");
        return issueCaptcha(areaCode, mobile, r.body("mail"));
    }

    /** A new captcha for the number (the last one stands); the answer carries its uid. */
    JsonObject issueCaptcha(String areaCode, String mobile, String mail) {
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

    Object passwordLogin(Req r) throws Fail {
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

    /** A device's push channel (gateway, token, app and os), kept by deviceToken; the newest registration stands. */
    private Object registerPushDevice(Req r) throws Fail {
        String device = Req.need(r.param("deviceToken"), "deviceToken");
        Req.need(r.param("pushToken"), "pushToken");
        Req.need(r.param("pushGateway"), "pushGateway");
        pushDevices.put(device, new LinkedHashMap<>(r.form));
        return null;
    }

    /** The push registration of a device (what a push service would send to), or null. */
    public synchronized Map<String, String> pushDevice(String deviceToken) {
        return pushDevices.get(deviceToken);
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

    /** The studio turns back an inquiry it was offered ("no time"): the order is no longer offered to it. */
    private Object studioProRejectOrder(Req r) throws Fail {
        Account a = user(r);
        String deliverInfoNo = Req.need(r.body("deliverInfoNo"), "deliverInfoNo");
        Order o = null;
        for (Order x : seed.orders) {
            if (deliverInfoNo.equals(x.deliverInfoNo) || deliverInfoNo.equals(x.orderNo)) o = x;
        }
        if (o == null) throw new Fail(NOT_FOUND, "询价单不存在");
        quotingStudio(a, r.body("studioId"), o);
        if (o.quote != null && a.studioId.equals(o.quote.studioId)) throw new Fail(QUOTED, "该询价单已报价，不能打回");
        o.studioIds.remove(a.studioId);
        return true;
    }

    /** The studio confirms (payState 2) or rejects (3) a price change still awaiting it. */
    private Object answerTravelChange(Req r, boolean confirm) throws Fail {
        Account a = user(r);
        String changeNo = Req.need(r.body("changeNo"), "changeNo");
        TravelChange c = travelChange(changeNo);
        if (c == null) throw new Fail(NOT_FOUND, "变更申请不存在");
        if (!c.studioId.equals(a.studioId)) throw new Fail(FORBIDDEN, "无权处理该变更申请");
        if (!"1".equals(c.payState)) throw new Fail(CHANGE_CLOSED, "该变更申请已处理");
        c.payState = confirm ? "2" : "3";
        c.rejectReason = confirm ? null : r.body("rejectReason");
        return true;
    }

    private TravelChange travelChange(String changeNo) {
        for (TravelChange c : seed.travelChanges) {
            if (c.changeNo.equals(changeNo)) return c;
        }
        return null;
    }

    /** Whether the provider has confirmed the level their registration was given. */
    public synchronized boolean levelConfirmed(String providerId) {
        return registerStatus.confirmed(providerId);
    }

    /** A provider's registration record as the server holds it (RegisterBean). */
    public synchronized JsonObject registration(String providerId) {
        return registe.record(providerId).deepCopy();
    }

    /** The payState of a price change (1 awaiting, 2 confirmed, 3 rejected), or null. */
    public synchronized String travelChangeState(String changeNo) {
        TravelChange c = travelChange(changeNo);
        return c == null ? null : c.payState;
    }

    /** Keeps a user's feedback: its text and the URL of its uploaded image. */
    private Object addUserFeedback(Req r) throws Fail {
        Account a = user(r);
        Req.need(r.body("feedback"), "feedback");
        JsonObject f = r.json.deepCopy();
        f.addProperty("providerId", a.providerId);
        feedbacks.add(f);
        return true;
    }

    /** The feedbacks received so far, oldest first. */
    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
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
        Studio left = a.studioId == null || a.studioId.equals(inv.studioId) ? null : studio(a.studioId);
        a.studioId = inv.studioId;
        a.roleType = inv.roleType;
        Studio s = studio(inv.studioId);
        JsonObject o = acceptResponse(a, "您已加入" + (s == null ? "工作室" : s.studioName));
        if (left != null) { // accepting means leaving the studio the user was in
            o.addProperty("desc", "您已退出" + left.studioName);
            o.add("effectiveDesc", GSON.toJsonTree(List.of("您在" + left.studioName + "的身份已失效", "您已以" + inv.invitationRoleName + "身份加入" + (s == null ? "工作室" : s.studioName))));
        }
        return o;
    }

    // ---- quotation sheet ----

    private Order order(String purchaseNo) throws Fail {
        Req.need(purchaseNo, "purchaseNo");
        for (Order o : seed.orders) {
            if (o.purchaseNo.equals(purchaseNo)) return o;
        }
        throw new Fail(NOT_FOUND, "询价单不存在");
    }

    /** The user's own studio, named by studioId, to which the order was offered. */
    private Studio quotingStudio(Account a, String studioId, Order o) throws Fail {
        Req.need(studioId, "studioId");
        if (!studioId.equals(a.studioId) || studio(studioId) == null) throw new Fail(FORBIDDEN, "您不是该工作室成员");
        if (!o.studioIds.contains(studioId)) throw new Fail(FORBIDDEN, "该询价单未发给本工作室");
        return studio(studioId);
    }

    private List<Account> members(String studioId) {
        List<Account> list = new ArrayList<>();
        for (Account a : seed.accounts) {
            if (studioId.equals(a.studioId)) list.add(a);
        }
        return list;
    }

    /** The other order quoted on the same day with this car (carId) or provider, or null. */
    private Order busyWith(Order o, Integer carId, String providerId) {
        for (Order x : seed.orders) {
            if (x == o || x.quote == null || !x.serviceDate.equals(o.serviceDate)) continue;
            if (carId != null && x.quote.carId == carId) return x;
            if (providerId != null && providerId.equals(x.quote.providerId)) return x;
        }
        return null;
    }

    /** Why the car cannot serve the order (reason key -> text); empty when it can. */
    private Map<String, String> carReasons(Order o, Car c) {
        Map<String, String> why = new LinkedHashMap<>();
        if (c.seats < o.minSeats) why.put("seats", "座位数不足：该单需要" + o.minSeats + "座，该车" + c.seats + "座");
        Order busy = busyWith(o, c.id, null);
        if (busy != null) why.put("busy", "该车" + o.serviceDate + "已有订单" + busy.orderNo);
        return why;
    }

    private Map<String, String> providerReasons(Order o, Account a) {
        Map<String, String> why = new LinkedHashMap<>();
        Order busy = busyWith(o, null, a.providerId);
        if (busy != null) why.put("busy", a.providerName + o.serviceDate + "已有订单" + busy.orderNo);
        return why;
    }

    private Object gappOrderDetail(Req r) throws Fail {
        Account a = own(r, r.body("providerId"));
        Order o = order(r.body("purchaseNo"));
        quotingStudio(a, r.body("studioId"), o);
        JsonArray list = new JsonArray();
        for (JsonObject req : o.extraRequires) {
            JsonObject x = req.deepCopy();
            x.addProperty("orderNo", o.orderNo);
            x.addProperty("orderType", 1);
            list.add(x);
        }
        JsonObject out = new JsonObject();
        out.add("orderExtraRequireDataList", list);
        return out;
    }

    /** The provider's service-assistant group of this category: made on the first call, the same one after. */
    private Object chatWithCustomizer(Req r) throws Fail {
        Account a = own(r, r.body("providerId"));
        String category = Req.need(r.body("groupCategory"), "groupCategory");
        if (!"PROVIDER_CUSTOMER_SERVICE".equals(category)) throw new Fail(BAD_REQUEST, "不支持的分组 " + category);
        JsonObject g = assistantGroups.get(a.providerId + " " + category);
        if (g == null) {
            g = new JsonObject();
            g.addProperty("groupId", "cs_" + a.providerId + "_" + nextId++);
            g.addProperty("groupType", 2);
            g.addProperty("groupStatus", 1);
            g.addProperty("groupSource", r.body("groupSource") == null ? 0 : (int) Double.parseDouble(r.body("groupSource")));
            g.addProperty("groupCategory", 1);
            g.addProperty("groupAvatar", "");
            assistantGroups.put(a.providerId + " " + category, g);
        }
        return g;
    }

    private Object providerAllTagInfo(Req r) throws Fail {
        Account a = own(r, r.param("providerId"));
        Profile p = null;
        for (Profile x : seed.profiles) {
            if (a.providerId.equals(x.providerId)) p = x;
        }
        JsonObject out = new JsonObject();
        out.addProperty("providerId", a.providerId);
        JsonArray tags = new JsonArray();
        if (p != null) {
            out.addProperty("liveYear", p.liveYear);
            out.addProperty("photo", p.photo);
            out.addProperty("hometown", p.hometown);
            out.addProperty("homePageBackground", p.homePageBackground);
            p.skillTags.stream()
                    .sorted(Comparator.comparingInt((JsonObject t) -> t.get("typeOrder").getAsInt())
                            .thenComparingInt(t -> t.get("tagOrder").getAsInt()))
                    .forEach(tags::add);
        }
        out.add("providerSkillTags", tags);
        return out;
    }

    /** The studio's cars and members for the order, each with status 0 and its reasons when it cannot serve it; fliterStatus 1: only those that can. */
    private Object studioStockInfo(Req r) throws Fail {
        Account a = user(r);
        Order o = order(r.param("purchaseNo"));
        Studio s = quotingStudio(a, r.param("studioId"), o);
        boolean onlyAvailable = "1".equals(r.param("fliterStatus"));
        JsonArray cars = new JsonArray();
        for (Car c : seed.cars) {
            if (!c.studioId.equals(s.studioId)) continue;
            Map<String, String> why = carReasons(o, c);
            if (onlyAvailable && !why.isEmpty()) continue;
            JsonObject x = new JsonObject();
            x.addProperty("id", c.id);
            x.addProperty("carBrandName", c.carBrandName);
            x.addProperty("carLicenceNo", c.carLicenceNo);
            x.addProperty("carTypeName", c.carTypeName);
            x.addProperty("vehicleTypeId", c.vehicleTypeId);
            x.addProperty("vehicleTypeName", c.vehicleTypeName);
            x.addProperty("status", why.isEmpty() ? 1 : 0);
            if (!why.isEmpty()) x.add("stockFailedReason", GSON.toJsonTree(why));
            cars.add(x);
        }
        JsonArray providers = new JsonArray();
        List<Account> members = members(s.studioId);
        for (Account m : members) {
            Map<String, String> why = providerReasons(o, m);
            if (onlyAvailable && !why.isEmpty()) continue;
            JsonObject x = new JsonObject();
            x.addProperty("providerId", m.providerId);
            x.addProperty("providerName", m.providerName);
            x.addProperty("providerNo", m.providerNo);
            x.addProperty("studioId", s.studioId);
            x.addProperty("status", why.isEmpty() ? 1 : 0);
            if (!why.isEmpty()) x.add("stockFailedReason", GSON.toJsonTree(why));
            providers.add(x);
        }
        boolean anyCar = false, anyProvider = false;
        for (JsonElement e : cars) anyCar |= e.getAsJsonObject().get("status").getAsInt() == 1;
        for (JsonElement e : providers) anyProvider |= e.getAsJsonObject().get("status").getAsInt() == 1;
        JsonObject out = new JsonObject();
        out.addProperty("availableCar", anyCar);
        out.addProperty("availableProvider", anyProvider);
        out.addProperty("availableStudio", true);
        out.addProperty("status", anyCar && anyProvider ? 1 : 3);
        if (!anyCar || !anyProvider) {
            Map<String, String> why = new LinkedHashMap<>();
            if (!anyCar) why.put("car", "没有可用的车辆");
            if (!anyProvider) why.put("provider", "没有可用的司导");
            out.add("stockFailedReason", GSON.toJsonTree(why));
        }
        out.addProperty("studioId", s.studioId);
        out.addProperty("studioMemberNum", members.size());
        out.addProperty("studioName", s.studioName);
        out.addProperty("studioNo", s.studioNo);
        out.addProperty("studioTag", "");
        out.add("stockInfo4Car", cars);
        out.add("stockInfo4Provider", providers);
        return out;
    }

    /** The studio quotes the order with a guide, a car and a price: once; the order is then quoted. */
    private Object agreeQuoted(Req r) throws Fail {
        Account a = own(r, r.body("opId"));
        Order o = order(r.body("purchaseNo"));
        Studio s = quotingStudio(a, r.body("studioId"), o);
        if (!o.deliverInfoNo.equals(r.body("deliverInfoNo"))) throw new Fail(BAD_REQUEST, "交车单号与询价单不符");
        if (o.quote != null) throw new Fail(QUOTED, "该询价单已报价，不能重复报价");
        LocalDateTime deadline = LocalDateTime.parse(o.timeDeliverEnd.replace(' ', 'T'));
        if (LocalDateTime.now().isAfter(deadline)) throw new Fail(QUOTE_CLOSED, "报价已截止");
        int price;
        try {
            price = (int) Double.parseDouble(Req.need(r.body("agreePrice"), "agreePrice"));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_REQUEST, "接单价格不是数字");
        }
        if (price <= 0) throw new Fail(BAD_REQUEST, "请输入有效的接单价格");
        String providerId = Req.need(r.body("serviceProviderId"), "serviceProviderId");
        Account provider = null;
        for (Account m : members(s.studioId)) {
            if (m.providerId.equals(providerId)) provider = m;
        }
        if (provider == null) throw new Fail(BAD_REQUEST, "服务司导不是本工作室成员");
        Map<String, String> why = providerReasons(o, provider);
        if (!why.isEmpty()) throw new Fail(STOCK_UNAVAILABLE, String.join("；", why.values()));
        String carId = Req.need(r.body("studioCarId"), "studioCarId");
        Car car = null;
        for (Car c : seed.cars) {
            if (c.studioId.equals(s.studioId) && String.valueOf(c.id).equals(carId.replaceAll("\\.0$", ""))) car = c;
        }
        if (car == null) throw new Fail(BAD_REQUEST, "服务车辆不属于本工作室");
        why = carReasons(o, car);
        if (!why.isEmpty()) throw new Fail(STOCK_UNAVAILABLE, String.join("；", why.values()));

        Quote q = new Quote();
        q.studioId = s.studioId;
        q.opId = a.providerId;
        q.providerId = provider.providerId;
        q.carId = car.id;
        q.price = price;
        q.contactContent = r.body("contactContent");
        q.services = r.json.get("serviceInfo");
        o.quote = q;
        o.status = 1;
        rememberPhrase(s.studioId, q.contactContent);

        JsonObject out = new JsonObject();
        out.addProperty("acceptPrice", price);
        out.addProperty("deliverInfoNo", o.deliverInfoNo);
        out.addProperty("deliverInfoStatus", o.status);
        out.addProperty("msg", "报价成功");
        out.addProperty("pickStatus", true);
        // seconds left to quote (an Int in the app)
        out.addProperty("pkLeftTime", Math.min(Integer.MAX_VALUE, Math.max(0, Duration.between(LocalDateTime.now(), deadline).getSeconds())));
        out.addProperty("pkNum", 1);
        out.addProperty("pkStatus", 1);
        out.addProperty("pkStatusName", "已报价");
        return out;
    }

    /** A phrase quoted with becomes the studio's most recent common phrase. */
    private void rememberPhrase(String studioId, String content) {
        if (content == null || content.isBlank()) return;
        seed.commonCharacters.removeIf(c -> c.studioId.equals(studioId) && c.content.equals(content));
        CommonCharacter c = new CommonCharacter();
        c.id = nextId++;
        c.studioId = studioId;
        c.content = content;
        c.scene = "quote";
        c.sceneName = "报价优势";
        c.status = 1;
        seed.commonCharacters.add(0, c);
    }

    /** The studio's enabled common phrases, the most recent first. */
    private Object studioCommonCharacters(Req r) throws Fail {
        Account a = user(r);
        String studioId = Req.need(r.param("studioId"), "studioId");
        if (!studioId.equals(a.studioId)) throw new Fail(FORBIDDEN, "您不是该工作室成员");
        JsonArray out = new JsonArray();
        for (CommonCharacter c : seed.commonCharacters) {
            if (!c.studioId.equals(studioId) || c.status != 1) continue;
            JsonObject x = GSON.toJsonTree(c).getAsJsonObject();
            x.remove("studioId");
            out.add(x);
        }
        return out;
    }

    // ---- uploads ----

    /** A grant to post files under a folder of their own, for 30 minutes. */
    private Object uploadGrant(Req r) {
        Grant g = new Grant();
        g.dir = "upload/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "/";
        g.expires = System.currentTimeMillis() + 30 * 60 * 1000;
        JsonObject policy = new JsonObject();
        policy.addProperty("expiration", g.expires);
        policy.addProperty("dir", g.dir);
        g.policy = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        String signature = UUID.randomUUID().toString().replace("-", "");
        grants.put(signature, g);
        JsonObject out = new JsonObject();
        out.addProperty("host", url() + OSS_PATH.substring(1));
        out.addProperty("dir", g.dir);
        out.addProperty("OSSAccessKeyId", "local");
        out.addProperty("policy", g.policy);
        out.addProperty("Signature", signature);
        out.addProperty("validMinutes", 30);
        return out;
    }

    /** A form post of a file under a grant: kept under its key, then served at host/key. */
    private Object storeUpload(Req r) throws Fail {
        // Unlike a real OSS PostObject, which checks the Signature as an HMAC of the policy made
        // with the access key's secret and by default answers HTTP 204 with an empty body, this
        // stub only looks the Signature up among the ones it issued, compares the policy text for
        // equality, and answers HTTP 200 with the JSON envelope.
        Grant g = grants.get(Req.need(r.param("Signature"), "Signature"));
        if (g == null || !g.policy.equals(r.param("policy"))) throw new Fail(FORBIDDEN, "上传凭证无效");
        if (System.currentTimeMillis() > g.expires) throw new Fail(FORBIDDEN, "上传凭证已过期");
        String key = Req.need(r.param("key"), "key");
        if (!key.startsWith(g.dir) || key.contains("..")) throw new Fail(FORBIDDEN, "不能上传到 " + key);
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) throw new Fail(BAD_REQUEST, "缺少文件");
        objects.put(key, file);
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("size", file.length);
        return out;
    }

    synchronized void store(String key, byte[] file) {
        objects.put(key, file);
    }

    /** A file beside the seed on the class path. */
    static byte[] resource(String path) {
        try (InputStream in = LocalBackend.class.getResourceAsStream(path)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A stored file, by its key or its URL; null when none. */
    public synchronized byte[] storedFile(String keyOrUrl) {
        int at = keyOrUrl.indexOf(OSS_PATH + "/");
        return objects.get(at < 0 ? keyOrUrl : keyOrUrl.substring(at + OSS_PATH.length() + 1));
    }

    private void serveObject(HttpExchange ex, String key) throws IOException {
        byte[] file;
        synchronized (this) {
            file = objects.get(key);
        }
        if (file == null) file = ImRoutes.avatar(key);
        System.out.println("[backend] GET " + OSS_PATH + "/" + key + " -> " + (file == null ? "HTTP 404" : file.length + " bytes"));
        ex.getResponseHeaders().set("Content-Type", key.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
        ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (file != null) os.write(file);
        }
    }

    /**
     * UPGRADE_PATH?channel=c (default stable): the newest release of the channel as ClientUpgradeRes (resultStatus
     * 202 optional, 201 forced, downloadURL its apk); UPGRADE_PATH/{version}.apk: that release's package.
     */
    private void serveUpgrade(HttpExchange ex, String path) throws IOException {
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.equals(UPGRADE_PATH)) {
                String channel = decode(ex.getRequestURI().getRawQuery()).getOrDefault("channel", "stable");
                Release newest = null;
                for (Release r : seed.releases) {
                    if (r.channel.equals(channel) && (newest == null || compareVersions(r.version, newest.version) > 0)) newest = r;
                }
                if (newest != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("resultStatus", newest.force ? 201 : 202);
                    o.addProperty("newestVersion", newest.version);
                    o.addProperty("guideMemo", newest.memo);
                    o.addProperty("downloadURL", url() + UPGRADE_PATH.substring(1) + "/" + newest.version + ".apk");
                    out = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
                }
            } else if (path.endsWith(".apk")) {
                String version = path.substring(UPGRADE_PATH.length() + 1, path.length() - 4);
                for (Release r : seed.releases) {
                    if (r.version.equals(version)) {
                        out = new byte[64 * 1024]; // the package: its version, padded
                        byte[] v = ("release " + version).getBytes(StandardCharsets.UTF_8);
                        System.arraycopy(v, 0, out, 0, v.length);
                        type = "application/vnd.android.package-archive";
                    }
                }
            }
        }
        System.out.println("[backend] GET " + path + " -> " + (out == null ? "HTTP 404" : "200"));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    /** H5_PATH/apps: the apps' ids and versions (updateAllApp); H5_PATH/{appId}/{page}: a plain page naming the app, page and query. */
    private void serveH5(HttpExchange ex, String rest) throws IOException {
        String appId = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        byte[] out = null;
        String type = "text/html; charset=utf-8", query = ex.getRequestURI().getQuery();
        if (rest.equals("apps")) {
            out = GSON.toJson(seed.h5Apps).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        for (JsonObject app : seed.h5Apps) {
            if (!app.get("appId").getAsString().equals(appId)) continue;
            String name = escape(app.get("name").getAsString());
            out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                    + "</h1><p>" + escape(rest.substring(appId.length())) + "</p><p>" + escape(query == null ? "" : query)
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] GET " + H5_PATH + "/" + rest + " -> " + (out == null ? "HTTP 404" : "200"));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** Seeded places within radius metres of location ("lat,lng"), nearest first, matching searchText if given. */
    private Object poiNearby(Req r) throws Fail {
        user(r);
        String[] at = Req.need(r.body("location"), "location").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(at[0].trim());
            lng = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            throw new Fail(BAD_REQUEST, "location 须为 纬度,经度");
        }
        String radius = r.body("radius");
        double within = radius == null ? 1000 : Double.parseDouble(radius);
        String text = r.body("searchText");
        List<Poi> found = new ArrayList<>();
        Map<Poi, Double> distance = new HashMap<>();
        for (Poi p : seed.pois) {
            double d = metres(lat, lng, p.latitude, p.longitude);
            if (d > within) continue;
            if (text != null && !p.displayName.contains(text) && !p.formattedAddress.contains(text)) continue;
            found.add(p);
            distance.put(p, d);
        }
        found.sort(Comparator.comparing(distance::get));
        return found;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The parts of a multipart/form-data body: text fields into form, files into files. */
    private static void multipart(byte[] raw, String type, Map<String, String> form, Map<String, byte[]> files) throws Fail {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) throw new Fail(BAD_REQUEST, "multipart 缺少 boundary");
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            // RFC 2046 lets transport padding (spaces or tabs) come between a boundary and its
            // CRLF; this parser always skips exactly two bytes, so any padding would be read as
            // the start of the part's headers.
            start += 2; // CRLF
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next) throw new Fail(BAD_REQUEST, "multipart 格式错误");
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] body = Arrays.copyOfRange(raw, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) files.put(name.group(1), body);
                else form.put(name.group(1), new String(body, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
