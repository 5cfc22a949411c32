/*
 * Shows an order's special instructions as trimmed text and opens the full text in a dialog.
 * setOrderData hides the view when the text is empty. Otherwise it sets the text, applies the trim
 * settings, and installs an expand interceptor that shows CustomOrderContentDialog with the
 * untrimmed instructions.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.drasavan.guide.business.order.dialog.CustomOrderContentDialog;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderSpecialIntroLayoutBinding;

/**
 * 订单 -- 特别说明
 */
public class OrderSpecialInstructionView extends BaseOrderView {

    private OrderSpecialIntroLayoutBinding binding;

    public OrderSpecialInstructionView(Context context) {
        this(context, null);
    }

    public OrderSpecialInstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = OrderSpecialIntroLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
    }

    @Override
    public void setOrderData(final OrderBean orderData) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the whole view.
        if (TextUtils.isEmpty(orderData.specialInstructions)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            binding.orderSpecialChannelContent.setText(orderData.specialInstructions);
            // The trim settings are applied after setText on each call, so a rebind with new text
            // is trimmed the same way.
            binding.orderSpecialChannelContent.setTrimMode(1);
            binding.orderSpecialChannelContent.setTrimLength(40);
            // The interceptor casts the context, so this view must live in a FragmentActivity. The
            // dialog is shown with an empty tag and reads the captured order's text when tapped.
            binding.orderSpecialChannelContent.setExpandInterceptor(() ->
                    CustomOrderContentDialog.newInstance().show(
                            ((FragmentActivity) getContext()).getSupportFragmentManager(),
                            "", orderData.specialInstructions));
        }
    }

}
