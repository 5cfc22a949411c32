// Stand-in for the backend's registration audit endpoints (not served): the older status page's audit and refused items, over the account's auditStatus and RegisteRoutes' records, seeded from seed.json "registerStatus".
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A provider's audit (RegisterAudit) is the account's auditStatus (0 not submitted, 11/12 in review, -1 refused
 * items, 21 passed, -2 refused, 31 interview passed, -3 interview refused, 41 level given) with the page's texts,
 * the audit's evaluate and, from 41 on, the level given and whether the provider has seen it (providerConfirm).
 */
final class RegisterStatusRoutes {

    /** What the audit adds to a status: its reason, the level given and its services. */
    static final class Audit {
        String evaluate, providerLevelName;
        Integer providerLevel;
        List<String> providerServiceGoods;
        int providerConfirm;
    }

    private static final Map<Integer, String[]> TEXTS = Map.of(
            0, new String[] {"欢迎加入", "提交资料，审核通过后即可接单"},
            -1, new String[] {"资料审核未通过", "请按照审核意见修改后重新提交"},
            11, new String[] {"资料已提交", "我们会在3个工作日内完成审核"},
            12, new String[] {"资料审核中", "我们会在3个工作日内完成审核"},
            21, new String[] {"资料审核已通过", "请留意面试通知"},
            -2, new String[] {"资料审核未通过", "很遗憾，您暂不符合入驻要求"},
            31, new String[] {"面试已通过", "请参加线下培训考核"},
            -3, new String[] {"面试未通过", "很遗憾，您未通过面试"},
            41, new String[] {"审核已完成", "您已可以开始接单"});

    private static final String[] CATEGORIES = {"basicInfo", "basicCardInfo", "abilityInfo", "carInfo", "carCardInfo"};
    private static final int REFUSED_ITEM = -1;

    private final LocalBackend b;
    private final RegisteRoutes registe;
    private final Map<String, Audit> audits = new HashMap<>();

    RegisterStatusRoutes(LocalBackend b, JsonObject seedJson, RegisteRoutes registe) {
        this.b = b;
        this.registe = registe;
        if (seedJson != null) {
            Gson gson = new Gson();
            for (String id : seedJson.keySet()) if (!id.startsWith("_")) audits.put(id, gson.fromJson(seedJson.get(id), Audit.class));
        }
    }

    void register() {
        b.route("GET", "/dlgapp-api/provider/query/g/v1.0/queryRegisterAudit", this::audit);
        b.route("GET", "/dlgapp-api/provider/query/g/v1.0/queryRegisterFailInfo", this::failInfo);
        b.route("POST", "/dlgapp-api/provider/ability/g/v1.0/confirmAbilityResult", this::confirm);
    }

    private Object audit(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        int status = a.auditStatus == null ? 0 : a.auditStatus;
        String[] texts = TEXTS.getOrDefault(status, new String[] {"审核进度", "如有问题请联系我们"});
        Audit extra = audits.getOrDefault(a.providerId, new Audit());
        JsonObject o = new JsonObject();
        o.addProperty("auditStatus", status);
        o.addProperty("topic", texts[0]);
        o.addProperty("copyWriter", texts[1]);
        o.addProperty("evaluate", extra.evaluate);
        if (status == 41) {
            o.addProperty("providerConfirm", extra.providerConfirm);
            o.addProperty("providerLevel", extra.providerLevel);
            o.addProperty("providerLevelName", extra.providerLevelName);
            o.add("providerServiceGoods", new Gson().toJsonTree(extra.providerServiceGoods));
        }
        return o;
    }

    /** The refused items of the provider's registration record (RegisteRoutes), by category, with their reasons. */
    private Object failInfo(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        JsonObject rec = registe.record(a.providerId);
        JsonObject o = new JsonObject();
        o.addProperty("providerId", a.providerId);
        for (String c : CATEGORIES) {
            if (!rec.has(c) || !rec.get(c).isJsonObject()) continue;
            JsonObject refused = new JsonObject();
            for (Map.Entry<String, JsonElement> e : rec.getAsJsonObject(c).entrySet()) {
                JsonObject item = e.getValue().getAsJsonObject();
                if (item.has("auditStatus") && item.get("auditStatus").getAsInt() == REFUSED_ITEM) refused.add(e.getKey(), item.deepCopy());
            }
            if (refused.size() > 0) o.add(c, refused);
        }
        return o;
    }

    /** The provider has seen the level given: the pass notice is not due again. */
    private Object confirm(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        if (a.auditStatus == null || a.auditStatus != 41) throw new Fail(LocalBackend.BAD_REQUEST, "审核尚未完成");
        audits.computeIfAbsent(a.providerId, id -> new Audit()).providerConfirm = 1;
        return null;
    }

    /** Whether the provider has confirmed the level given. */
    boolean confirmed(String providerId) {
        Audit a = audits.get(providerId);
        return a != null && a.providerConfirm == 1;
    }
}
