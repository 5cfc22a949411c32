// Stand-in for TUIContact's create-group page (Tencent chat UI kit, not served): a name and member ids, then the
// group is created with the signed-in user as owner and its chat opens. Extra "type": 0 Work, 1 Public, 2 Meeting,
// 3 Community.
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes member ids typed as text and split on commas or whitespace, unlike TUIContact's page,
 * which picks members from the user's friend list.
 */
public class StartGroupChatActivity extends BaseLightActivity {
    private static final String[] GROUP_TYPES = {"Work", "Public", "Meeting", "Community"};

    private EditText groupName;
    private EditText memberIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        groupName = new EditText(this);
        groupName.setHint("群名称");
        root.addView(groupName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        memberIds = new EditText(this);
        memberIds.setHint("成员ID，用逗号分隔");
        root.addView(memberIds, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button create = new Button(this);
        create.setText("创建");
        create.setOnClickListener(v -> create());
        root.addView(create);
        setContentView(root);
    }

    private void create() {
        int type = getIntent().getIntExtra("type", 0);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(GROUP_TYPES[type >= 0 && type < GROUP_TYPES.length ? type : 0]);
        info.setGroupName(groupName.getText().toString().trim());
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        for (String id : memberIds.getText().toString().split("[,，\\s]+")) {
            if (id.isEmpty()) continue;
            V2TIMCreateGroupMemberInfo m = new V2TIMCreateGroupMemberInfo();
            m.setUserID(id);
            members.add(m);
        }
        V2TIMManager.getGroupManager().createGroup(info, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                String name = info.getGroupName().isEmpty() ? groupID : info.getGroupName();
                TUIBaseChatActivity.startChat(StartGroupChatActivity.this, groupID, name, V2TIMConversation.V2TIM_GROUP);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }
}
