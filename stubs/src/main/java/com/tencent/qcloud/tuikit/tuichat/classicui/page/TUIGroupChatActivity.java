// Stand-in for TUIChat's group chat page (Tencent chat UI kit, not served): the chat named by its group when opened
// without a name, and the app's title bar (HChatListener.onGetHBCChatToolbarFragment), when it gives one, in place of the kit's.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener;

public class TUIGroupChatActivity extends TUIBaseChatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (chatInfo.getChatName() == null) {
            V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(chatInfo.getId()), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> results) {
                    if (!results.isEmpty() && results.get(0).getGroupInfo() != null) chatInfo.setChatName(results.get(0).getGroupInfo().getGroupName());
                    showTitle();
                }

                @Override
                public void onError(int code, String desc) {
                    showTitle();
                }
            });
        } else showTitle();
    }

    /** The app's title bar, given the chat's info (with its name, once the group's info is there). */
    private void showTitle() {
        if (HChatListener.INSTANCE.getOnGetHBCChatToolbarFragment() == null || isDestroyed()) return;
        Fragment title = HChatListener.INSTANCE.getOnGetHBCChatToolbarFragment().invoke(chatInfo);
        getSupportFragmentManager().beginTransaction().replace(titleContainer.getId(), title).commitNow();
    }

    @Override
    protected TUIBaseChatFragment createFragment() {
        return new TUIGroupChatFragment();
    }

    @Override
    protected int defaultType() {
        return V2TIMConversation.V2TIM_GROUP;
    }
}
