package com.evnevex.im.entity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * A plain copy of an IM message that can be kept or passed on: ids, sender, type, text, the attachment's JSON and
 * the time.
 */
public class HbcIMMessage implements Serializable {
    public String uuid;
    public String sessionId;
    public String sessionType;
    public String fromAccount;
    public String msgType;
    public String content;
    public String attach;
    public long time;

    /** Null for a null message. */
    public static HbcIMMessage generateMsg(IMMessage message) {
        if (message == null) {
            return null;
        }
        HbcIMMessage m = new HbcIMMessage();
        m.uuid = message.getUuid();
        m.sessionId = message.getSessionId();
        m.sessionType = String.valueOf(message.getSessionType());
        m.fromAccount = message.getFromAccount();
        m.msgType = String.valueOf(message.getMsgType());
        m.content = message.getContent();
        m.attach = message.getAttachment() == null ? null : message.getAttachment().toJson(false);
        m.time = message.getTime();
        return m;
    }
}
