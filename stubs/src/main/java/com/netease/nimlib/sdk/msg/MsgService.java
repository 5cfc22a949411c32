// Stand-in for the NetEase NIM SDK (not served at a usable version): the messages of each session, kept in memory; sending stores the message and tells the observers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A class here, while the NIM SDK's MsgService is an interface reached through
 * NIMClient.getService; receive, messages, sessionKey and attachmentParser exist only in this
 * stub.
 */
public class MsgService {
    private final Map<String, List<IMMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private MsgAttachmentParser parser;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** The parser the app registered (reads received custom attachments). */
    public MsgAttachmentParser attachmentParser() {
        return parser;
    }

    /** Sends: succeeds while signed in (code 200), else fails with 1000; either way the message is stored. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        AuthService auth = NIMClient.getService(AuthService.class);
        boolean ok = NIMClient.getStatus() == StatusCode.LOGINED;
        message.setFromAccount(auth.account());
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(ok ? MsgStatusEnum.success : MsgStatusEnum.fail);
        store(message, true);
        return InvocationFuture.of(ok ? 200 : 1000, null);
    }

    public void saveMessageToLocal(IMMessage message, boolean notify) {
        if (message.getFromAccount() == null) {
            message.setFromAccount(NIMClient.getService(AuthService.class).account());
        }
        store(message, notify);
    }

    public void saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.setTime(time);
        saveMessageToLocal(message, notify);
    }

    /** Stores a message received from the other side. */
    public void receive(IMMessage message) {
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        store(message, true);
    }

    public void deleteChattingHistory(IMMessage message) {
        List<IMMessage> list = sessions.get(key(message));
        if (list != null) {
            list.remove(message);
        }
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.of(200, new ArrayList<>(recents.values()));
    }

    public void deleteRecentContact(RecentContact contact) {
        recents.values().remove(contact);
    }

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after it, oldest first when asc. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : messages(key(anchor))) {
            boolean older = anchor.getTime() == 0 || m.getTime() < anchor.getTime();
            if (direction == QueryDirectionEnum.QUERY_OLD ? older : m.getTime() > anchor.getTime()) {
                found.add(m);
            }
        }
        if (direction == QueryDirectionEnum.QUERY_OLD && found.size() > limit) {
            found = new ArrayList<>(found.subList(found.size() - limit, found.size()));
        } else if (found.size() > limit) {
            found = new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            java.util.Collections.reverse(found);
        }
        return InvocationFuture.of(200, found);
    }

    /** The stored messages of a session (key from sessionKey), in time order. */
    public List<IMMessage> messages(String sessionKey) {
        List<IMMessage> list = sessions.get(sessionKey);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static String sessionKey(String sessionId, Object sessionType) {
        return sessionType + "/" + sessionId;
    }

    private static String key(IMMessage m) {
        return sessionKey(m.getSessionId(), m.getSessionType());
    }

    private void store(IMMessage message, boolean notify) {
        List<IMMessage> list = sessions.get(key(message));
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key(message), list);
        }
        list.remove(message);
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > message.getTime()) {
            i--;
        }
        list.add(i, message);
        RecentContact contact = recents.get(key(message));
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
            recents.put(key(message), contact);
        }
        boolean counts = message.getDirect() == MsgDirectionEnum.In
                && (message.getConfig() == null || message.getConfig().enableUnreadCount);
        contact.update(message, counts);
        if (notify) {
            NIMClient.getService(MsgServiceObserve.class).notify(message, contact);
        }
    }
}
