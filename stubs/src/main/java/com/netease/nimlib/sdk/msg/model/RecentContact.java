// Stand-in for the NetEase NIM SDK (not served at a usable version): a session with its latest message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage last;
    private int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes a newer message of the session; a received one that counts adds to the unread count. */
    public void update(IMMessage message, boolean unread) {
        last = message;
        if (unread) {
            unreadCount++;
        }
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public MsgAttachment getAttachment() {
        return last == null ? null : last.getAttachment();
    }

    public String getFromAccount() {
        return last == null ? null : last.getFromAccount();
    }

    public String getRecentMessageId() {
        return last == null ? null : last.getUuid();
    }

    public long getTime() {
        return last == null ? 0 : last.getTime();
    }

    public MsgTypeEnum getMsgType() {
        return last == null ? null : last.getMsgType();
    }
}
