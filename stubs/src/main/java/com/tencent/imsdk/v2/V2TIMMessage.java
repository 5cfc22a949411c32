// Stand-in for the Tencent IM SDK (not served at a usable version): a message, filled in by sendMessage.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    final int elemType;
    final V2TIMTextElem textElem;
    final V2TIMCustomElem customElem;
    final V2TIMLocationElem locationElem;
    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;

    V2TIMMessage(int elemType, V2TIMTextElem textElem, V2TIMCustomElem customElem, V2TIMLocationElem locationElem) {
        this.elemType = elemType;
        this.textElem = textElem;
        this.customElem = customElem;
        this.locationElem = locationElem;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The sender's user id. */
    public String getSender() {
        return sender;
    }

    /**
     * Looks up the sender's current profile on every call, so a later profile change shows on old
     * messages and a sender with no stored profile gives null; the SDK's nickname comes with the
     * message itself.
     */
    public String getNickName() {
        V2TIMUserFullInfo info = V2TIMManager.getInstance().user(sender);
        return info == null ? null : info.getNickName();
    }

    /**
     * Same live profile lookup as getNickName, so it is null for an unknown sender.
     */
    public String getFaceUrl() {
        V2TIMUserFullInfo info = V2TIMManager.getInstance().user(sender);
        return info == null ? null : info.getFaceUrl();
    }

    /** For a one-to-one message: the other party seen from the signed-in user; null for a group message. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? userID : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }
}
