// Stand-in for TIMCommon's message bean (Tencent chat UI kit, not served): a message as the chat page shows it.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    /** Called by the kit before onProcessMessage. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMsgID();
    }

    public String getGroupId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getGroupID();
    }

    /** The other party of a one-to-one message. */
    public String getUserId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getUserID();
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    /** The sender's nickname, their id when they have none. */
    public String getNickName() {
        if (v2TIMMessage == null) return null;
        String nick = v2TIMMessage.getNickName();
        return nick == null || nick.isEmpty() ? v2TIMMessage.getSender() : nick;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public boolean isGroup() {
        return getGroupId() != null;
    }

    public long getMsgSeq() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getSeq();
    }

    /** Seconds since the epoch. */
    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }

    /** Text used where onGetDisplayString gives none (conversation list). */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Short text of the message (conversation list, search). */
    public abstract String onGetDisplayString();

    /** Reads the message's content into the bean. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /** The bean of a reply that quotes this message; null when it cannot be quoted. */
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }
}
