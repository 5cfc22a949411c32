/*
 * Shows an order's passenger contact block and wires its chat, text-message and call buttons.
 * setOrderData shows the view only for orders with a status below 8. It then fills the passenger
 * name and installs fresh click listeners that capture that order, so every button acts on the
 * order passed last. Each button records a statistic before acting.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.order.dialog.OrderContactDialog;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.CallUs;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.PhoneTools;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.ContactBean;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrdinaryContactsInfoBinding;

public class OrdinaryContactsView extends BaseOrderView {
    private OrdinaryContactsInfoBinding binding;

    public OrdinaryContactsView(Context context) {
        this(context, null);
    }

    public OrdinaryContactsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = OrdinaryContactsInfoBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void setOrderData(final OrderBean orderData) {
        // Visibility is set before the null check, so a null order hides the view. An order with
        // status 8 or above is hidden too, but its name and listeners are still filled in.
        if (orderData != null && orderData.orderStatus < 8) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        if (orderData == null) {
            return;
        }
        binding.contactsHeader.orderContactNick.setText(orderData.servicePassagerName);
        binding.contactsHeader.orderContactIm.setOnClickListener(view -> {
            StatisticUtils.onAppClick("订单详情", "订单详情页", "IM");

            // Opens the chat for this order number, passing the fixed value 3.
            NIMChatActivity.start(getContext(), orderData.orderNo, 3);
        });
        binding.contactsHeader.orderContactMessage.setOnClickListener(view -> {
            StatisticUtils.onAppClick("订单详情", "订单详情页", "短信");
            // Sends only when both area code and mobile are present, joined by a single space, as
            // in "86 13800000000"; otherwise the tap does nothing beyond the statistic.
            if (!TextUtils.isEmpty(orderData.servicePassagerAreacode) && !TextUtils.isEmpty(orderData.servicePassagerMobile)) {
                try {
                    PhoneTools.sendMms(getContext(), orderData.servicePassagerAreacode + " " + orderData.servicePassagerMobile, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        binding.contactsHeader.orderContactMobile.setOnClickListener(view -> {
            StatisticUtils.onAppClick("订单详情", "订单详情页", "电话");
            if (!DataUtils.isEmptyList(orderData.servicePassagerContact)) {
                // A single contact is dialed directly, with area code and mobile joined with no
                // separator. Several contacts open a chooser dialog, which gets its list right
                // after show.
                if (orderData.servicePassagerContact.size() == 1) {
                    ContactBean contactBean = orderData.servicePassagerContact.get(0);
                    CallUs.getInstance().callPhoneOnly(getContext(), contactBean.servicePassagerAreacode + contactBean.servicePassagerMobile);
                } else {
                    OrderContactDialog orderContactDialog = new OrderContactDialog(getContext());
                    orderContactDialog.show();
                    orderContactDialog.setContactList(orderData.servicePassagerContact);
                }
            } else {
                // With no contacts listed, the tap only shows a toast.
                ToastUtils.showToast("缺少用户联系方式");
            }
        });
    }
}
