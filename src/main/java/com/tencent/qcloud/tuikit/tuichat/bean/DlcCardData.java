/*
 * Innermost part of the chat-history payload: the card's text, which CclxChatHistoryMessageBean
 * returns as its display string, and a list of history entries.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DlcCardData implements Serializable {
    /**
     * Null, not empty, when the payload has no list.
     */
    private ArrayList<JuZiChatHistoryVo> chatHistoryList;

    private String content;

    public ArrayList<JuZiChatHistoryVo> getChatHistoryList() {
        return chatHistoryList;
    }

    public void setChatHistoryList(ArrayList<JuZiChatHistoryVo> chatHistoryList) {
        this.chatHistoryList = chatHistoryList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
