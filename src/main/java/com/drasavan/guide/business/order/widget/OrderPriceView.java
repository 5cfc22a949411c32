/*
 * Shows an order's income breakdown. A label says whether the figures are expected or actual, the
 * total provider price appears in two places, and each price component gets one row. seePrice
 * stores the bean and, if it is not null, calls resetPriceItems. That method sets the label and
 * totals, then rebuilds the rows through resetPriceAddLayout and addPriceItem.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavan.guide.R;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.PriceFormat;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderPriceLayoutBinding;

public class OrderPriceView extends RelativeLayout {

    public OrderBean orderBean;

    private OrderPriceLayoutBinding binding;

    public OrderPriceView(Context context) {
        this(context, null);
    }

    public OrderPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = OrderPriceLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        setBackgroundColor(Color.WHITE);

    }

    public void seePrice(OrderBean orderBean) {
        // The bean is stored before the null check, so a null call clears it, but the displayed
        // values stay as they were.
        this.orderBean = orderBean;

        if(orderBean==null){
            return;
        }

        resetPriceItems();
    }


    /**
     * Order Price section
     */
    private void resetPriceItems() {
        // Statuses below 9 are labelled as expected income and 9 or above as actual income.
        if (orderBean.orderStatus < 9) {
            binding.orderIncomeLabel.setText("预计收入构成");
        } else {
            binding.orderIncomeLabel.setText("实际收入构成");
        }

        // Stored amounts are divided by 100 before formatting. A priceProvider of 5000 is
        // formatted from 50, and the same text goes into both total fields.
        binding.orderPriceCurrencyValue.setText("¥" + PriceFormat.format(orderBean.priceProvider / 100));
        binding.orderPriceAttatchmentRealIncome.setText("¥" + PriceFormat.format(orderBean.priceProvider / 100));

        setServiceDetailFee();
    }

    private void setServiceDetailFee() {
        resetPriceAddLayout();
    }


    private void resetPriceAddLayout() {
        // Rows are cleared first so that repeated calls do not stack duplicates. A null or empty
        // dlgPriceProvider leaves the list empty.
        binding.orderPriceServiceItemLayout.removeAllViews();


        if (!DataUtils.isEmptyList(orderBean.dlgPriceProvider)) {
            for (OrderBean.DlgPriceProvider detail : orderBean.dlgPriceProvider) {
                // Each component becomes one row, with amoutTypeName as the label and its amout
                // divided by 100 as the value, in the list's order.
                addPriceItem(detail.amoutTypeName, "¥" + PriceFormat.format(detail.amout / 100));
            }

        }

    }


    private void addPriceItem(String labelSrc, String value) {
        final View parent =
                RelativeLayout.inflate(getContext(), R.layout.order_detail_info_price_item_layout, null);

        ((TextView) parent.findViewById(R.id.order_price_service_item_income)).setText(value);
        ((TextView) parent.findViewById(R.id.order_price_service_item_income_label)).setText(labelSrc);

        binding.orderPriceServiceItemLayout.addView(parent);
    }

}
