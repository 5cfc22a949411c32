// Stand-in for the app's backend HTTP API (not served): the older start's, main screen's and push's endpoints (version check, resources database, SDK switches, role info, studio status, ad lamp, privacy policy, invitation notices, push clicks, device codes, Sensors' events), state in memory.
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Invitation;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public final class ShellRoutes {

    /** The Aliyun log service's address under this server (the app's statistics post their log groups there). */
    static final String SLS = "/sls/";
    /** The older app's packages: APK + {version}.apk (plain bytes, not the envelope). */
    static final String APK = "/shell/apk/";
    /** Sensors' address under this server (the app's page and click events post there). */
    static final String SA = "/sa";

    private final LocalBackend b;
    private final List<Map<String, String>> pushClicks = new ArrayList<>();
    private final Map<String, Map<String, String>> deviceCodes = new LinkedHashMap<>();
    private final List<JsonObject> logGroups = new ArrayList<>();
    private final List<JsonObject> sensorsEvents = new ArrayList<>();
    private final Set<String> policyRead = new HashSet<>();       // providerIds that read the current policy
    private final Set<String> invitesNoticed = new HashSet<>();   // invitationIds whose notice was shown

    ShellRoutes(LocalBackend b) {
        this.b = b;
    }

    void register() {
        b.route("GET", "/dlgapp-api/basic/p/v1.0/version/check", this::versionCheck);
        b.route("GET", "/dlgapp-api/basic/p/v1.0/switch/check", r -> b.seed.shell.get("switches"));
        b.route("GET", "/dlgapp-api/provider/query/g/v1.0/queryRoleInfo", this::roleInfo);
        b.route("GET", "/provider-service/studio/account/g/v2.0/queryStudioStatus", this::studioStatus);
        b.route("GET", "/dlgapp-api/studio/g/v1.0/queryHorseRaceLamp", this::horseRaceLamp);
        b.route("GET", "/dlgapp-api/message/g/v1.0/queryPolicyContent", this::policyContent);
        b.route("POST", "/dlgapp-api/message/g/v1.0/readPolicy", this::readPolicy);
        b.route("GET", "/dlgapp-api/message/g/v1.0/queryAppMsg", this::appMsg);
        b.route("POST", "/dlgapp-api/message/g/v1.0/uploadInviteLog", this::inviteNoticed);
        b.route("POST", "/message-tunnel-service/p/v1.0/push/click", this::pushClick);
        b.route("POST", "/dlgapp-api/account/device/v1.0/updateDeviceCodes", this::deviceCodes);
        b.route("POST", SLS + "logstores/prd-mobile/shards/lb", this::logGroup);
        b.route("POST", SA, this::sensorsEvents);
        b.route("GET", "/dlgapp-api/basic/p/v1.0/db/version", this::dbVersion);
        b.store(DB, LocalBackend.resource("/backend/cclx.db"));
    }

    /** The stored file of the newest resources database (countries, area codes, cities). */
    static final String DB = "db/cclx.db";

    /** The resources database's version (seed shell.dbVersion) and where to download it. */
    private synchronized Object dbVersion(Req r) throws Fail {
        Req.need(r.param("platform"), "platform");
        dbVersionAsked++;
        JsonObject o = new JsonObject();
        o.add("dbVersion", b.seed.shell.get("dbVersion"));
        o.addProperty("dbDownloadLink", b.url() + LocalBackend.OSS_PATH.substring(1) + "/" + DB);
        return o;
    }

    private int dbVersionAsked;

    /** How often the app asked for the resources database's version (it asks once its local copy is in place). */
    public synchronized int dbVersionAsked() {
        return dbVersionAsked;
    }

    /** A newer resources database is published. */
    public synchronized void dbVersion(int version) {
        b.seed.shell.addProperty("dbVersion", version);
    }

    /** The pushes tapped, each {pushId, userId}, in order. */
    public synchronized List<Map<String, String>> pushClicks() {
        return new ArrayList<>(pushClicks);
    }

    /** The codes sent with a valid access key that name this Android id, or null (the key a start ends with varies). */
    public synchronized Map<String, String> deviceCodes(String androidId) {
        for (Map<String, String> codes : deviceCodes.values()) if (androidId.equals(codes.get("androidId"))) return codes;
        return null;
    }

    /** Whether the user agreed to the current privacy policy. */
    public synchronized boolean readPolicy(String providerId) {
        return policyRead.contains(providerId);
    }

    /** Whether the notice of that invitation was shown (its log uploaded). */
    public synchronized boolean noticed(long invitationId) {
        return invitesNoticed.contains(String.valueOf(invitationId));
    }

    /** The events Sensors posted (each event, properties, ...), in order. */
    public synchronized List<JsonObject> sensorsEvents() {
        return new ArrayList<>(sensorsEvents);
    }

    /** Sensors' post: the form field data_list, a JSON array of events, Base64 of it gzipped when gzip is 1. */
    private synchronized Object sensorsEvents(Req r) throws Fail {
        try {
            byte[] data = Base64.getMimeDecoder().decode(Req.need(r.param("data_list"), "data_list"));
            if ("1".equals(r.param("gzip"))) data = new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
            JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonArray().forEach(e -> sensorsEvents.add(e.getAsJsonObject()));
        } catch (IOException | RuntimeException e) {
            throw new Fail(LocalBackend.BAD_REQUEST, "data_list 无法解析");
        }
        return null;
    }

    /** The log groups posted to the log store prd-mobile (each __topic__, __source__, __logs__), in order. */
    public synchronized List<JsonObject> logGroups() {
        return new ArrayList<>(logGroups);
    }

    private synchronized Object logGroup(Req r) throws Fail {
        if (r.json == null || !r.json.has("__logs__")) throw new Fail(LocalBackend.BAD_REQUEST, "缺少参数 __logs__");
        logGroups.add(r.json);
        return null;
    }

    /** The older app's newest release (seed shell.release) against the caller's appVersion. */
    private synchronized Object versionCheck(Req r) throws Fail {
        String version = Req.need(r.param("appVersion"), "appVersion");
        JsonObject release = b.seed.shell.getAsJsonObject("release");
        String newest = release.get("appVersion").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("appVersion", newest);
        boolean update = LocalBackend.compareVersions(newest, version) > 0;
        o.addProperty("hasAppUpdate", update);
        if (update) {
            o.addProperty("forceUpdate", release.get("forceUpdate").getAsBoolean());
            o.addProperty("releaseNote", release.get("releaseNote").getAsString());
            o.addProperty("appDownloadLink", b.url() + APK.substring(1) + newest + ".apk");
        }
        return o;
    }

    /** A new release of the older app is published (seed shell.release). */
    public synchronized void release(String version, boolean force, String note) {
        JsonObject release = b.seed.shell.getAsJsonObject("release");
        release.addProperty("appVersion", version);
        release.addProperty("forceUpdate", force);
        release.addProperty("releaseNote", note);
    }

    /** The newest release's package: its version, padded; 404 for any other. */
    void serveApk(HttpExchange ex, String path) throws IOException {
        byte[] out = null;
        synchronized (this) {
            String version = b.seed.shell.getAsJsonObject("release").get("appVersion").getAsString();
            if (path.equals(APK + version + ".apk")) {
                out = new byte[64 * 1024];
                byte[] v = ("release " + version).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(v, 0, out, 0, v.length);
            }
        }
        System.out.println("[backend] GET " + path + " -> " + (out == null ? "HTTP 404" : "200"));
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    /** data/bean/UserBean of the signed-in account, with whether an invitation waits for its number. */
    private Object roleInfo(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        JsonObject o = new JsonObject();
        o.addProperty("providerId", a.providerId);
        o.addProperty("providerNo", a.providerNo);
        o.addProperty("providerName", a.providerName);
        o.addProperty("userToken", a.ut);
        o.addProperty("roleType", a.roleType);
        o.addProperty("studioId", a.studioId);
        o.addProperty("auditStatus", a.auditStatus);
        o.addProperty("haveInvitation", !b.pendingFor(a.areaCode, a.mobile).isEmpty());
        return o;
    }

    /** The user's studio cooperation (seed shell.cooperation by providerId; 0: cooperating). */
    private synchronized Object studioStatus(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        JsonElement status = b.seed.shell.getAsJsonObject("cooperation").get(a.providerId);
        JsonObject o = new JsonObject();
        o.addProperty("cooperateStatus", status == null ? 0 : status.getAsInt());
        return o;
    }

    /** The studio's cooperation with a member changes (0 cooperating; 41 ended: the member must sign the termination agreement). */
    public synchronized void cooperation(String providerId, int status) {
        b.seed.shell.getAsJsonObject("cooperation").addProperty(providerId, status);
    }

    /** The home page's ticker: the lamps (seed shell.lamps) for all studios and those for the user's studio, if any. */
    private Object horseRaceLamp(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        if (a.studioId != null && !a.studioId.equals(r.param("studioId"))) throw new Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        JsonArray list = new JsonArray();
        for (JsonElement e : b.seed.shell.getAsJsonArray("lamps")) {
            JsonObject lamp = e.getAsJsonObject();
            if (!lamp.has("studioId") || lamp.get("studioId").getAsString().equals(a.studioId)) {
                JsonObject item = new JsonObject();
                item.add("title", lamp.get("title"));
                item.add("action", lamp.get("action"));
                list.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("listCount", list.size());
        o.add("list", list);
        return o;
    }

    /** The current privacy policy (seed shell.policy) until the user has read it, then "". */
    private synchronized Object policyContent(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        return policyRead.contains(a.providerId) ? "" : b.seed.shell.get("policy").getAsString();
    }

    private synchronized Object readPolicy(Req r) throws Fail {
        policyRead.add(b.own(r, r.param("providerId")).providerId);
        return null;
    }

    /** Notices of the user's pending invitations not shown yet (data/bean/AppMsgListVo). */
    private synchronized Object appMsg(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        JsonArray list = new JsonArray();
        for (Invitation inv : b.pendingFor(a.areaCode, a.mobile)) {
            if (invitesNoticed.contains(String.valueOf(inv.invitationId))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("title", inv.invitationTitle);
            m.addProperty("content", inv.invitationDesc);
            m.addProperty("businessId", String.valueOf(inv.invitationId));
            list.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("messageVoList", list);
        return o;
    }

    private synchronized Object inviteNoticed(Req r) throws Fail {
        b.user(r);
        if (r.json == null || !r.json.has("invitationId")) throw new Fail(LocalBackend.BAD_REQUEST, "缺少参数 invitationId");
        invitesNoticed.add(r.json.get("invitationId").getAsString());
        return null;
    }

    private synchronized Object pushClick(Req r) throws Fail {
        Account a = b.user(r);
        String pushId = Req.need(r.param("pushId"), "pushId");
        if (!a.providerId.equals(r.param("userId"))) throw new Fail(LocalBackend.FORBIDDEN, "无权访问该账号");
        Map<String, String> click = new LinkedHashMap<>();
        click.put("pushId", pushId);
        click.put("userId", a.providerId);
        pushClicks.add(click);
        return null;
    }

    /** A device's codes (umId, jpushId, imei, androidId), kept by its access key; the newest stand. */
    private synchronized Object deviceCodes(Req r) throws Fail {
        String ak = Req.need(r.header("ak"), "ak");
        deviceCodes.put(ak, new LinkedHashMap<>(r.form));
        return null;
    }
}
