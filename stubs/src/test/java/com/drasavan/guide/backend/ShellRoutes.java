// Stand-in for the app's backend HTTP API (not served): the older start's and push's endpoints (version check, SDK switches, role info, push clicks, device codes), state in memory.
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShellRoutes {

    /** The Aliyun log service's address under this server (the app's statistics post their log groups there). */
    static final String SLS = "/sls/";

    private final LocalBackend b;
    private final List<Map<String, String>> pushClicks = new ArrayList<>();
    private final Map<String, Map<String, String>> deviceCodes = new LinkedHashMap<>();
    private final List<JsonObject> logGroups = new ArrayList<>();

    ShellRoutes(LocalBackend b) {
        this.b = b;
    }

    void register() {
        b.route("GET", "/dlgapp-api/basic/p/v1.0/version/check", this::versionCheck);
        b.route("GET", "/dlgapp-api/basic/p/v1.0/switch/check", r -> b.seed.shell.get("switches"));
        b.route("GET", "/dlgapp-api/provider/query/g/v1.0/queryRoleInfo", this::roleInfo);
        b.route("POST", "/message-tunnel-service/p/v1.0/push/click", this::pushClick);
        b.route("POST", "/dlgapp-api/account/device/v1.0/updateDeviceCodes", this::deviceCodes);
        b.route("POST", SLS + "logstores/prd-mobile/shards/lb", this::logGroup);
    }

    /** The pushes tapped, each {pushId, userId}, in order. */
    public synchronized List<Map<String, String>> pushClicks() {
        return new ArrayList<>(pushClicks);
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
    private Object versionCheck(Req r) throws Fail {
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
            o.addProperty("appDownloadLink", b.url() + "shell/apk/" + newest + ".apk");
        }
        return o;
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
