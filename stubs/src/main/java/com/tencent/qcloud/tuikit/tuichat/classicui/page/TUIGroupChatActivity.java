// Stand-in for TUIChat's group chat page (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.imsdk.v2.V2TIMConversation;

public class TUIGroupChatActivity extends TUIBaseChatActivity {
    @Override
    protected TUIBaseChatFragment createFragment() {
        return new TUIGroupChatFragment();
    }

    @Override
    protected int defaultType() {
        return V2TIMConversation.V2TIM_GROUP;
    }
}
