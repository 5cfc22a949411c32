/*
 * Middle layer of the chat-history payload, holding the DlcCardData, which is null when the JSON
 * lacks it.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class ChatHistoryDataBean implements Serializable {
    private DlcCardData dlcCardData;

    public DlcCardData getDlcCardData() {
        return dlcCardData;
    }

    public void setDlcCardData(DlcCardData dlcCardData) {
        this.dlcCardData = dlcCardData;
    }
}
