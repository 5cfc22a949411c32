/*
 * Holds one conversation-list row: the other party's id, group id, unread count, last message
 * text, timestamp, pin status, message type and chat type. Getters and setters cover only some of
 * these fields, but every field is public. The class is Serializable, so an instance can travel
 * through Java serialization as long as its fields do.
 */
package com.evnevex.im.entity;

import java.io.Serializable;

public class HbcLogicImBean implements Serializable {

    public static final int CUSTOM = 1;//自定义消息
    public static final int SERVICE_MESSAGE = 99;
    /**
     * P2P has the same value as CUSTOM (1), and GROUP and PROVIDER are both 2, so a stored int
     * alone cannot tell these constants apart.
     */
    public static final int P2P = 1;

    public static final int GROUP = 2;
    public static final int PROVIDER = 2;
    public static final int SERVICE = 3;

    public String imId;//对方的id

    public String groupId;//群组id

    public int imCount;//未读消息数

    public String lastMsg;//最后一条消息文本

    public long timeStamp;

    public int topStatus;//置顶

    public int msgType;

    public int chatType;

    public int getChatType() {
        return chatType;
    }

    public int getImCount() {
        return imCount;
    }

    public String getImId() {
        return imId;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
