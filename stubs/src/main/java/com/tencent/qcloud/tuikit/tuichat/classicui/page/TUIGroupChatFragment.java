// Stand-in for TUIChat's group chat fragment (Tencent chat UI kit, not served): the chat, the group's settings, and
// the quick actions above the input (HQuickConfig's hooks) that the group's category offers and the app handles.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.HChatListener;
import com.tencent.qcloud.tuikit.tuichat.config.HQuickConfig;
import com.tencent.qcloud.tuikit.tuichat.util.CclxGroupHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setOnRightClickListener(v -> goSetting());
        titleBar.getRightIcon().setImageResource(android.R.drawable.ic_menu_more);
        // the app's title bar (its more and back call goSetting and close) stands in place of the kit's
        if (HChatListener.INSTANCE.getOnGetHBCChatToolbarFragment() != null) titleBar.setVisibility(View.GONE);
        LinearLayout bar = new LinearLayout(view.getContext());
        HorizontalScrollView row = new HorizontalScrollView(view.getContext());
        row.addView(bar);
        ((LinearLayout) view).addView(row, ((LinearLayout) view).getChildCount() - 1);
        CclxGroupHelper.INSTANCE.getGroupCustomInfo(chatInfo.getId(), custom -> {
            if (getContext() != null) addQuickActions(bar, custom);
            return kotlin.Unit.INSTANCE;
        });
    }

    private void addQuickActions(LinearLayout bar, Map<String, String> custom) {
        String category = custom == null || custom.get("groupCategory") == null ? "" : custom.get("groupCategory");
        String orderNo = custom == null ? null : custom.get("orderNo");
        String gId = chatInfo.getId();
        HQuickConfig q = HQuickConfig.INSTANCE;
        CclxGroupHelper groups = CclxGroupHelper.INSTANCE;
        if (q.getEnableServiceBill() && groups.showGroupBillServer(category) && q.getOnServiceBillClick() != null)
            quick(bar, q.getConfigServiceBillTitle(), () -> q.getOnServiceBillClick().invoke(gId));
        if (groups.showSchedule(category) && q.getOnScheduleClick() != null)
            quick(bar, "日程安排", () -> q.getOnScheduleClick().invoke(getContext(), gId));
        if (q.getOnTelephoneClick() != null) quick(bar, "免费电话", () -> q.getOnTelephoneClick().invoke(getContext(), gId));
        if (orderNo != null && q.getOnChangeItineraryClick() != null)
            quick(bar, "行程变更", () -> q.getOnChangeItineraryClick().invoke(getContext(), gId, orderNo));
        if (q.getOnExceptionReportingClick() != null) quick(bar, "异常上报", () -> q.getOnExceptionReportingClick().invoke(getContext(), gId));
        if (groups.showGroupPayment(category) && q.getOnPaymentClick() != null)
            quick(bar, "付款", () -> q.getOnPaymentClick().invoke(getContext(), gId));
        if (q.getEnableInviteColleagues() && groups.showInviteColleagues(category) && q.getOnInviteColleaguesClick() != null)
            quick(bar, q.getEnableInviteColleaguesTitle(), () -> q.getOnInviteColleaguesClick().invoke(gId));
    }

    private static void quick(LinearLayout bar, String title, Runnable action) {
        Button b = new Button(bar.getContext());
        b.setText(title);
        b.setOnClickListener(v -> action.run());
        bar.addView(b);
    }

    /** The group's settings: its name and members, and the user's notes of the group (the app's page, when it gives one). */
    public void goSetting() {
        // Lists the members in a plain dialog with an optional group notes button, unlike TUIChat,
        // whose title bar more icon opens the group's own info page.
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
                        AlertDialog.Builder settings = new AlertDialog.Builder(getContext())
                                .setTitle(chatInfo.getChatName())
                                .setItems(names.toArray(new String[0]), null)
                                .setPositiveButton(android.R.string.ok, null);
                        if (HChatListener.INSTANCE.getOnChangeGroupNotesListener() != null) settings.setNeutralButton("群备注", (d, w) -> {
                            GroupProfileBean group = new GroupProfileBean();
                            group.setGroupID(chatInfo.getId());
                            group.setGroupName(chatInfo.getChatName());
                            HChatListener.INSTANCE.getOnChangeGroupNotesListener().invoke(getContext(), group);
                        });
                        settings.show();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }
}
