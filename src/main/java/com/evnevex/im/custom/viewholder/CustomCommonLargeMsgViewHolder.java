/*
 * Renders an action card with a large image above its texts, in a bubble 70% of the screen wide.
 * inflateContentView sizes the container. bindContentView then looks up the views and sizes the
 * image. For an action attachment it also fills the title, subtitle, description, price, image and
 * action list through the base-class helpers.
 */
package com.evnevex.im.custom.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgBaseActionAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CustomCommonLargeMsgViewHolder extends CustomActionMsgViewHolder {

    public CustomCommonLargeMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.common_custom_large_message_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // The width is 70% of the display width; for example, 1080 px gives 756 px.
            contentContainer.getLayoutParams().width = (int) (ScreenUtil.getDisplayWidth() * 0.7f);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView mTitle = (TextView) findViewById(R.id.common_custom_simple_title);
            TextView mSubTitle = (TextView) findViewById(R.id.common_custom_simple_sub_title);
            ImageView mIcon = (ImageView) findViewById(R.id.common_custom_simple_icon);
            // The image spans the bubble minus 24 dp. At 1080 px and 3x density that is 756 − 72 =
            // 684 px wide and (int)(684 × 2 / 3) = 456 px high, a 3:2 ratio.
            int iconWidth = (int) (ScreenUtil.getDisplayWidth() * 0.7f - ScreenUtil.dip2px(24));
            mIcon.getLayoutParams().width = iconWidth;
            mIcon.getLayoutParams().height = (int) (iconWidth * 2f / 3f);
            TextView mDesc = (TextView) findViewById(R.id.common_custom_simple_desc);
            TextView mPrice = (TextView) findViewById(R.id.common_custom_simple_price);
            View mSpecLine = (View) findViewById(R.id.common_custom_simple_action_line);
            RecyclerView mActionList = (RecyclerView) findViewById(R.id.common_custom_simple_action_list);
            // Only the title passes true, so an empty title keeps its space while an empty
            // subtitle, description or price collapses.
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgBaseActionAttachment) {
                MsgBaseActionAttachment baseAction = (MsgBaseActionAttachment) message.getAttachment();
                setTextItemData(mTitle, baseAction.getTitle(), true);
                setTextItemData(mSubTitle, baseAction.getSubTitle(), false);
                setTextItemData(mDesc, baseAction.getDesc(), false);
                setTextItemData(mPrice, baseAction.getPrice(), false);
                setImageItemData(mIcon, baseAction.getIcon());
                setActionListItem(mSpecLine, mActionList, baseAction);
            }
        } catch (Exception e) {
            // Any exception, such as a missing view, is printed, and the rest of the binding is
            // skipped.
            e.printStackTrace();
        }
    }

}
