// Stand-in for the Tencent IM SDK (not served at a usable version): sign-in, users, groups, conversations and
// messages held in memory, what the chat service holds for the user fetched from its server (V2TIMServer) at sign-in;
// callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    static class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final Map<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
    }

    final Object lock = new Object();
    Context context;
    String loginUser;
    String loginSig;
    final Map<String, V2TIMUserFullInfo> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    /** "group_<id>" or "c2c_<a>|<b>" (ids sorted) -> messages, oldest first. */
    final Map<String, List<V2TIMMessage>> threads = new HashMap<>();
    /** user -> conversation id -> unread count. */
    final Map<String, Map<String, Integer>> unread = new HashMap<>();
    /** user -> conversation id -> marks. */
    final Map<String, Map<String, List<Long>>> marks = new HashMap<>();
    /** user -> conversation id -> conversation group names. */
    final Map<String, Map<String, List<String>>> conversationGroups = new HashMap<>();
    /** user -> conversation id -> order key (higher = more recent). */
    final Map<String, Map<String, Long>> orderKeys = new HashMap<>();
    long clock;

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /**
     * The sdkAppID and config arguments are ignored, the method always returns true, and
     * onConnectSuccess is reported straight away. The SDK connects to its service first and can
     * report onConnecting or onConnectFailed.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (lock) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        runOnMain(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /**
     * Any non-empty userID/userSig pair signs in (after initSDK); an unknown user is registered. With a server
     * (V2TIMServer) the user's profile, groups, members and messages are fetched from it first, and a signature it
     * refuses fails the sign-in.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        boolean initialized;
        synchronized (lock) {
            initialized = context != null;
        }
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
            return;
        }
        if (isEmpty(userID) || isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "invalid userID or userSig");
            return;
        }
        // Without a server no signature is checked at all. The SDK refuses a UserSig that does not
        // verify against the app's key.
        if (V2TIMServer.url() == null) {
            signedIn(userID, userSig, null, callback);
            return;
        }
        new Thread(() -> {
            try {
                signedIn(userID, userSig, V2TIMServer.sync(userID, userSig), callback);
            } catch (V2TIMServer.Refused e) {
                fail(callback, e.code, e.getMessage());
            }
        }, "im-login").start();
    }

    private void signedIn(String userID, String userSig, org.json.JSONObject data, V2TIMCallback callback) {
        long total;
        synchronized (lock) {
            if (data != null) V2TIMServer.load(this, data);
            registerUser(userID);
            loginUser = userID;
            loginSig = userSig;
            total = totalUnread(userID);
        }
        runOnMain(() -> {
            if (callback != null) callback.onSuccess();
            for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(total);
        });
    }

    /** Runs next (on the main thread) once the groups are in the store: groups the server made since are fetched first. */
    void withGroups(List<String> groupIDs, Runnable next) {
        String user, sig;
        boolean known = true;
        synchronized (lock) {
            user = loginUser;
            sig = loginSig;
            if (groupIDs != null) for (String id : groupIDs) known &= id == null || groups.containsKey(id);
        }
        if (known || user == null || V2TIMServer.url() == null) {
            runOnMain(next);
            return;
        }
        new Thread(() -> {
            try {
                V2TIMServer.load(this, V2TIMServer.sync(user, sig));
            } catch (V2TIMServer.Refused e) {
                // the groups stay unknown
            }
            runOnMain(next);
        }, "im-sync").start();
    }

    public void logout(V2TIMCallback callback) {
        synchronized (lock) {
            loginUser = null;
        }
        runOnMain(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    /** The signed-in user's id, null when signed out. */
    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    /**
     * Only profiles already in the store are returned, and ids with none are dropped from the
     * result. The SDK fetches the profiles from its service.
     */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (lock) {
            if (userIDList != null) {
                for (String id : userIDList) {
                    V2TIMUserFullInfo info = users.get(id);
                    if (info != null) result.add(info);
                }
            }
        }
        succeed(callback, result);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    // ---- the store (package-private) ----

    V2TIMUserFullInfo user(String userID) {
        synchronized (lock) {
            return userID == null ? null : users.get(userID);
        }
    }

    void registerUser(String userID) {
        if (!users.containsKey(userID)) users.put(userID, new V2TIMUserFullInfo(userID, null, null));
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String c2cThread(String a, String b) {
        return a.compareTo(b) <= 0 ? "c2c_" + a + "|" + b : "c2c_" + b + "|" + a;
    }

    /** Creates a group with the given members (the first is the owner) and tells the signed-in member. */
    int addGroup(String groupID, String groupType, String groupName, List<String> memberIDs) {
        V2TIMConversation created = null;
        synchronized (lock) {
            if (groups.containsKey(groupID)) return ERR_GROUP_ID_IN_USE;
            Group g = new Group();
            g.info.setGroupID(groupID);
            g.info.setGroupType(isEmpty(groupType) ? "Work" : groupType);
            g.info.setGroupName(isEmpty(groupName) ? groupID : groupName);
            long now = System.currentTimeMillis() / 1000;
            for (String id : new LinkedHashSet<>(memberIDs)) {
                registerUser(id);
                V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
                m.userID = id;
                m.joinTime = now;
                m.role = g.members.isEmpty() ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                        : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
                g.members.put(id, m);
            }
            g.info.setOwner(memberIDs.isEmpty() ? null : memberIDs.get(0));
            groups.put(groupID, g);
            String conversationID = "group_" + groupID;
            for (String id : g.members.keySet()) touch(id, conversationID);
            if (loginUser != null && g.members.containsKey(loginUser)) created = conversation(loginUser, conversationID);
        }
        if (created != null) {
            List<V2TIMConversation> list = Collections.singletonList(created);
            runOnMain(() -> {
                for (V2TIMConversationListener l : conversationListeners) l.onNewConversation(list);
            });
        }
        return 0;
    }

    private void touch(String userID, String conversationID) {
        map(orderKeys, userID).put(conversationID, ++clock);
    }

    private static <V> Map<String, V> map(Map<String, Map<String, V>> outer, String key) {
        Map<String, V> m = outer.get(key);
        if (m == null) {
            m = new HashMap<>();
            outer.put(key, m);
        }
        return m;
    }

    /**
     * Stores a message from sender to a user (C2C) or a group, updates conversations and unread counts,
     * and tells the signed-in user's listeners. Returns 0 or an error code.
     */
    int deliver(String sender, String userID, String groupID, V2TIMMessage msg) {
        boolean newConversation;
        V2TIMConversation changed;
        long total;
        String login;
        synchronized (lock) {
            Set<String> participants = new LinkedHashSet<>();
            String thread;
            if (!isEmpty(groupID)) {
                Group g = groups.get(groupID);
                if (g == null) return ERR_GROUP_NOT_FOUND;
                if (!g.members.containsKey(sender)) return ERR_NOT_GROUP_MEMBER;
                participants.addAll(g.members.keySet());
                thread = "group_" + groupID;
                msg.groupID = groupID;
                msg.userID = null;
            } else if (!isEmpty(userID)) {
                registerUser(userID);
                participants.add(sender);
                participants.add(userID);
                thread = c2cThread(sender, userID);
                msg.groupID = null;
                msg.userID = userID;
            } else {
                return ERR_INVALID_PARAMETERS;
            }
            List<V2TIMMessage> messages = threads.get(thread);
            if (messages == null) {
                messages = new ArrayList<>();
                threads.put(thread, messages);
            }
            msg.sender = sender;
            msg.msgID = sender + "-" + (++clock);
            msg.seq = messages.size() + 1;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            messages.add(msg);
            newConversation = groupID == null && messages.size() == 1;
            for (String p : participants) {
                String conversationID = conversationIdOf(p, msg);
                touch(p, conversationID);
                if (!p.equals(sender)) {
                    Map<String, Integer> counts = map(unread, p);
                    Integer n = counts.get(conversationID);
                    counts.put(conversationID, n == null ? 1 : n + 1);
                }
            }
            login = loginUser;
            if (login == null || !participants.contains(login)) return 0;
            changed = conversation(login, conversationIdOf(login, msg));
            total = totalUnread(login);
        }
        boolean incoming = !sender.equals(login);
        List<V2TIMConversation> list = Collections.singletonList(changed);
        runOnMain(() -> {
            if (incoming) for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(msg);
            for (V2TIMConversationListener l : conversationListeners) {
                if (newConversation) l.onNewConversation(list);
                else l.onConversationChanged(list);
                if (incoming) l.onTotalUnreadMessageCountChanged(total);
            }
        });
        return 0;
    }

    String conversationIdOf(String viewer, V2TIMMessage msg) {
        if (msg.groupID != null) return "group_" + msg.groupID;
        return "c2c_" + (viewer.equals(msg.sender) ? msg.userID : msg.sender);
    }

    /** Clears the signed-in user's unread count of a conversation. */
    void markRead(String conversationID) {
        V2TIMConversation changed;
        long total;
        synchronized (lock) {
            if (loginUser == null) return;
            Integer n = map(unread, loginUser).remove(conversationID);
            if (n == null || n == 0) return;
            changed = conversation(loginUser, conversationID);
            total = totalUnread(loginUser);
        }
        List<V2TIMConversation> list = Collections.singletonList(changed);
        runOnMain(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onConversationChanged(list);
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    long totalUnread(String userID) {
        long total = 0;
        Map<String, Integer> counts = unread.get(userID);
        if (counts != null) for (Integer n : counts.values()) total += n;
        return total;
    }

    /** The conversation as userID sees it, null when it has none with that id. Call under lock. */
    V2TIMConversation conversation(String userID, String conversationID) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conversationID;
        List<V2TIMMessage> messages;
        if (conversationID.startsWith("group_")) {
            String groupID = conversationID.substring("group_".length());
            Group g = groups.get(groupID);
            if (g == null || !g.members.containsKey(userID)) return null;
            c.type = V2TIMConversation.V2TIM_GROUP;
            c.groupID = groupID;
            c.groupType = g.info.getGroupType();
            c.showName = g.info.getGroupName();
            c.faceUrl = g.info.getFaceUrl();
            messages = threads.get(conversationID);
        } else if (conversationID.startsWith("c2c_")) {
            String peer = conversationID.substring("c2c_".length());
            messages = threads.get(c2cThread(userID, peer));
            if (messages == null || messages.isEmpty()) return null;
            V2TIMUserFullInfo info = users.get(peer);
            c.type = V2TIMConversation.V2TIM_C2C;
            c.userID = peer;
            // The peer's name falls back from nickname to user id, and no friend remark is
            // considered. The SDK shows a friend remark ahead of the nickname.
            c.showName = info == null || isEmpty(info.getNickName()) ? peer : info.getNickName();
            c.faceUrl = info == null ? null : info.getFaceUrl();
        } else {
            return null;
        }
        c.lastMessage = messages == null || messages.isEmpty() ? null : messages.get(messages.size() - 1);
        Integer n = map(unread, userID).get(conversationID);
        c.unreadCount = n == null ? 0 : n;
        List<Long> m = map(marks, userID).get(conversationID);
        c.markList = m == null ? new ArrayList<>() : new ArrayList<>(m);
        List<String> cg = map(conversationGroups, userID).get(conversationID);
        c.conversationGroupList = cg == null ? new ArrayList<>() : new ArrayList<>(cg);
        Long key = map(orderKeys, userID).get(conversationID);
        c.orderKey = key == null ? 0 : key;
        return c;
    }

    /** The user's conversations, most recent first. Call under lock. */
    List<V2TIMConversation> conversations(String userID) {
        Set<String> ids = new LinkedHashSet<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(userID)) ids.add("group_" + g.info.getGroupID());
        }
        String prefix = "c2c_";
        for (Map.Entry<String, List<V2TIMMessage>> e : threads.entrySet()) {
            if (!e.getKey().startsWith(prefix) || e.getValue().isEmpty()) continue;
            String[] pair = e.getKey().substring(prefix.length()).split("\\|", 2);
            if (pair[0].equals(userID)) ids.add(prefix + pair[1]);
            else if (pair[1].equals(userID)) ids.add(prefix + pair[0]);
        }
        List<V2TIMConversation> list = new ArrayList<>();
        for (String id : ids) {
            V2TIMConversation c = conversation(userID, id);
            if (c != null) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    /** Tells the group listeners (when the signed-in user is a member) that group fields changed. */
    void notifyGroupChanged(String groupID, List<V2TIMGroupChangeInfo> changes) {
        synchronized (lock) {
            Group g = groups.get(groupID);
            if (loginUser == null || g == null || !g.members.containsKey(loginUser)) return;
        }
        runOnMain(() -> {
            for (V2TIMGroupListener l : groupListeners) l.onGroupInfoChanged(groupID, changes);
        });
    }

    void reset() {
        synchronized (lock) {
            loginUser = null;
            users.clear();
            groups.clear();
            threads.clear();
            unread.clear();
            marks.clear();
            conversationGroups.clear();
            orderKeys.clear();
            clock = 0;
        }
        sdkListeners.clear();
        groupListeners.clear();
        msgListeners.clear();
        conversationListeners.clear();
    }

    // ---- callbacks on the main thread ----

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) runOnMain(() -> callback.onError(code, desc));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) runOnMain(() -> callback.onError(code, desc));
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) runOnMain(() -> callback.onSuccess(value));
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) runOnMain(callback::onSuccess);
    }
}
