/*
 * Shows the order's agencyRemark in an inflated remark layout, and hides the whole view when the
 * remark is empty.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderDetailCustomRemarkLayoutBinding;

/**
 *  客服备注
 */
public class OrderCustomerRemarkView extends BaseOrderView {

    private OrderDetailCustomRemarkLayoutBinding binding;

    public OrderCustomerRemarkView(Context context) {
        this(context, null);
    }

    public OrderCustomerRemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated unattached, then added as a child of this view.
        binding = OrderDetailCustomRemarkLayoutBinding.inflate(LayoutInflater.from(context),this, false);
        addView(binding.getRoot());
    }

    @Override
    public void setOrderData(OrderBean order) {
        // order must be non-null here, because agencyRemark is read directly. A null or empty
        // remark hides the view; any other text is shown as it is.
        if (TextUtils.isEmpty(order.agencyRemark)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            binding.orderRemarkContent.setText(order.agencyRemark);
        }
    }
}
