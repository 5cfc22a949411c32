/*
 * Shows an entry that opens the detailed itinerary of an order, and hides itself when there is
 * nothing to open. setOrderData stores the order and decides visibility. A tap logs a statistics
 * event, and goCustomOrderDetail then picks the target. Orders of type 6 go to a routed
 * custom-detail page with a title and the quote text. Other orders with a poiDetailDataList go to
 * OrderPoiDetailActivity with a city caption and the list.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drasavan.guide.business.order.OrderPoiDetailActivity;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderDetailCustomEntraceLayoutBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 *  订单详细行程的入口, 只有定制订单 或者 普通的订单，有服务项的才显示
 */
public class OrderDetailCustomEnteraceView extends BaseOrderView {

    private OrderDetailCustomEntraceLayoutBinding binding;

    /**
     * Set by setOrderData and read when the entry is tapped.
     */
    public OrderBean orderBean;

    public OrderDetailCustomEnteraceView(Context context) {
        this(context, null);
    }

    public OrderDetailCustomEnteraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = OrderDetailCustomEntraceLayoutBinding.inflate(LayoutInflater.from(context),this, false);
        addView(binding.getRoot());
        binding.orderCustomEnterace.setOnClickListener(v -> this.onClick());
    }

    /**
     * Records the click with StatisticUtils before navigating.
     */
    public void onClick() {
        StatisticUtils.onAppClick("订单详情","订单详情页","查看详细行程");
        goCustomOrderDetail();
    }

    private void goCustomOrderDetail() {
        if (orderBean != null) {
            if (orderBean.orderType == 6) {
                // The title combines days and city, so 5 days and city X give "5天 / X".
                String title = orderBean.customDays + "天 / " + orderBean.serviceCityName;
                String content = orderBean.quoteText;
                ARouter.getInstance().build("/customOrderDetail/activity")
                        .withString("key_title", title)
                        .withString("key_content", content).navigation();

            } else if (orderBean.poiDetailDataList != null) {
                //普通订单
                Intent intent = new Intent(getContext(), OrderPoiDetailActivity.class);
                // For orderType 4 the caption lists the passed cities joined by 、, followed by the
                // bracketed straddle city. For example, passCityNames "A,B," and straddle C give
                // "A、B （C）". Without pass cities, serviceCityName takes their place.
                String markTitle = "";
                if (4 == orderBean.orderType) {
                    // 日包车需要将城市拼接显示
                    if (!TextUtils.isEmpty(orderBean.priceStraddleCityName)) {
                        markTitle = " （" + orderBean.priceStraddleCityName + "）";
                    }
                    if (orderBean.journeyData != null && orderBean.journeyData != null && !TextUtils.isEmpty(orderBean.journeyData.passCityNames)) {
                        try {
                            String replace = orderBean.journeyData.passCityNames.replace(",", "、");
                            // Only one trailing separator is removed, so "A,B," becomes "A、B".
                            if (replace.endsWith("、")) {
                                replace = replace.substring(0, replace.length() - 1);
                            }
                            markTitle = replace + markTitle;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        markTitle = orderBean.serviceCityName + markTitle;
                    }

                    intent.putExtra("key_city_name", markTitle);
                } else {
                    intent.putExtra("key_city_name", orderBean.serviceCityName + "");
                }

                // The list is attached only when it is non-empty; a non-null but empty list still
                // opens the activity, just without the list.
                if (!DataUtils.isEmptyList(orderBean.poiDetailDataList)) {
                    intent.putExtra("params_data", orderBean.poiDetailDataList);
                }
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    public void setOrderData(OrderBean order) {
        // Visible for orderType 6, or when the POI list is non-empty and at least one entry has a
        // location. A null order, or any other case, hides the view.
        orderBean = order;
        if (orderBean != null) {
            if (order.orderType == 6) {
                this.setVisibility(VISIBLE);
            } else if (!DataUtils.isEmptyList(order.poiDetailDataList) && hasPoiInfo()) {
                this.setVisibility(VISIBLE);
            } else {
                this.setVisibility(GONE);
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Scans the list until it finds the first journey with a non-empty location. Returns false for
     * a null order or an empty list.
     */
    private boolean hasPoiInfo() {
        boolean hasPoiInfo = false;
        if (orderBean != null && !DataUtils.isEmptyList(orderBean.poiDetailDataList)) {
            for (Journey journey : orderBean.poiDetailDataList) {
                if (!TextUtils.isEmpty(journey.location)) {
                    hasPoiInfo = true;
                    break;
                }
            }
        }
        return hasPoiInfo;
    }
}
