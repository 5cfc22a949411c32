/*
 * Shows a group tip card with a title, destination, date range and remark, in a bubble 70.4% of
 * the screen wide. bindContentView merges the start and end dates into one line. It puts fixed
 * Chinese words in place of an empty date or remark. Click handling comes from the action-card
 * base class.
 */
package com.evnevex.im.custom.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgGroupTipCardAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CustomGroupTipMsgViewHolder extends CustomActionMsgViewHolder {

    public CustomGroupTipMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.custom_group_tip_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            contentContainer.getLayoutParams().width = (int) (ScreenUtil.getDisplayWidth() * 0.704f);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView mTitle = (TextView) findViewById(R.id.msg_group_tip_title);
            TextView mDest = (TextView) findViewById(R.id.msg_group_dest_address);
            TextView mDate = (TextView) findViewById(R.id.msg_group_date);
            TextView mRemark = (TextView) findViewById(R.id.msg_group_remark);
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgGroupTipCardAttachment) {
                MsgGroupTipCardAttachment cardAttachment = (MsgGroupTipCardAttachment) message.getAttachment();
                // The destination and title are set as given, with no fallback for empty values.
                mDest.setText(cardAttachment.getDestination());
                // Date cases: start and end give "start - end", only an end gives the end alone,
                // only a start gives the start alone, and neither gives the unconfirmed text (未确认)
                // below.
                String date = cardAttachment.getStartDate();
                if (!TextUtils.isEmpty(cardAttachment.getEndDate())) {
                    if (!TextUtils.isEmpty(date)) {
                        date = date + " - ";
                    } else {
                        // Turns a null start into an empty string so it is not joined to the end
                        // date as "null".
                        date = "";
                    }
                    date = date + cardAttachment.getEndDate();
                }
                if (TextUtils.isEmpty(date)) {
                    mDate.setText("未确认");
                } else {
                    mDate.setText(date);
                }
                if (TextUtils.isEmpty(cardAttachment.getRemark())) {
                    // An empty remark shows 无 (none) instead of a blank line.
                    mRemark.setText("无");
                } else {
                    mRemark.setText(cardAttachment.getRemark());
                }
                mTitle.setText(cardAttachment.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
