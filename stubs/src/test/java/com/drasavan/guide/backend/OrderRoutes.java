// Stand-in for the older version's order endpoints (IOrderService, not served): orders offered to a studio, accepted, allocated and served step by step; state in memory, seeded from seed.json's "olderOrders".
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Handler;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * An order's "state": received (offered to its studio), service (accepted; serviceProviderId empty until an admin
 * allocates it), settle, done, cancelled, complaint. "sopDone" counts the service steps done: 1 start off, 2 arrival,
 * 3 guest received, 4 complete (then the order is to be settled). orderStatus: 1 received, 3 to start off, 5 in
 * service, 8 service complete. Seed times are minutes from the server's start.
 */
final class OrderRoutes {

    interface Users {
        Account of(Req r) throws Fail;
    }

    static final String TAKEN = "2000052";          // accepted already
    static final String STEP_OUT_OF_ORDER = "8800001";
    static final String TOO_EARLY = "8800003";
    static final String LATE = "8800004";
    static final String LATE_NEAR = "8800009";
    static final String FAR = "8800010";
    static final String LATE_FAR = "8800011";
    static final String NO_POSITION = "8800012";
    static final double NEAR_METRES = 1000;
    static final long START_WINDOW_MINUTES = 120;   // start off at most this long before the service time
    private static final String API = "/dlgapp-api/order/g/v1.0/";
    private static final String SOP = "/dlgapp-api/order/sop/g/v1.0/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] STEPS = {"出发", "到达", "接到客人", "服务完成"};
    // list types / request types 2..5 of the order lists
    private static final String[] LIST_STATES = {null, "service", "settle", "done", "cancelled", "complaint"};

    private final Users users;
    private final List<Account> accounts;
    private final List<JsonObject> orders = new ArrayList<>();

