// Stand-in for the backend's wallet, studio-member and WeChat-push endpoints (not served): the older version's my page, seeded from seed.json "my".
package com.drasavan.guide.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A studio's wallet (amounts in cents), its payout accounts and withdrawals; the studio's members. */
final class MyRoutes {

    interface Router {
        void route(String method, String path, LocalBackend.Handler handler);
    }

    interface Caller {
        LocalBackend.Account of(LocalBackend.Req req) throws LocalBackend.Fail;
    }

    static final class Wallet {
        String studioId;
        int useableAmount, onTheWayAmount;
        List<JsonObject> cards = new ArrayList<>();
        List<JsonObject> withdraws = new ArrayList<>();
        List<JsonObject> logs = new ArrayList<>(), frozen = new ArrayList<>(); // ledger rows (logNo), frozen orders (orderNo)
        JsonArray sudokus; // the home grid: 0 withdraw, 1 payout accounts, 2 withdrawal records
    }

    /** effectStatus 1 marks the studio's owner; roles are the codes in ROLE_NAMES. */
    static final class Member {
        String studioId, providerId, providerName, registrationPhase;
        List<String> memberRolesType = new ArrayList<>(), memberRolesName = new ArrayList<>();
        int memberStatus, auditStatus, effectStatus;
    }

    private static final Map<String, String> ROLE_NAMES = Map.of("studio_driver", "司机", "studio_snatch_assistant", "助理");

    /** A studio's car; auditStatus 1 new, 2 in audit, 3 passed, 4 failed. */
    static final class StudioCar {
        String studioCarId, studioId, carShowName, carModel, carLicenceNo;
        int auditStatus;
    }

    /** A change of a guide's score within a studio. */
    static final class ScoreChange {
        String providerId, studioId, title, reason, createTime;
        int changedScore;
    }

    /** A provider's WeChat official-account link: bindingStatus 0 never bound, 1 bound, 2 unbound; pushStatus 0 off, 1 on. */
    static final class WeChat {
        String providerId, openId, unionId, nickName, avatar;
        int bindingStatus, pushStatus;
    }

    static final class Seed {
        List<WeChat> wechat = new ArrayList<>();
        List<StudioCar> cars = new ArrayList<>();
        List<ScoreChange> scores = new ArrayList<>();
        List<Wallet> wallets = new ArrayList<>();
        List<Member> members = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();
    final Seed seed;
    private final Caller caller;
    private final Map<String, JsonObject> withdrawByNo = new HashMap<>();
    private int nextDrawNo = 9001;

    private final java.util.function.Consumer<String> dropToken;

    MyRoutes(JsonObject seedJson, Caller caller, java.util.function.Consumer<String> dropToken) {
        this.seed = seedJson == null ? new Seed() : GSON.fromJson(seedJson, Seed.class);
        this.caller = caller;
        this.dropToken = dropToken;
    }

    void register(Router r) {
        r.route("GET", "/fund-service/fund/account/gapp/query/v2.0/g/queryStudioBalanceDetail", this::home);
        r.route("GET", "/provider-service/studio/bankcard/g/v2.0/bankCard/list", q -> wallet(q).cards);
        r.route("POST", "/fund-service/fund/withdraw/gapp/v2.0/g/apply", this::apply);
        r.route("GET", "/fund-service/fund/withdraw/gapp/v2.0/g/queryGStudioWithdrawInfoList", this::withdrawList);
        r.route("GET", "/fund-service/fund/withdraw/gapp/v2.0/g/getWithDrawDetail", this::withdrawDetail);
        r.route("GET", "/fund-service/fund/account/gapp/query/v2.0/g/queryGStudioAppAccountLog", q -> page(q, wallet(q).logs, "balanceAmount", wallet(q).useableAmount));
        r.route("GET", "/order-service/capital/account/v2.0/g/queryGCannotWithdrawInfoList", q -> page(q, wallet(q).frozen, "cannotWithdrawAmount", wallet(q).onTheWayAmount));
        r.route("GET", "/fund-service/fund/account/gapp/query/v2.0/g/getLogDetail", q -> row(wallet(q).logs, "logNo", q.param("logNo")));
        r.route("GET", "/order-service/capital/account/v2.0/g/queryStudioGCannotWithdrawInfo", q -> row(wallet(q).frozen, "orderNo", q.param("orderNo")));
        r.route("GET", "/provider-service/studio/member/g/v2.0/list", this::members);
        r.route("GET", "/provider-service/studio/car/g/v2.0/car/list", this::cars);
        r.route("GET", "/provider-service/studio/score/g/v2.0/list", this::scores);
        // settings: signing out ends the session of the caller's token
        r.route("POST", "/dlgapp-api/login/v1.0/logout", q -> {
            dropToken.accept(caller.of(q).ut);
            return null;
        });
        r.route("POST", "/provider-service/studio/member/g/v2.0/remove", q -> editMember(q, false));
        r.route("POST", "/provider-service/studio/member/g/v2.0/update", q -> editMember(q, true));
        r.route("GET", "/dlgapp-api/provider/wechat/g/v1.0/queryWechatPushInfo", q -> wechat(q, q.param("providerId")));
        r.route("POST", "/dlgapp-api/provider/wechat/g/v1.0/updateWechatPushInfo", this::updateWechatPush);
        r.route("POST", "/dlgapp-api/provider/wechat/g/v1.0/unBindWechat", this::unbindWechat);
    }

