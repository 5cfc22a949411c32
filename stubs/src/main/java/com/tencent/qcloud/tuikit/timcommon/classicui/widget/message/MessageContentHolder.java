// Stand-in for TIMCommon's content message holder (Tencent chat UI kit, not served): adds the sender's name
// (tap: the kit's FriendProfileActivity) and lays out the content through layoutVariableViews.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.os.Bundle;
import android.view.View;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder<T extends TUIMessageBean> extends MessageBaseHolder<T> {
    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(T msg, int position) {
        super.layoutViews(msg, position);
        if (msg.isSelf()) {
            usernameText.setVisibility(View.GONE);
            usernameText.setOnClickListener(null);
        } else {
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText(msg.getNickName());
            usernameText.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("chatId", msg.isGroup() ? msg.getGroupId() : msg.getUserId());
                bundle.putString("userId", msg.getSender());
                TUICore.startActivity("FriendProfileActivity", bundle);
            });
        }
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(T msg, int position);
}