    OrderRoutes(Users users, List<Account> accounts) {
        this.users = users;
        this.accounts = accounts;
        try (InputStream in = OrderRoutes.class.getResourceAsStream("/backend/seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            LocalDateTime now = LocalDateTime.now();
            JsonObject older = seed.getAsJsonObject("olderOrders");
            for (JsonElement e : older.getAsJsonArray("orders")) {
                JsonObject o = older.getAsJsonObject("defaults").deepCopy();
                e.getAsJsonObject().entrySet().forEach(f -> o.add(f.getKey(), f.getValue().deepCopy()));
                o.addProperty("serviceTime", now.plusMinutes(o.remove("serviceInMinutes").getAsLong()).format(TIME));
                if (o.has("pkInSeconds")) {
                    o.addProperty("pkAt", System.currentTimeMillis() + o.remove("pkInSeconds").getAsLong() * 1000);
                }
                orders.add(o);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void addTo(Map<String, Handler> routes) {
        routes.put("GET " + API + "queryReceiveOrderList", r -> page(r, o -> is(o, "received")));
        routes.put("GET " + API + "queryOrderListNoDriver", r -> page(r, o -> is(o, "service") && provider(o) == null));
        routes.put("GET " + API + "queryOrderListByOwner", r -> {
            String me = users.of(r).providerId;
            String state = listState(r.param("listType"));
            return page(r, o -> is(o, state) && me.equals(provider(o)));
        });
        routes.put("GET " + API + "queryOrderListByMembers", r -> {
            String me = users.of(r).providerId;
            String state = listState(r.param("listType"));
            return page(r, o -> is(o, state) && provider(o) != null && !me.equals(provider(o)));
        });
        routes.put("GET " + API + "queryOrderList", r -> {
            String state = listState(r.param("requestType"));
            return page(r, o -> is(o, state));
        });
        routes.put("GET " + API + "queryOrderCount", this::count);
        routes.put("GET " + API + "queryImOrderList", r -> { // the orders in service of a chat's customer
            String customer = Req.need(r.param("userId"), "userId");
            return page(r, o -> is(o, "service") && o.has("userId") && customer.equals(o.get("userId").getAsString()));
        });
        routes.put("GET " + API + "queryOrderDetail", r -> shown(order(r, Req.need(r.param("orderNo"), "orderNo"))));
        routes.put("POST " + API + "agree", this::agree);
        routes.put("GET " + API + "queryAllocatedMembers", this::members);
        routes.put("POST " + API + "allocateOrder", this::allocate);
        routes.put("GET " + SOP + "queryOrderSopInfo", this::sopInfo);
        routes.put("POST " + SOP + "checkTime", this::checkTime);
        routes.put("POST " + SOP + "checkDistance", this::checkDistance);
        routes.put("POST " + SOP + "startOff", r -> step(r, 1));
        routes.put("POST " + SOP + "arrival", r -> step(r, 2));
        routes.put("POST " + SOP + "receiveCustom", r -> step(r, 3));
        routes.put("POST " + SOP + "complete", r -> step(r, 4));
    }

    // ---- lists ----

    private static boolean is(JsonObject o, String state) {
        return state != null && state.equals(o.get("state").getAsString());
    }

    private static String provider(JsonObject o) {
        JsonElement e = o.get("serviceProviderId");
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String listState(String type) throws Fail {
        int t = Integer.parseInt(Req.need(type, "listType"));
        if (t < 1 || t >= LIST_STATES.length) throw new Fail(LocalBackend.BAD_REQUEST, "未知的订单列表 " + t);
        return LIST_STATES[t];
    }

    /** The studio's orders that pass the filter, a page of them (limit, offset). */
    private JsonObject page(Req r, Predicate<JsonObject> filter) throws Fail {
        List<JsonObject> mine = studioOrders(users.of(r), filter);
        int limit = r.param("limit") == null ? 10 : Integer.parseInt(r.param("limit"));
        int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(mine.size(), offset + limit); i++) list.add(shown(mine.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("total", mine.size());
        page.addProperty("size", list.size());
        page.add("list", list);
        return page;
    }

    private List<JsonObject> studioOrders(Account a, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (a.studioId != null && a.studioId.equals(o.get("studioId").getAsString()) && filter.test(o)) list.add(o);
        }
        return list;
    }

    /** The order as the app reads it: the count-down to the PK start taken now. */
    private static JsonObject shown(JsonObject o) {
        JsonObject c = o.deepCopy();
        if (o.has("pkAt")) c.addProperty("pkLeftTime", (o.get("pkAt").getAsLong() - System.currentTimeMillis()) / 1000);
        if (o.get("orderStatus").getAsInt() == 3) {
            c.addProperty("beginTimeSecond", java.time.Duration.between(LocalDateTime.now(), serviceTime(o)).getSeconds());
        }
        return c;
    }

    private JsonObject count(Req r) throws Fail {
        Account a = users.of(r);
        JsonArray list = new JsonArray();
        int[] totals = {
                studioOrders(a, o -> is(o, "received")).size(),
                studioOrders(a, o -> is(o, "service") && provider(o) == null).size(),
                studioOrders(a, o -> is(o, "service") && a.providerId.equals(provider(o))).size(),
                studioOrders(a, o -> is(o, "service") && provider(o) != null && !a.providerId.equals(provider(o))).size()};
        for (int i = 0; i < totals.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("listType", i + 1);
            item.addProperty("total", totals[i]);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.addProperty("size", list.size());
        o.add("list", list);
        return o;
    }

    // ---- one order ----

    /** The customer's NIM account of an order of the user's studio (the other side of its chat). */
    String customer(Req r, String orderNo) throws Fail {
        JsonElement u = order(r, orderNo).get("userId");
        if (u == null) throw new Fail(LocalBackend.NOT_FOUND, "订单没有客人账号");
        return u.getAsString();
    }

    /** An order of the user's studio. */
    private JsonObject order(Req r, String orderNo) throws Fail {
        Account a = users.of(r);
        for (JsonObject o : orders) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                if (a.studioId == null || !a.studioId.equals(o.get("studioId").getAsString())) {
                    throw new Fail(LocalBackend.FORBIDDEN, "无权查看该订单");
                }
                return o;
            }
        }
        throw new Fail(LocalBackend.NOT_FOUND, "订单不存在");
    }

    private static boolean admin(Account a) {
        return a.roleType == 1 || a.roleType == 4 || a.roleType == 5 || a.roleType == 7;
    }

    private static boolean driver(Account a) {
        return a.roleType == 2 || a.roleType == 6;
    }

    private JsonObject agree(Req r) throws Fail {
        Account a = users.of(r);
        String deliverInfoNo = Req.need(r.param("deliverInfoNo"), "deliverInfoNo");
        JsonObject o = null;
        for (JsonObject each : studioOrders(a, x -> deliverInfoNo.equals(x.get("deliverInfoNo").getAsString()))) o = each;
        if (o == null) throw new Fail(LocalBackend.NOT_FOUND, "订单不存在");
        if (!is(o, "received")) throw new Fail(TAKEN, "订单已被接走");
        if (o.has("pkAt") && o.get("pkAt").getAsLong() > System.currentTimeMillis()) {
            throw new Fail("2000036", "抢单尚未开始");
        }
        if (r.param("price") != null) o.addProperty("priceProvider", Long.parseLong(r.param("price")));
        o.addProperty("state", "service");
        o.addProperty("orderStatus", 3);
        o.addProperty("orderStatusName", "待出发");
        o.addProperty("acceptResult", 1);
        if (o.get("deliverType").getAsInt() == 6) o.addProperty("pkStatus", 2); // a reverse-inquiry (PK) order: won by this studio
        if (driver(a)) {
            o.addProperty("serviceProviderId", a.providerId);
            o.addProperty("serviceProviderName", a.providerName);
        }
        JsonObject result = new JsonObject();
        result.addProperty("pickStatus", true);
        result.addProperty("acceptPrice", o.get("priceProvider").getAsLong());
        result.addProperty("pkStatus", o.has("pkStatus") ? o.get("pkStatus").getAsInt() : 0);
        result.addProperty("pkNum", o.has("pkNum") ? o.get("pkNum").getAsInt() : 0);
        result.addProperty("pkLeftTime", 0);
        result.addProperty("deliverInfoStatus", 1);
        return result;
    }

    private JsonObject members(Req r) throws Fail {
        Account a = users.of(r);
        order(r, Req.need(r.param("orderNo"), "orderNo"));
        JsonArray list = new JsonArray();
        for (Account m : accounts) {
            if (a.studioId.equals(m.studioId)) {
                JsonObject o = new JsonObject();
                o.addProperty("providerId", m.providerId);
                o.addProperty("providerName", m.providerName);
                o.addProperty("providerAvatar", m.providerAvatar);
                o.addProperty("studioId", m.studioId);
                o.addProperty("memberStatus", 2);
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.addProperty("size", list.size());
        o.add("studioMembers", list);
        return o;
    }

    private Object allocate(Req r) throws Fail {
        Account a = users.of(r);
        JsonObject o = order(r, Req.need(r.body("orderNo"), "orderNo"));
        if (!admin(a)) throw new Fail(LocalBackend.FORBIDDEN, "仅工作室管理员可分配订单");
        if (!is(o, "service") || (int) sopDone(o) > 0) throw new Fail(LocalBackend.BAD_REQUEST, "订单当前不可分配");
        String to = Req.need(r.body("serviceProviderId"), "serviceProviderId");
        for (Account m : accounts) {
            if (m.providerId.equals(to) && a.studioId.equals(m.studioId)) {
                o.addProperty("serviceProviderId", m.providerId);
                o.addProperty("serviceProviderName", m.providerName);
                return null;
            }
        }
        throw new Fail(LocalBackend.BAD_REQUEST, "该成员不在工作室");
    }

    // ---- service steps ----

    private static long sopDone(JsonObject o) {
        return o.has("sopDone") ? o.get("sopDone").getAsLong() : 0;
    }

    private JsonObject sopInfo(Req r) throws Fail {
        JsonObject o = shown(order(r, Req.need(r.param("orderNo"), "orderNo")));
        JsonArray list = new JsonArray();
        for (int i = 0; i < STEPS.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("sopId", i + 1);
            s.addProperty("recordId", i + 1);
            s.addProperty("sopType", i + 1);
            s.addProperty("sopTypeName", STEPS[i]);
            s.addProperty("orderNo", o.get("orderNo").getAsString());
            s.addProperty("providerId", provider(o));
            s.addProperty("recordStatus", i < sopDone(o) ? 1 : 0);
            if (o.has("sopTime" + (i + 1))) s.add("completeTime", o.get("sopTime" + (i + 1)));
            list.add(s);
        }
        o.add("sopList", list);
        return o;
    }

    /** The order the request names, in service with this user as its provider. */
    private JsonObject served(Req r) throws Fail {
        Account a = users.of(r);
        JsonObject o = order(r, Req.need(r.param("orderNo"), "orderNo"));
        if (!is(o, "service") || !a.providerId.equals(provider(o))) throw new Fail(LocalBackend.FORBIDDEN, "您不是该订单的服务者");
        return o;
    }

    private static LocalDateTime serviceTime(JsonObject o) {
        return LocalDateTime.parse(o.get("serviceTime").getAsString(), TIME);
    }

    private Object checkTime(Req r) throws Fail {
        JsonObject o = served(r);
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(serviceTime(o).minusMinutes(START_WINDOW_MINUTES))) {
            throw new Fail(TOO_EARLY, "服务开始前" + START_WINDOW_MINUTES / 60 + "小时内才可出发");
        }
        if (now.isAfter(serviceTime(o))) throw new Fail(LATE, "您已超过出发时间");
        return null;
    }

    /** Near the start point and in time; the refusal codes tell late, far, or both. */
    private void checkPlace(JsonObject o, Req r) throws Fail {
        if (r.param("lat") == null || r.param("lng") == null) throw new Fail(NO_POSITION, "无法获取您的位置");
        String[] start = o.get("serviceStartPoint").getAsString().split(",");
        double d = metres(Double.parseDouble(start[0]), Double.parseDouble(start[1]),
                Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lng")));
        boolean late = LocalDateTime.now().isAfter(serviceTime(o));
        if (d > NEAR_METRES) throw new Fail(late ? LATE_FAR : FAR, "您距离上车地点" + Math.round(d / 100) / 10.0 + "公里");
        if (late) throw new Fail(LATE_NEAR, "您已迟到");
    }

    private Object checkDistance(Req r) throws Fail {
        checkPlace(served(r), r);
        return null;
    }

    /** Step n (1..4) done, in order; arrival away from the start point needs the user's confirmation. */
    private Object step(Req r, int n) throws Fail {
        JsonObject o = served(r);
        if (sopDone(o) != n - 1) {
            throw new Fail(STEP_OUT_OF_ORDER, sopDone(o) >= n ? "该步骤已完成" : "请先完成「" + STEPS[(int) sopDone(o)] + "」");
        }
        if (n == 2 && !"1".equals(r.param("userConfirm"))) {
            try {
                checkPlace(o, r);
            } catch (Fail f) {
                if (!LATE_NEAR.equals(f.code)) throw f;
            }
        }
        o.addProperty("sopDone", n);
        o.addProperty("sopTime" + n, LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
        o.addProperty("orderStatus", n == 4 ? 8 : 5);
        o.addProperty("orderStatusName", n == 4 ? "服务完成" : "服务中");
        if (n == 4) o.addProperty("state", "settle");
        return null;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