    /** The caller's own WeChat link; one never bound starts unbound with push off. */
    private WeChat wechat(LocalBackend.Req q, String providerId) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        if (!a.providerId.equals(providerId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该账号");
        for (WeChat w : seed.wechat) {
            if (w.providerId.equals(providerId)) return w;
        }
        WeChat w = new WeChat();
        w.providerId = providerId;
        seed.wechat.add(w);
        return w;
    }

    private Object updateWechatPush(LocalBackend.Req q) throws LocalBackend.Fail {
        WeChat w = wechat(q, q.body("providerId"));
        String status = LocalBackend.Req.need(q.body("pushStatus"), "pushStatus");
        if (!status.equals("0") && !status.equals("1")) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "推送状态有误");
        w.pushStatus = Integer.parseInt(status);
        return w;
    }

    /** Unbinding the bound WeChat (same openId) drops it and stops the pushes. */
    private Object unbindWechat(LocalBackend.Req q) throws LocalBackend.Fail {
        WeChat w = wechat(q, q.body("providerId"));
        if (w.bindingStatus != 1 || !w.openId.equals(q.body("openId"))) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "未绑定该微信");
        w.bindingStatus = 2;
        w.pushStatus = 0;
        w.openId = w.unionId = w.nickName = w.avatar = null;
        return w;
    }

    /** The studio cars of the car list (CarRoutes adds and changes them). */
    List<StudioCar> cars() {
        return seed.cars;
    }

    /** The caller's studio wallet; the studio named in the request must be the caller's. */
    private Wallet wallet(LocalBackend.Req q) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        String studioId = q.param("studioId") != null ? q.param("studioId") : q.body("studioId");
        if (a.studioId == null || !a.studioId.equals(studioId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        for (Wallet w : seed.wallets) {
            if (w.studioId.equals(studioId)) return w;
        }
        throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "钱包不存在");
    }

    private Object home(LocalBackend.Req q) throws LocalBackend.Fail {
        Wallet w = wallet(q);
        JsonObject o = new JsonObject();
        o.addProperty("useableAmount", w.useableAmount);
        o.addProperty("onTheWayAmount", w.onTheWayAmount);
        o.addProperty("totalAmount", w.useableAmount + w.onTheWayAmount);
        o.addProperty("accountStatus", 1);
        o.addProperty("withdrawStatus", w.useableAmount > 0 ? 1 : 2);
        o.add("sudokus", w.sudokus);
        return o;
    }

