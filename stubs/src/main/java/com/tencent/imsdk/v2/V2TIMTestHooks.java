// Stand-in only (no such class in the Tencent IM SDK): what the real service does on its own side - users and
// groups set up on the server, messages from other users, its system notices, group field changes, conversation marks, kick-off and
// signature expiry - triggered by tests, plus the records of the call and live stand-ins. reset() between tests.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class V2TIMTestHooks {
    /** One call placed through TUICallKit (no media). */
    public static final class CallRecord {
        public final List<String> userIDs;
        public final String mediaType;
        public final String groupID;
        public final int timeout;

        public CallRecord(List<String> userIDs, String mediaType, String groupID, int timeout) {
            this.userIDs = Collections.unmodifiableList(new ArrayList<>(userIDs));
            this.mediaType = mediaType;
            this.groupID = groupID;
            this.timeout = timeout;
        }
    }

    /** Calls placed, oldest first. */
    public static final List<CallRecord> calls = new CopyOnWriteArrayList<>();
    /** Live rooms started through VideoLiveKit (the live list shows them). */
    public static final List<String> liveRooms = new CopyOnWriteArrayList<>();
    /** Live rooms joined through VideoLiveKit. */
    public static final List<String> joinedLiveRooms = new CopyOnWriteArrayList<>();

    private V2TIMTestHooks() {
    }

    /** Forgets everything: users, groups, messages, sign-in, listeners, records. */
    public static void reset() {
        V2TIMManager.getInstance().reset();
        calls.clear();
        liveRooms.clear();
        joinedLiveRooms.clear();
    }

    /** Adds or updates a user's profile. */
    public static void addUser(String userID, String nickName, String faceUrl) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            im.users.put(userID, new V2TIMUserFullInfo(userID, nickName, faceUrl));
        }
    }

    /** Creates a group (in place of one fetched from the server under that id, and its messages); the first member is the owner. */
    public static boolean addGroup(String groupID, String groupType, String groupName, String... memberIDs) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            im.groups.remove(groupID);
            im.threads.remove("group_" + groupID);
            for (java.util.Map<String, Integer> counts : im.unread.values()) counts.remove("group_" + groupID);
        }
        return im.addGroup(groupID, groupType, groupName, Arrays.asList(memberIDs)) == 0;
    }

    /** Sets a group custom field (UTF-8) and tells the group listeners (change type 6, key, value). */
    public static void setGroupCustomInfo(String groupID, String key, String value) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            V2TIMManager.Group g = im.groups.get(groupID);
            if (g == null) throw new IllegalArgumentException("no group " + groupID);
            g.info.getCustomInfo().put(key, value.getBytes(StandardCharsets.UTF_8));
        }
        im.notifyGroupChanged(groupID, Collections.singletonList(
                new V2TIMGroupChangeInfo(V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM, key, value)));
    }

    /** The server sends a system notice (custom data, UTF-8) to the group's members: the group listeners are told. */
    public static void receiveRESTCustomData(String groupID, String data) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            V2TIMManager.Group g = im.groups.get(groupID);
            if (im.loginUser == null || g == null || !g.members.containsKey(im.loginUser)) return;
        }
        V2TIMManager.runOnMain(() -> {
            for (V2TIMGroupListener l : im.groupListeners) l.onReceiveRESTCustomData(groupID, data.getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * Another user sends a message (made with the message manager's create* methods) to userID (C2C) or to
     * groupID. Returns 0, or the SDK error code (unknown group, sender not a member).
     */
    public static int receiveMessage(String senderID, String userID, String groupID, V2TIMMessage message) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            im.registerUser(senderID);
        }
        return im.deliver(senderID, userID, groupID, message);
    }

    /** Adds a mark (bit flag) to ownerID's conversation, e.g. "group_" + groupID. */
    public static void markConversation(String ownerID, String conversationID, long mark) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            List<Long> marks = im.marks.computeIfAbsent(ownerID, k -> new java.util.HashMap<>())
                    .computeIfAbsent(conversationID, k -> new ArrayList<>());
            if (!marks.contains(mark)) marks.add(mark);
        }
    }

    /** Puts ownerID's conversation (e.g. "group_" + groupID) in the conversation group groupName. */
    public static void addConversationToGroup(String ownerID, String groupName, String conversationID) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            List<String> names = im.conversationGroups.computeIfAbsent(ownerID, k -> new java.util.HashMap<>())
                    .computeIfAbsent(conversationID, k -> new ArrayList<>());
            if (!names.contains(groupName)) names.add(groupName);
        }
    }

    /** The account signed in elsewhere: signs out and calls onKickedOffline. */
    public static void kickOffline() {
        if (signOut()) {
            V2TIMManager.runOnMain(() -> {
                for (V2TIMSDKListener l : V2TIMManager.getInstance().sdkListeners) l.onKickedOffline();
            });
        }
    }

    /** The user signature expired: signs out and calls onUserSigExpired. */
    public static void expireUserSig() {
        if (signOut()) {
            V2TIMManager.runOnMain(() -> {
                for (V2TIMSDKListener l : V2TIMManager.getInstance().sdkListeners) l.onUserSigExpired();
            });
        }
    }

    private static boolean signOut() {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            if (im.loginUser == null) return false;
            im.loginUser = null;
            return true;
        }
    }
}
