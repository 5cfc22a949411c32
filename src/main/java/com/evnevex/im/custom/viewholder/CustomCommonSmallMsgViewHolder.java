/*
 * Renders an action card using the small layout, in a bubble 70% of the screen wide, and leaves
 * the icon at its layout size. After inflateContentView sets the container width, bindContentView
 * fills the title, subtitle, description, price, icon and action list from an action attachment
 * through the base-class helpers. Other attachment types leave the views as they were.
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

public class CustomCommonSmallMsgViewHolder extends CustomActionMsgViewHolder {

    public CustomCommonSmallMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.common_custom_small_message_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // For example, a 720 px display gives (int)(504.0) = 504 px.
            contentContainer.getLayoutParams().width = (int) (ScreenUtil.getDisplayWidth() * 0.7f);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView mTitle = (TextView) findViewById(R.id.common_custom_simple_title);
            TextView mSubTitle = (TextView) findViewById(R.id.common_custom_simple_sub_title);
            // Unlike the large card, this binding does not change the icon's size.
            ImageView mIcon = (ImageView) findViewById(R.id.common_custom_simple_icon);
            TextView mDesc = (TextView) findViewById(R.id.common_custom_simple_desc);
            TextView mPrice = (TextView) findViewById(R.id.common_custom_simple_price);
            View mSpecLine = (View) findViewById(R.id.common_custom_simple_action_line);
            RecyclerView mActionList = (RecyclerView) findViewById(R.id.common_custom_simple_action_list);
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgBaseActionAttachment) {
                MsgBaseActionAttachment baseAction = (MsgBaseActionAttachment) message.getAttachment();
                // An empty title turns INVISIBLE and keeps its space; the other three texts
                // collapse with GONE.
                setTextItemData(mTitle, baseAction.getTitle(), true);
                setTextItemData(mSubTitle, baseAction.getSubTitle(), false);
                setTextItemData(mDesc, baseAction.getDesc(), false);
                setTextItemData(mPrice, baseAction.getPrice(), false);
                setImageItemData(mIcon, baseAction.getIcon());
                setActionListItem(mSpecLine, mActionList, baseAction);
            }
        } catch (Exception e) {
            // Exceptions are printed, not thrown, so a failure mid-bind leaves the earlier views
            // filled and the later ones unchanged.
            e.printStackTrace();
        }
    }

}
