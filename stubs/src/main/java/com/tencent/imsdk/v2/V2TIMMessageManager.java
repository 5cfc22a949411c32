// Stand-in for the Tencent IM SDK (not served at a usable version): creates, sends and reads messages (in memory).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data, null, null), null);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, null, null, new V2TIMLocationElem(desc, longitude, latitude));
    }

    /**
     * Sends as the signed-in user to receiver (C2C) or groupID (group); the message is stored, the
     * conversations updated and the listeners told. Priority, online-only and push info change nothing here.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String sender = im.getLoginUser();
        int code;
        if (sender == null) code = V2TIMManager.ERR_SDK_NOT_LOGGED_IN;
        else if (message == null || message.msgID != null) code = V2TIMManager.ERR_INVALID_PARAMETERS;
        else code = im.deliver(sender, receiver, groupID, message);
        if (code != 0) {
            if (message != null && message.msgID == null) message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, code, code == V2TIMManager.ERR_SDK_NOT_LOGGED_IN ? "not logged in"
                    : code == V2TIMManager.ERR_GROUP_NOT_FOUND ? "group not found"
                    : code == V2TIMManager.ERR_NOT_GROUP_MEMBER ? "not a group member" : "invalid parameters");
            return null;
        }
        if (callback != null) {
            V2TIMManager.runOnMain(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return message.msgID;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        List<V2TIMAdvancedMsgListener> listeners = V2TIMManager.getInstance().msgListeners;
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }

    /** Up to count messages with the user, newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String login = im.getLoginUser();
        if (login == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        history(V2TIMManager.c2cThread(login, userID == null ? "" : userID), count, lastMsg, callback);
    }

    /** Up to count messages of the group, newest first, older than lastMsg when given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().withGroups(java.util.Collections.singletonList(groupID), () -> groupHistory(groupID, count, lastMsg, callback));
    }

    private void groupHistory(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String login = im.getLoginUser();
        if (login == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.Group g;
        synchronized (im.lock) {
            g = im.groups.get(groupID);
        }
        if (g == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        synchronized (im.lock) {
            if (!g.members.containsKey(login)) g = null;
        }
        if (g == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_GROUP_MEMBER, "not a group member");
            return;
        }
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String thread, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (im.lock) {
            List<V2TIMMessage> messages = im.threads.get(thread);
            if (messages != null) {
                int end = messages.size();
                if (lastMsg != null) {
                    // V2TIMMessage does not override equals, so only the very instance held in the
                    // thread is found; a lastMsg not in this thread is ignored and paging starts
                    // again from the newest message, whereas the SDK pages from lastMsg's place in
                    // the conversation.
                    int at = messages.indexOf(lastMsg);
                    if (at >= 0) end = at;
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(messages.get(i));
            }
        }
        V2TIMManager.succeed(callback, result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        // The callback always gets success here, with no check that a user is signed in; the SDK
        // fails such calls with a not-logged-in error.
        V2TIMManager.getInstance().markRead("c2c_" + userID);
        V2TIMManager.succeed(callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        // As for C2C, success is reported without any sign-in or group-membership check.
        V2TIMManager.getInstance().markRead("group_" + groupID);
        V2TIMManager.succeed(callback);
    }
}
