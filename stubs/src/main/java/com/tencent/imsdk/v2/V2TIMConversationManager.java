// Stand-in for the Tencent IM SDK (not served at a usable version): the signed-in user's conversations (in memory).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** conversationID: "c2c_" + userID or "group_" + groupID. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        V2TIMConversation c = null;
        boolean loggedIn;
        synchronized (im.lock) {
            loggedIn = im.loginUser != null;
            if (loggedIn && conversationID != null) c = im.conversation(im.loginUser, conversationID);
        }
        if (!loggedIn) V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else if (c == null) V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "conversation not found");
        else V2TIMManager.succeed(callback, c);
    }

    /** Most recent first; nextSeq is the index to continue from (0 for the first page). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversation> all = null;
        synchronized (im.lock) {
            if (im.loginUser != null) all = im.conversations(im.loginUser);
        }
        if (all == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Here nextSeq is a list index, while the SDK takes the cursor from the previous result:
        // nextSeq 20 and count 10 over 25 conversations give items 20 to 24, next 25, finished.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
        V2TIMManager.succeed(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        Long total = null;
        synchronized (im.lock) {
            if (im.loginUser != null) total = im.totalUnread(im.loginUser);
        }
        if (total == null) V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        else V2TIMManager.succeed(callback, total);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        List<V2TIMConversationListener> listeners = V2TIMManager.getInstance().conversationListeners;
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }
}
