// Stand-in for the backend's chat-module endpoints (com/garravex/im/data/api/HImApi, HIScheduleApi; not served): system
// messages, customer service, urging a reply, quote and member cards, daily schedule; state in memory, seeded from
// seed.json's "im" key. Also the chat service's own side (stand-in only, /im-server/): what the chat SDK stand-in
// fetches when a user signs in, and the members' avatars (served under the backend's /oss/im/avatar/).
package com.drasavan.guide.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImRoutes {
    interface Router {
        void route(String method, String path, LocalBackend.Handler handler);
    }

    interface Users {
        LocalBackend.Account user(LocalBackend.Req r) throws LocalBackend.Fail;
    }

    private static final String API = "/dlgapp-api/im/v3.0/v1.0/";
    private static final String AVATARS = "im/avatar/";
    private static final Map<LocalBackend, ImRoutes> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    private final Users users;
    private final LocalBackend backend;
    private final JsonObject seed;
    private final List<JsonObject> sysMsgs = new ArrayList<>();
    private final Map<String, String> customerGroups = new HashMap<>(); // providerId -> service group
    private final List<String> urges = new CopyOnWriteArrayList<>();               // "groupId ownerImId -> memberImId"

    private ImRoutes(LocalBackend backend, Users users) {
        this.backend = backend;
        this.users = users;
        try (InputStream in = ImRoutes.class.getResourceAsStream("/backend/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("im");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("sysMsgs")) sysMsgs.add(e.getAsJsonObject().deepCopy());
    }

    /** Puts the chat-module routes into backend's route map. */
    static void register(LocalBackend backend, Router router, Users users) {
        ImRoutes im = new ImRoutes(backend, users);
        BY_BACKEND.put(backend, im);
        router.route("GET", API + "sysMsg/list", im::sysMsgList);
        router.route("POST", API + "sysMsg/read", im::sysMsgRead);
        router.route("POST", API + "incomeCustomer", im::incomeCustomer);
        router.route("GET", API + "urgeReply/memberList", im::urgeMembers);
        router.route("POST", API + "urgeReply", im::urgeReply);
        router.route("GET", API + "studioQuoteInfoByDetail", im::quoteInfo);
        router.route("GET", API + "groupAccountDetail", im::groupAccountDetail);
        router.route("GET", API + "dailySchedule", im::dailySchedule);
        router.route("GET", "/im-server/v1/sync", im::chatSync);
    }

    /** A member's avatar (key im/avatar/<imId>.png under /oss/): one picture for everyone; null for other keys. */
    static byte[] avatar(String key) throws IOException {
        if (!key.startsWith(AVATARS) || !key.endsWith(".png")) return null;
        try (InputStream in = ImRoutes.class.getResourceAsStream("/backend/avatar.png")) {
            return in.readAllBytes();
        }
    }

    /** The chat-module state of a running backend (for tests). */
    public static ImRoutes of(LocalBackend backend) {
        return BY_BACKEND.get(backend);
    }

    /** Urges sent, oldest first: "groupId ownerImId -> memberImId". */
    public List<String> urges() {
        return new ArrayList<>(urges);
    }

    /** Whether system message id has been read. */
    public boolean isRead(long id) {
        for (JsonObject m : sysMsgs) {
            if (String.valueOf(id).equals(str(m, "id"))) return m.get("readStatus").getAsInt() != 0;
        }
        throw new IllegalArgumentException("no message " + id);
    }

    private static LocalBackend.Fail fail(String code, String message) {
        return new LocalBackend.Fail(code, message);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The seeded group; 404 when unknown. */
    private JsonObject group(String groupId) throws LocalBackend.Fail {
        LocalBackend.Req.need(groupId, "groupId");
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            if (groupId.equals(str(e.getAsJsonObject(), "groupId"))) return e.getAsJsonObject();
        }
        throw fail(LocalBackend.NOT_FOUND, "群不存在");
    }

    private static JsonObject member(JsonObject group, String imId) {
        for (JsonElement e : group.getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("imId").getAsString().equals(imId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The caller's account, which must be a member of the group. */
    private LocalBackend.Account memberOf(LocalBackend.Req r, JsonObject group) throws LocalBackend.Fail {
        LocalBackend.Account a = users.user(r);
        if (member(group, a.imId) == null) throw fail(LocalBackend.FORBIDDEN, "您不是该群成员");
        return a;
    }

    // ---- the chat service's side ----

    /**
     * What the chat service holds for a user signed in with its imId (userId) and the imToken the backend issued
     * (userSig): {profile, groups: [{groupID, groupName, custom, members: [{userID, nickName, faceUrl}],
     * messages: [{sender, text, timestamp}]}]}: the seeded groups it is a member of and its customer-service chats.
     */
    private Object chatSync(LocalBackend.Req r) throws LocalBackend.Fail {
        String imId = LocalBackend.Req.need(r.param("userId"), "userId");
        LocalBackend.Account a = null;
        for (LocalBackend.Account x : backend.seed.accounts) {
            if (imId.equals(x.imId) && x.imToken != null && x.imToken.equals(r.param("userSig"))) a = x;
        }
        if (a == null) throw fail(LocalBackend.FORBIDDEN, "userSig 无效");
        JsonObject out = new JsonObject();
        out.add("profile", chatUser(a.imId, a.imName));
        JsonArray groups = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (member(g, a.imId) == null) continue;
            JsonObject x = new JsonObject();
            x.addProperty("groupID", str(g, "groupId"));
            x.addProperty("groupName", str(g, "name"));
            x.add("custom", g.has("custom") ? g.get("custom") : new JsonObject());
            JsonArray members = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("members")) members.add(chatUser(str(m.getAsJsonObject(), "imId"), str(m.getAsJsonObject(), "name")));
            x.add("members", members);
            JsonArray messages = new JsonArray();
            for (JsonElement m : g.has("messages") ? g.getAsJsonArray("messages") : new JsonArray()) messages.add(chatMessage(str(m.getAsJsonObject(), "sender"), str(m.getAsJsonObject(), "text"), str(m.getAsJsonObject(), "time")));
            x.add("messages", messages);
            groups.add(x);
        }
        List<String> service = new ArrayList<>();
        if (customerGroups.containsKey(a.providerId)) service.add(customerGroups.get(a.providerId));
        for (Map.Entry<String, JsonObject> e : backend.assistantGroups.entrySet()) {
            if (e.getKey().startsWith(a.providerId + " ")) service.add(str(e.getValue(), "groupId"));
        }
        JsonObject assistant = seed.getAsJsonObject("assistant");
        for (String id : service) {
            JsonObject x = new JsonObject();
            x.addProperty("groupID", id);
            x.addProperty("groupName", str(assistant, "name"));
            x.add("custom", new JsonObject());
            JsonArray members = new JsonArray();
            members.add(chatUser(a.imId, a.imName));
            members.add(chatUser(str(assistant, "imId"), str(assistant, "name")));
            x.add("members", members);
            JsonArray messages = new JsonArray();
            messages.add(chatMessage(str(assistant, "imId"), str(assistant, "greeting"), null));
            x.add("messages", messages);
            groups.add(x);
        }
        out.add("groups", groups);
        return out;
    }

    private JsonObject chatUser(String imId, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("userID", imId);
        u.addProperty("nickName", name);
        u.addProperty("faceUrl", backend.url() + LocalBackend.OSS_PATH.substring(1) + "/" + AVATARS + imId + ".png");
        return u;
    }

    /** A text message; time "yyyy-MM-dd HH:mm:ss" (null: now) as seconds since the epoch. */
    private static JsonObject chatMessage(String sender, String text, String time) {
        JsonObject m = new JsonObject();
        m.addProperty("sender", sender);
        m.addProperty("text", text);
        m.addProperty("timestamp", time == null ? System.currentTimeMillis() / 1000
                : java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
        return m;
    }

    // ---- system messages ----

    /** The caller's messages of the given types, newest first, pageSize of them from offset: {list}. */
    private Object sysMsgList(LocalBackend.Req r) throws LocalBackend.Fail {
        LocalBackend.Account a = users.user(r);
        if (!a.imId.equals(r.param("imId"))) throw fail(LocalBackend.FORBIDDEN, "只能查看本人的消息");
        List<String> types = Arrays.asList(LocalBackend.Req.need(r.param("types"), "types").split(","));
        int offset, size;
        try {
            offset = Integer.parseInt(LocalBackend.Req.need(r.param("offset"), "offset"));
            size = Integer.parseInt(LocalBackend.Req.need(r.param("pageSize"), "pageSize"));
        } catch (NumberFormatException e) {
            throw fail(LocalBackend.BAD_REQUEST, "offset 或 pageSize 不是数字");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : sysMsgs) {
            if (a.imId.equals(str(m, "imId")) && types.contains(str(m, "msgType"))) mine.add(m);
        }
        mine.sort(Comparator.comparing((JsonObject m) -> str(m, "createTime")).reversed());
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(mine.size(), offset + size); i++) list.add(mine.get(i));
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** Marks one of the caller's messages read. */
    private Object sysMsgRead(LocalBackend.Req r) throws LocalBackend.Fail {
        LocalBackend.Account a = users.user(r);
        String id = LocalBackend.Req.need(r.param("id"), "id");
        for (JsonObject m : sysMsgs) {
            if (id.equals(str(m, "id")) && a.imId.equals(str(m, "imId"))) {
                m.addProperty("readStatus", 1);
                return true;
            }
        }
        throw fail(LocalBackend.NOT_FOUND, "消息不存在");
    }

    /** The caller's customer-service group: made on the first call, the same one after. */
    private Object incomeCustomer(LocalBackend.Req r) throws LocalBackend.Fail {
        LocalBackend.Account a = users.user(r);
        if (!"PROVIDER_CUSTOMER_SERVICE".equals(r.body("groupCategory"))) throw fail(LocalBackend.BAD_REQUEST, "不支持的分组");
        JsonObject out = new JsonObject();
        out.addProperty("groupId", customerGroups.computeIfAbsent(a.providerId, id -> "cs_" + id));
        return out;
    }

    // ---- urging a reply ----

    /** The group's other members, whom the caller may urge. */
    private Object urgeMembers(LocalBackend.Req r) throws LocalBackend.Fail {
        JsonObject g = group(r.param("groupId"));
        LocalBackend.Account a = memberOf(r, g);
        JsonArray out = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("imId").getAsString().equals(a.imId)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("memberImId", str(m, "imId"));
            x.addProperty("memberName", str(m, "name"));
            x.addProperty("groupAvatar", str(m, "avatar"));
            out.add(x);
        }
        return out;
    }

    /** The caller urges another member of the group (toImId) to reply: recorded. */
    private Object urgeReply(LocalBackend.Req r) throws LocalBackend.Fail {
        JsonObject g = group(r.body("toImId"));
        LocalBackend.Account a = memberOf(r, g);
        String target = LocalBackend.Req.need(r.body("memberImId"), "memberImId");
        if (!a.imId.equals(r.body("ownerImId"))) throw fail(LocalBackend.FORBIDDEN, "只能以本人身份催回复");
        if (member(g, target) == null || target.equals(a.imId)) throw fail(LocalBackend.BAD_REQUEST, "该成员不在群内");
        urges.add(str(g, "groupId") + " " + a.imId + " -> " + target);
        return true;
    }

    // ---- cards and schedule ----

    /** The studio's quote of the order (deliverInfoNo). */
    private Object quoteInfo(LocalBackend.Req r) throws LocalBackend.Fail {
        users.user(r);
        String no = LocalBackend.Req.need(r.param("deliverInfoNo"), "deliverInfoNo");
        for (JsonElement e : seed.getAsJsonArray("quotes")) {
            if (no.equals(str(e.getAsJsonObject(), "deliverInfoNo"))) return e;
        }
        throw fail(LocalBackend.NOT_FOUND, "报价单不存在");
    }

    /** A member's account card in the group, seen by a member (loginImId). */
    private Object groupAccountDetail(LocalBackend.Req r) throws LocalBackend.Fail {
        JsonObject g = group(r.param("groupId"));
        LocalBackend.Account a = memberOf(r, g);
        if (!a.imId.equals(r.param("loginImId"))) throw fail(LocalBackend.FORBIDDEN, "只能以本人身份查看");
        JsonObject m = member(g, LocalBackend.Req.need(r.param("imId"), "imId"));
        if (m == null) throw fail(LocalBackend.NOT_FOUND, "该成员不在群内");
        JsonObject out = m.has("account") ? m.getAsJsonObject("account").deepCopy() : new JsonObject();
        out.addProperty("imId", str(m, "imId"));
        out.addProperty("imName", str(m, "name"));
        out.addProperty("imAvatar", str(m, "avatar"));
        return out;
    }

    /** The group's drivers' trips of the day; empty when none. */
    private Object dailySchedule(LocalBackend.Req r) throws LocalBackend.Fail {
        JsonObject g = group(r.param("groupId"));
        LocalBackend.Account a = memberOf(r, g);
        if (!a.imId.equals(r.param("imId"))) throw fail(LocalBackend.FORBIDDEN, "只能以本人身份查看");
        return g.has("schedule") ? g.getAsJsonArray("schedule") : new JsonArray();
    }
}
