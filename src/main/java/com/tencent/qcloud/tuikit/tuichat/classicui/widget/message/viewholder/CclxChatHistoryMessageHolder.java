/*
 * Shows a card message that holds a chat-history preview inside the message bubble. On each bind
 * it reads a title and history entries from the message's data, builds up to four "sender:content"
 * lines and shows them in a nested list. Taps on a list row or on the base layout both go through
 * one static method. That method hands the message to a listener held by the shared card helper,
 * or logs an error if no listener is set or the message is another type.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.openrum.sdk.agent.engine.external.MethodInfo;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.CclxCardHelper;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatHistoryDataBean;
import com.tencent.qcloud.tuikit.tuichat.bean.JuZiChatHistoryVo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CclxChatHistoryMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.ChatHistoryAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.ArrayList;
import java.util.List;

public class CclxChatHistoryMessageHolder extends MessageContentHolder {
    public static final String TAG = CclxChatHistoryMessageHolder.class.getSimpleName();

    private TextView titleTv;
    private RecyclerView chatHistoryRv;
    private LinearLayout baseLayoutLL;

    public CclxChatHistoryMessageHolder(View itemView) {
        super(itemView);

        titleTv = itemView.findViewById(R.id.titleTv);
        chatHistoryRv = itemView.findViewById(R.id.chatHistoryRv);
        baseLayoutLL = itemView.findViewById(R.id.baseLayoutLL);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.cclx_chat_history_message;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // These defaults stay in place when the message is not this card type or has no payload,
        // so the title is empty and the list has no rows.
        ArrayList<String> contentList = new ArrayList<>();
        String content = "";
        List<JuZiChatHistoryVo> chatHistoryList = null;
        if (msg instanceof CclxChatHistoryMessageBean) {
            CclxChatHistoryMessageBean chatHistoryMessageBean = (CclxChatHistoryMessageBean) msg;
            ChatHistoryDataBean data = chatHistoryMessageBean.getChatHistoryDataBean();
            if (data != null && data.getDlcCardData() != null) { // a card without its payload shows empty
                chatHistoryList = data.getDlcCardData().getChatHistoryList();
                content = data.getDlcCardData().getContent();
            }
        }
        titleTv.setText(content);
        if (chatHistoryList != null) {
            // Preview shows at most four history entries
            for (JuZiChatHistoryVo item : chatHistoryList) {
                // With six entries, the first four are added and the loop stops before the fifth.
                if (contentList.size() >= 4) {
                    break;
                }
                String msgContent = item.getMessage().getContent();
                // A null content still yields a row, shown as "name:".
                if (msgContent == null) {
                    msgContent = "";
                }
                contentList.add(item.getSenderName() + ":" + msgContent);
            }
        }
        // A new adapter on every bind means a recycled holder never shows rows left from the
        // message it showed before.
        ChatHistoryAdapter chatHistoryAdapter = new ChatHistoryAdapter();
        // A tap on a row acts the same as a tap on the card.
        chatHistoryAdapter.setChatHistoryItemClick(new ChatHistoryAdapter.ChatHistoryItemClick() {
            @Override
            public void onChatHistoryItemClick() {
                click(msg);
            }
        });
        chatHistoryAdapter.setData(contentList);
        chatHistoryRv.setLayoutManager(new LinearLayoutManager(chatHistoryRv.getContext()));
        chatHistoryRv.setAdapter(chatHistoryAdapter);
        // The inner list does not scroll on its own inside the outer message list.
        chatHistoryRv.setNestedScrollingEnabled(false);

        msgArea.setBackgroundResource(R.drawable.shape_chat_history_bg);

        // The listener captures this bind's message, so a recycled holder reports the message it
        // shows now.
        baseLayoutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CclxChatHistoryMessageHolder.class);
                click(msg);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private static void click(TUIMessageBean msg) {
        // Both checks must pass; a missing listener or a message of another type falls through to
        // the error log and the tap does nothing else.
        if (CclxCardHelper.getInstance().getOnCclxChatHistoryListener() != null && msg instanceof CclxChatHistoryMessageBean) {
            CclxCardHelper.getInstance().getOnCclxChatHistoryListener().onChathistorylistener((CclxChatHistoryMessageBean) msg);
        } else {
            TUIChatLog.e(TAG, "点击卡片无监听或数据信息不匹配");
        }
    }
}
