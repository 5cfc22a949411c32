// Stand-in for TUIChat's chat activity (Tencent chat UI kit, not served): hosts the chat fragment under its class's
// simple name as tag, below a title container. Extras: TUIConstants.TUIChat.CHAT_ID, CHAT_NAME, CHAT_TYPE.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

public abstract class TUIBaseChatActivity extends BaseLightActivity {
    protected ChatInfo chatInfo;
    /** Holds the app's title fragment when the kit is given one; empty otherwise. */
    protected FrameLayout titleContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatInfo = new ChatInfo();
        chatInfo.setId(getIntent().getStringExtra(TUIConstants.TUIChat.CHAT_ID));
        chatInfo.setChatName(getIntent().getStringExtra(TUIConstants.TUIChat.CHAT_NAME));
        chatInfo.setType(getIntent().getIntExtra(TUIConstants.TUIChat.CHAT_TYPE, defaultType()));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleContainer = new FrameLayout(this);
        titleContainer.setId(View.generateViewId());
        root.addView(titleContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout chatContainer = new FrameLayout(this);
        chatContainer.setId(View.generateViewId());
        root.addView(chatContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        TUIBaseChatFragment fragment = createFragment();
        Bundle args = new Bundle();
        args.putSerializable(TUIBaseChatFragment.CHAT_INFO, chatInfo);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(chatContainer.getId(), fragment, fragment.getClass().getSimpleName())
                .commitNow();
    }

    protected abstract TUIBaseChatFragment createFragment();

    protected abstract int defaultType();

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** Opens the group or one-to-one chat page of a conversation (stand-in helper for the kit's own pages). */
    public static void startChat(Context context, String chatId, String chatName, int chatType) {
        Intent intent = new Intent(context, TUIChatUtils.isGroupChat(chatType) ? TUIGroupChatActivity.class : TUIC2CChatActivity.class);
        intent.putExtra(TUIConstants.TUIChat.CHAT_ID, chatId);
        intent.putExtra(TUIConstants.TUIChat.CHAT_NAME, chatName);
        intent.putExtra(TUIConstants.TUIChat.CHAT_TYPE, chatType);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
