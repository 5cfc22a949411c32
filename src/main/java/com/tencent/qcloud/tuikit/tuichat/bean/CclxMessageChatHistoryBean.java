/*
 * Top-level object that CclxChatHistoryMessageBean fills by parsing the custom message's JSON
 * payload. The nested data holds the card content. Field names are what the parser matches JSON
 * keys against, so renaming a field changes which key is read.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CclxMessageChatHistoryBean implements Serializable {
    private ChatHistoryDataBean data;
    /**
     * Stays 0 when the payload has no matching key.
     */
    private int type;
    private String appHtmlUrl;
    private String businessID;

    public ChatHistoryDataBean getData() {
        return data;
    }

    public void setData(ChatHistoryDataBean data) {
        this.data = data;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppHtmlUrl() {
        return appHtmlUrl;
    }

    public void setAppHtmlUrl(String appHtmlUrl) {
        this.appHtmlUrl = appHtmlUrl;
    }
}
