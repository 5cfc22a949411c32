/*
 * Renders a trip-card chat message in the same way as the product card. The bubble width is fixed
 * at inflation. On bind, a square cover icon, title, day count and departure line are built from a
 * MsgTravelAttachment. A failure while binding is printed and swallowed, leaving the views as far
 * as they got.
 */
package com.evnevex.im.custom.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgTravelAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class CustomTravelMsgViewHolder extends CustomActionMsgViewHolder {

    public CustomTravelMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.custom_msg_travel_item;
    }

    @Override
    public void inflateContentView() {
        if (contentContainer != null) {
            // The bubble is 70.4% of the display width, truncated to int; 1080 px gives 760 px.
            contentContainer.getLayoutParams().width = (int) (ScreenUtil.getDisplayWidth() * 0.704F);
        }
    }

    @Override
    public void bindContentView() {
        try {
            TextView titleText = (TextView) findViewById(R.id.msg_travel_title);
            ImageView iconImage = (ImageView) findViewById(R.id.msg_travel_icon);

            TextView timeText = (TextView) findViewById(R.id.msg_travel_time_info);
            TextView cityText = (TextView) findViewById(R.id.msg_travel_city_info);

            // The icon side is 17% of the dialog width, truncated; a 900 px dialog width gives 153
            // px.
            int iconSize = (int) (ScreenUtil.getDialogWidth() * 0.17F);
            iconImage.getLayoutParams().width = iconSize;
            iconImage.getLayoutParams().height = iconSize;
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgTravelAttachment) {
                MsgTravelAttachment attachment = (MsgTravelAttachment) message.getAttachment();
                titleText.setText(attachment.getTitle());
                // The day count is followed by the character for "days", so 5 shows as "5天".
                timeText.setText(attachment.getDays() + "天");

                // Only the first city of a list separated by the ideographic comma is shown, with
                // " 出发" ("depart") appended; "A、B" becomes "A 出发". A null or empty start city sets
                // an empty string, which clears text left from an earlier bind.
                String city = attachment.getStartCity();
                String cityStr = "";
                if (!TextUtils.isEmpty(city)) {
                    String[] cityList = city.split("、");
                    if (cityList != null && cityList.length > 0) {
                        cityStr = cityList[0] + " 出发";
                    }
                }
                cityText.setText(cityStr);

                // The default trip picture is the placeholder while the cover loads, and it is set
                // directly when there is no cover URL.
                if (!TextUtils.isEmpty(attachment.getFrontCover())) {
                    Glide.with(titleText.getContext()).load(attachment.getFrontCover()).apply(new RequestOptions().placeholder(R.mipmap.im_triplist_default_pic)).into(iconImage);
                } else {
                    iconImage.setImageResource(R.mipmap.im_triplist_default_pic);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