    /** A withdrawal (cents) within the card's limits and the available balance lowers that balance. */
    private Object apply(LocalBackend.Req q) throws LocalBackend.Fail {
        Wallet w = wallet(q);
        JsonObject card = null;
        for (JsonObject c : w.cards) {
            if (c.get("bankNo").getAsString().equals(q.body("bankCardId"))) card = c; // the app sends the account number
        }
        if (card == null) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "提现账户不存在");
        int amount;
        try {
            amount = Integer.parseInt(LocalBackend.Req.need(q.body("withDrawAmount"), "withDrawAmount"));
        } catch (NumberFormatException e) {
            throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "提现金额有误");
        }
        if (amount <= 0 || amount < card.get("minAmount").getAsInt()) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "您输入的金额小于最低提现金额");
        if (amount > w.useableAmount) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "您输入的金额大于可提现金额");
        if (amount > card.get("maxAmount").getAsLong()) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "您输入的金额大于最高提现金额");
        w.useableAmount -= amount;
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject d = new JsonObject();
        d.addProperty("drawNo", "D" + nextDrawNo++);
        d.addProperty("price", amount);
        d.addProperty("applyTime", now);
        d.addProperty("stepName", "提现申请中");
        d.addProperty("withdrawFinBank", card.has("withdrawFinBank") ? card.get("withdrawFinBank").getAsString() : null);
        w.withdraws.add(0, d);
        withdrawByNo.put(d.get("drawNo").getAsString(), d);
        JsonObject res = new JsonObject();
        res.addProperty("success", true);
        res.addProperty("useableAmount", w.useableAmount);
        res.addProperty("drawNo", d.get("drawNo").getAsString());
        return res;
    }

    private Object withdrawList(LocalBackend.Req q) throws LocalBackend.Fail {
        Wallet w = wallet(q);
        int offset = Integer.parseInt(LocalBackend.Req.need(q.param("offset"), "offset"));
        int limit = Integer.parseInt(LocalBackend.Req.need(q.param("limit"), "limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(w.withdraws.size(), offset + limit); i++) page.add(w.withdraws.get(i));
        JsonObject o = new JsonObject();
        o.add("dataList", page);
        o.addProperty("total", w.withdraws.size());
        return o;
    }

    /** A page of ledger or frozen rows, with the amount the list's header shows. */
    private static Object page(LocalBackend.Req q, List<JsonObject> rows, String amountKey, int amount) throws LocalBackend.Fail {
        int offset = Integer.parseInt(LocalBackend.Req.need(q.param("offset"), "offset"));
        int limit = Integer.parseInt(LocalBackend.Req.need(q.param("limit"), "limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) page.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("dataList", page);
        o.addProperty("total", rows.size());
        o.addProperty(amountKey, String.valueOf(amount));
        return o;
    }

    /** A row's detail (its "detail" part: amounts, times, fund items). */
    private static Object row(List<JsonObject> rows, String key, String value) throws LocalBackend.Fail {
        for (JsonObject r : rows) {
            if (r.get(key).getAsString().equals(value)) return r.get("detail");
        }
        throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "明细不存在");
    }

    private Object withdrawDetail(LocalBackend.Req q) throws LocalBackend.Fail {
        Wallet w = wallet(q);
        JsonObject d = withdrawByNo.get(q.param("drawNo"));
        if (d == null || !w.withdraws.contains(d)) throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "提现记录不存在");
        JsonObject o = d.deepCopy();
        JsonObject step = new JsonObject();
        step.addProperty("stepName", d.get("stepName").getAsString());
        step.addProperty("dealTime", d.get("applyTime").getAsString());
        step.addProperty("status", 1);
        JsonArray steps = new JsonArray();
        steps.add(step);
        o.add("stepList", steps);
        return o;
    }

    private List<Member> studioMembers(String studioId) {
        List<Member> list = new ArrayList<>();
        for (Member m : seed.members) {
            if (m.studioId.equals(studioId)) list.add(m);
        }
        return list;
    }

    private Object members(LocalBackend.Req q) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        String studioId = LocalBackend.Req.need(q.param("studioId"), "studioId");
        if (!studioId.equals(a.studioId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        List<Member> all = studioMembers(studioId);
        int offset = Integer.parseInt(LocalBackend.Req.need(q.param("offset"), "offset"));
        int limit = Integer.parseInt(LocalBackend.Req.need(q.param("limit"), "limit"));
        JsonObject o = new JsonObject();
        o.add("studioMembers", GSON.toJsonTree(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))));
        o.addProperty("total", all.size());
        return o;
    }

    private Object cars(LocalBackend.Req q) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        String studioId = LocalBackend.Req.need(q.param("studioId"), "studioId");
        if (!studioId.equals(a.studioId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        List<StudioCar> all = new ArrayList<>();
        for (StudioCar c : seed.cars) {
            if (c.studioId.equals(studioId)) all.add(c);
        }
        int offset = Integer.parseInt(LocalBackend.Req.need(q.param("offset"), "offset"));
        int limit = Integer.parseInt(LocalBackend.Req.need(q.param("limit"), "limit"));
        JsonObject o = new JsonObject();
        o.add("studioCars", GSON.toJsonTree(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))));
        o.addProperty("total", all.size());
        return o;
    }

    /** The caller's own score changes in their studio. */
    private Object scores(LocalBackend.Req q) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        if (!a.providerId.equals(q.param("providerId")) || a.studioId == null || !a.studioId.equals(q.param("studioId"))) {
            throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该账号");
        }
        List<ScoreChange> all = new ArrayList<>();
        for (ScoreChange c : seed.scores) {
            if (c.providerId.equals(a.providerId) && c.studioId.equals(a.studioId)) all.add(c);
        }
        int offset = Integer.parseInt(LocalBackend.Req.need(q.param("offset"), "offset"));
        int limit = Integer.parseInt(LocalBackend.Req.need(q.param("limit"), "limit"));
        JsonObject o = new JsonObject();
        o.add("list", GSON.toJsonTree(all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit))));
        o.addProperty("total", all.size());
        return o;
    }

    /** Only the studio's owner removes a member or changes a member's roles, never the owner's own. */
    private Object editMember(LocalBackend.Req q, boolean update) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        String studioId = LocalBackend.Req.need(q.body("studioId"), "studioId");
        String target = LocalBackend.Req.need(q.body("updateProviderId"), "updateProviderId");
        Member self = null, member = null;
        for (Member m : studioMembers(studioId)) {
            if (m.providerId.equals(a.providerId)) self = m;
            if (m.providerId.equals(target)) member = m;
        }
        if (self == null || self.effectStatus != 1) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "仅工作室负责人可操作");
        if (member == null) throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "该成员不在工作室");
        if (member.effectStatus == 1) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "不能操作工作室负责人");
        if (!update) {
            seed.members.remove(member);
            return null;
        }
        List<String> roles = List.of(LocalBackend.Req.need(q.body("roleType"), "roleType").split(","));
        List<String> names = new ArrayList<>();
        for (String r : roles) {
            if (!ROLE_NAMES.containsKey(r)) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "角色有误");
            names.add(ROLE_NAMES.get(r));
        }
        member.memberRolesType = new ArrayList<>(roles);
        member.memberRolesName = names;
        return null;
    }
}
