// Stand-in for TUIChat's group chat fragment (Tencent chat UI kit, not served): the chat plus the group's settings.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setOnRightClickListener(v -> goSetting());
        titleBar.getRightIcon().setImageResource(android.R.drawable.ic_menu_more);
    }

    /** The group's settings: its name and members. */
    public void goSetting() {
        V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(), V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        if (getContext() == null) return;
                        List<String> names = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                            String name = m.getNameCard();
                            if (name == null || name.isEmpty()) name = m.getNickName();
                            names.add(name == null || name.isEmpty() ? m.getUserID() : name);
                        }
                        new AlertDialog.Builder(getContext())
                                .setTitle(chatInfo.getChatName())
                                .setItems(names.toArray(new String[0]), null)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }
}
