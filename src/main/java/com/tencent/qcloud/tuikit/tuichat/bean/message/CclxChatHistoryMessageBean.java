/*
 * Message type for custom messages that carry a chat-history card. onProcessMessage decodes the
 * custom element's bytes to a string and parses the JSON into CclxMessageChatHistoryBean. Later
 * reads go through getChatHistoryDataBean and onGetDisplayString, which walk data, then
 * dlcCardData, then content, and yield null at whichever layer is missing. Replies that quote this
 * message use CustomLinkReplyQuoteBean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.openrum.sdk.agent.engine.external.GsonInstrumentation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CclxMessageChatHistoryBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatHistoryDataBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CclxChatHistoryMessageBean extends TUIMessageBean {
    private CclxMessageChatHistoryBean cclxMessageChathistoryBean;

    @Override
    public String onGetDisplayString() {
        // A card without its payload (no data or no dlcCardData) has no text.
        ChatHistoryDataBean data = getChatHistoryDataBean();
        return data == null || data.getDlcCardData() == null ? null : data.getDlcCardData().getContent();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String data = new String(v2TIMMessage.getCustomElem().getData());
        // An empty payload skips parsing and leaves the bean field as it was, null on first use.
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                // gson is always a Gson here, so the instrumented call in the else branch is the
                // one that runs.
                if(!(gson instanceof Gson))
                {
                    cclxMessageChathistoryBean = gson.fromJson(data, CclxMessageChatHistoryBean.class);
                }
                else
                {
                    cclxMessageChathistoryBean = GsonInstrumentation.fromJson(gson,data, CclxMessageChatHistoryBean.class);
                }
            } catch (Exception e) {
                TUIChatLog.e("CclxCardMessageBean", "exception e = " + e);
            }
        }
    }

    /**
     * Returns null both when parsing never succeeded and when the JSON had no data object.
     */
    public ChatHistoryDataBean getChatHistoryDataBean() {
        if (cclxMessageChathistoryBean != null) {
            return cclxMessageChathistoryBean.getData();
        }
        return null;
    }

    public CclxMessageChatHistoryBean getCclxMessageChathistoryBean() {
        return cclxMessageChathistoryBean;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }
}
