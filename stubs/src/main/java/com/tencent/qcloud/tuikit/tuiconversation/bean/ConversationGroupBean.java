// Stand-in for TUIConversation's conversation group bean (Tencent chat UI kit, not served): a named group of
// conversations.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public class ConversationGroupBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
