package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * One entry of a chat-history card: who sent it and what.
 */
public class JuZiChatHistoryVo implements Serializable {
    private String senderName;
    private Message message;

    public String getSenderName() {
        return senderName;
    }

    public Message getMessage() {
        return message;
    }

    public static class Message implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
