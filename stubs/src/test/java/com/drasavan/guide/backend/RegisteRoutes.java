// Stand-in for the backend's registration endpoints (not served): the older registration wizard's records, seeded from seed.json "registe".
package com.drasavan.guide.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A provider's registration record (RegisterBean: basicInfo, basicCardInfo, abilityInfo, carInfo, carCardInfo,
 * each a map of items {filedKey, filedOriginValue, auditStatus (0 waiting, 11 passed, -1 refused), auditDesc}).
 * A submit stores the items it carries as waiting for review and marks the account submitted (11); a provider
 * whose submission waits for review (11, 12) cannot submit again.
 */
final class RegisteRoutes {

    static final String IN_REVIEW = "10050";
    private static final String[] CATEGORIES = {"basicInfo", "basicCardInfo", "abilityInfo", "carInfo", "carCardInfo"};
    private static final int SUBMITTED = 11, UNDER_REVIEW = 12;

    static final class Seed {
        Map<String, JsonObject> records = new HashMap<>(); // providerId -> RegisterBean
        JsonObject languages;                              // QueryLanguageBean
        Map<String, JsonObject> cityLanguages = new HashMap<>(); // cityId -> LanguageBean
    }

    private final Seed seed;
    private final MyRoutes.Caller caller;

    RegisteRoutes(JsonObject seedJson, MyRoutes.Caller caller) {
        this.seed = seedJson == null ? new Seed() : new Gson().fromJson(seedJson, Seed.class);
        this.caller = caller;
    }

    void register(MyRoutes.Router r) {
        r.route("GET", "/dlgapp-api/provider/register/g/v1.0/queryRegisterInfo", this::registerInfo);
        r.route("POST", "/dlgapp-api/provider/register/g/v1.0/submit", this::submit);
        r.route("GET", "/dlgapp-api/basic/p/v1.0/language/list", q -> seed.languages);
        r.route("GET", "/dlgapp-api/basic/p/v1.0/cities/language", q -> {
            JsonObject l = seed.cityLanguages.get(LocalBackend.Req.need(q.param("cityId"), "cityId"));
            if (l == null) throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "该城市没有语言信息");
            return l;
        });
    }

    /** The record as stored; an empty one for a provider who never submitted. */
    JsonObject record(String providerId) {
        return seed.records.computeIfAbsent(providerId, id -> {
            JsonObject o = new JsonObject();
            o.addProperty("providerId", id);
            return o;
        });
    }

    private Object registerInfo(LocalBackend.Req q) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        String id = LocalBackend.Req.need(q.param("providerId"), "providerId");
        if (!id.equals(a.providerId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该账号");
        return record(id);
    }

    private Object submit(LocalBackend.Req q) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        if (q.json == null) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "缺少注册资料");
        String id = q.json.has("providerId") ? q.json.get("providerId").getAsString() : a.providerId;
        if (!id.equals(a.providerId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该账号");
        Integer status = a.auditStatus;
        if (status != null && (status == SUBMITTED || status == UNDER_REVIEW)) {
            throw new LocalBackend.Fail(IN_REVIEW, "资料审核中，请勿重复提交");
        }
        JsonObject rec = record(id);
        for (String top : new String[] {"studioId", "countryId", "cityId"}) {
            if (q.json.has(top) && !q.json.get(top).isJsonNull()) rec.add(top, q.json.get(top));
        }
        for (String c : CATEGORIES) {
            if (!q.json.has(c) || !q.json.get(c).isJsonObject()) continue;
            if (!rec.has(c)) rec.add(c, new JsonObject());
            JsonObject stored = rec.getAsJsonObject(c);
            for (Map.Entry<String, JsonElement> e : q.json.getAsJsonObject(c).entrySet()) {
                if (!e.getValue().isJsonObject()) continue;
                JsonObject item = e.getValue().getAsJsonObject().deepCopy();
                item.addProperty("auditStatus", 0);
                item.remove("auditDesc");
                stored.add(e.getKey(), item);
            }
        }
        a.auditStatus = SUBMITTED;
        return null;
    }
}
