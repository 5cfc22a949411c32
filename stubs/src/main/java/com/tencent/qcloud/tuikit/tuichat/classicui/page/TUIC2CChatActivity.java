// Stand-in for TUIChat's one-to-one chat page (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.imsdk.v2.V2TIMConversation;

public class TUIC2CChatActivity extends TUIBaseChatActivity {
    @Override
    protected TUIBaseChatFragment createFragment() {
        return new TUIC2CChatFragment();
    }

    @Override
    protected int defaultType() {
        return V2TIMConversation.V2TIM_C2C;
    }
}
