/*
 * Renders a product-card chat message. The bubble width is fixed once when the content view is
 * inflated. On each bind, a square icon is sized and the title and cover image are filled from a
 * MsgSkuAttachment. Any exception while binding is printed and swallowed, so the row stays shown
 * with whatever was set before the failure.
 */
package com.evnevex.im.custom.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgSkuAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import com.bumptech.glide.Glide;

public class CustomSkuMsgViewHolder extends CustomActionMsgViewHolder {

    public CustomSkuMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.custom_msg_sku_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // The bubble takes 70.4% of the display width, truncated to int; a 1080 px display
            // gives 760 px.
            contentContainer.getLayoutParams().width = (int) (ScreenUtil.getDisplayWidth() * 0.704F);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView titleText = (TextView) findViewById(R.id.msg_sku_title);
            ImageView iconImage = (ImageView) findViewById(R.id.msg_sku_icon);
            // The square icon side comes from the dialog width, not the display width; a 900 px
            // dialog width gives 138 px.
            int iconSize = (int) (ScreenUtil.getDialogWidth() * 0.154F);
            iconImage.getLayoutParams().width = iconSize;
            iconImage.getLayoutParams().height = iconSize;
            // Only a MsgSkuAttachment is bound; with any other attachment or none, the title and
            // icon keep the content they already had.
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgSkuAttachment) {
                MsgSkuAttachment attachment = (MsgSkuAttachment) message.getAttachment();
                titleText.setText(attachment.getTitle());

                // With no cover URL nothing is loaded and the icon is emptied.
                if (!TextUtils.isEmpty(attachment.getFrontCover())) {
                    // The Glide request is tied to the title view's context and replaces whatever
                    // image the reused icon view held.
                    Glide.with(titleText.getContext()).load(attachment.getFrontCover()).into(iconImage);
                } else {
                    Glide.with(titleText.getContext()).clear(iconImage);
                    iconImage.setImageDrawable(null);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
