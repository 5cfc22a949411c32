/*
 * Shows an order card in a bubble 70.4% of the screen wide. The card holds a title, a square icon,
 * the car model, the day count, city and date ranges, the price and a description, all read from
 * an order attachment. The text is built by plain string concatenation, so each field appears
 * exactly as its getter returns it.
 */
package com.evnevex.im.custom.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.evnevex.im.R;
import com.evnevex.im.custom.attachment.MsgOrderAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CustomOrderMsgViewHolder extends CustomActionMsgViewHolder {

    public CustomOrderMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.custom_msg_order_item;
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
            TextView mOrderTitle= (TextView) findViewById(R.id.msg_order_title);
            ImageView mOrderIcon = (ImageView) findViewById(R.id.msg_order_icon);
            // The icon's side is 17% of the dialog width; for example, 900 px gives 153 px.
            int iconWidth = (int)(ScreenUtil.getDialogWidth() * 0.17f);
            mOrderIcon.getLayoutParams().width = iconWidth;
            mOrderIcon.getLayoutParams().height = iconWidth;
            TextView mOrderCarModel = (TextView) findViewById(R.id.msg_order_car_model);
            TextView mOrderDays = (TextView) findViewById(R.id.msg_order_days);
            TextView mOrderDate = (TextView) findViewById(R.id.msg_order_date_info);
            TextView mOrderCity = (TextView) findViewById(R.id.msg_order_city_info);
            TextView mOrderPrice = (TextView) findViewById(R.id.msg_order_price_info);
            TextView mOrderDesc = (TextView) findViewById(R.id.msg_order_descrption);
            if (message.getAttachment() != null && message.getAttachment() instanceof MsgOrderAttachment) {
                MsgOrderAttachment orderAttachment = (MsgOrderAttachment) message.getAttachment();
                mOrderTitle.setText(orderAttachment.getTitle());
                // The car model and the days carry a leading "  |  " separator, and the days end
                // in 天 (days); for example, 3 becomes "  |  3天".
                mOrderCarModel.setText("  |  "+orderAttachment.getCarModel());
                mOrderDays.setText("  |  "+orderAttachment.getDays()+"天");
                // The cities and the dates are joined with " - ", so start A and end B give "A -
                // B"; a null value is concatenated as the text "null".
                mOrderCity.setText(orderAttachment.getStartCity()+" - "+orderAttachment.getEndCity());
                mOrderDate.setText(orderAttachment.getDepartureDate()+ " - " +orderAttachment.getEndDate());
                // The price gets a leading ￥ sign, so 1200 becomes "￥1200".
                mOrderPrice.setText("￥" + orderAttachment.getOrderPrice());
                mOrderDesc.setText(orderAttachment.getDescrption());
            }
        } catch (Exception e) {
            // Exceptions are printed, and any fields after the failing one stay unset.
            e.printStackTrace();
        }
    }

}
