/*
 * Shows a fixed placeholder text for messages carrying the default action attachment, in a bubble
 * 70.4% of the screen wide. The attachment's content is never read. The text tells the user that a
 * message was sent and asks them to upgrade to the latest version to view it.
 */
package com.evnevex.im.custom.viewholder;

import android.widget.TextView;

import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgDefalutActionAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CustomDefaultMsgViewHolder  extends MsgViewHolderBase {

    public CustomDefaultMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.custom_msg_default_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // 0.704 of a 1080 px display is 760.32, which truncates to 760 px.
            contentContainer.getLayoutParams().width = (int) (ScreenUtil.getDisplayWidth() * 0.704f);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView mDefaultMsg = (TextView) findViewById(R.id.custom_default_msg_item);
            // Other attachment types leave whatever text the recycled view last showed.
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgDefalutActionAttachment) {
                MsgDefalutActionAttachment defaultActionAttachment = (MsgDefalutActionAttachment) message.getAttachment();
                mDefaultMsg.setText("【发送了一条消息，请升级最新版本查看】");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
