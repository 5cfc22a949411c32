// Stand-in for TUIConversation's conversation list (Tencent chat UI kit, not served): the signed-in user's
// conversations, most recent first, with unread counts and last messages; a tap opens the chat page.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;

import java.util.List;

public class TUIConversationFragment extends Fragment {
    private LinearLayout listLayout;

    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            loadConversations();
        }
    };

    public static TUIConversationFragment newInstance() {
        return new TUIConversationFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        listLayout = new LinearLayout(inflater.getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        V2TIMManager.getConversationManager().addConversationListener(listener);
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(listener);
        listLayout = null;
        super.onDestroyView();
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                show(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                show(null);
            }
        });
    }

    private void show(List<V2TIMConversation> conversations) {
        if (listLayout == null) return;
        listLayout.removeAllViews();
        if (conversations == null) return;
        for (V2TIMConversation c : conversations) listLayout.addView(row(listLayout.getContext(), c));
    }

    private View row(Context context, V2TIMConversation c) {
        int pad = ScreenUtil.dip2px(12);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setTextSize(16);
        name.setText(c.getShowName());
        top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (c.getUnreadCount() > 0) {
            TextView unread = new TextView(context);
            unread.setText(String.valueOf(c.getUnreadCount()));
            top.addView(unread);
        }
        row.addView(top);
        TextView last = new TextView(context);
        last.setSingleLine(true);
        last.setText(c.getLastMessage() == null ? "" : TUIChatService.getDisplayString(TUIChatService.createMessageBean(c.getLastMessage())));
        row.addView(last);
        row.setOnClickListener(v -> TUIBaseChatActivity.startChat(v.getContext(),
                c.getType() == V2TIMConversation.V2TIM_GROUP ? c.getGroupID() : c.getUserID(), c.getShowName(), c.getType()));
        return row;
    }
}
