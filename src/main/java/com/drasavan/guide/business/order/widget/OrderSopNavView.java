/*
 * Shows a compact order header with service time, order type, a status line and a list of stops,
 * and turns taps on it into host callbacks and navigation events. setOrder stores the order and
 * the simple flag, fills the texts, then calls setDateView to pick which stop list the adapter
 * shows and how tall the list may grow. The click handlers wired in the constructor read the same
 * order and simple fields, so they act on whatever setOrder last stored. They forward to a
 * TitleAddressInteractive host; until one is set, customer and navigation taps only record their
 * statistic and the other taps do nothing.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasavan.guide.business.order.adapter.PoiItemAdapter;
import com.drasavan.guide.composite.event.NavEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.DateUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.databinding.OrderSopNavLayoutBinding;

import org.greenrobot.eventbus.EventBus;

public class OrderSopNavView extends RelativeLayout {
    /**
     * Set by setOrder; true selects the fixed-height list. It also decides whether customer and
     * navigation taps close the host first.
     */
    public boolean simple = true;
    public OrderBean order;
    private OrderSopNavLayoutBinding binding;

    /**
     * Public and also settable through setTitleAddressInteractive; each handler below checks it
     * for null before calling it.
     */
    public TitleAddressInteractive titleAddressInteractive;

    public OrderSopNavView(Context context) {
        this(context, null);
    }

    public OrderSopNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToParent false and then added explicitly, so the layout root becomes
        // a child of this RelativeLayout.
        binding = OrderSopNavLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        // Each listener only delegates to a public method, so a host can trigger the same behavior
        // directly.
        binding.orderWaySpreadTopCustomer.setOnClickListener(view -> click());
        binding.orderWaySpreadTopIv.setOnClickListener(view -> close());
        binding.orderWaySpreadView.setOnClickListener(v -> expand());

        binding.orderWaySpreadDaohang.setOnClickListener(v -> navigation());
    }

    /**
     * Builds the status text. For status 3 it shows the time left before the start, with that part
     * colored, or a fully colored overdue message when there is no start time or the formatted
     * time is "0". Any other status shows orderStatusName, falling back to a fixed placeholder
     * when that name is empty or no order is set.
     */
    private SpannableString getOrderStatusStr() {
        if (order != null) {
            if (order.orderStatus == 3) {
                //待出发
                String beginTimeStr = null;
                if (order.beginTimeSecond != null) {
                    // The seconds value is formatted through its decimal string; a result of "0"
                    // is treated below as time having run out.
                    beginTimeStr = DateUtils.getFromToInteger2(String.valueOf(order.beginTimeSecond));
                }

                if (order.beginTimeSecond != null && !beginTimeStr.equals("0")) {
                    SpannableString spannableString = new SpannableString(beginTimeStr + "后开始服务");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffff553d);
                    // Only the first beginTimeStr.length() characters get the color: a 5-character
                    // time colors indices 0 to 4 and the fixed suffix keeps the default color.
                    spannableString.setSpan(foregroundColorSpan, 0, beginTimeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    return spannableString;
                }
                SpannableString spannableString = new SpannableString("已超时请尽快出发");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffff553d);
                spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                return spannableString;

            } else {
                if (TextUtils.isEmpty(order.orderStatusName)) {
                    return new SpannableString("未获取到订单状态");
                }
                return new SpannableString(order.orderStatusName);
            }
        }
        return new SpannableString("未获取到订单状态");
    }

    /**
     * Configures the stop list. Type 6 hides the list, the navigation button and the detail entry,
     * and returns before any adapter is set, so the list keeps whatever adapter it already had.
     * Type 4 uses poiDetailDataList and shows the detail entry; every other type uses poiDataList
     * and hides it. The parameter shadows the field, and setOrder passes the same value.
     */
    private void setDateView(final OrderBean data, boolean simple) {
        if (data.orderType == 6) {
            binding.orderWaySpreadView.setVisibility(View.GONE);
            binding.orderWaySpreadLayout.setVisibility(GONE);
            binding.orderWaySpreadDaohang.setVisibility(GONE);
            return;
        } else {
            binding.orderWaySpreadLayout.setVisibility(View.VISIBLE);
            binding.orderWaySpreadDaohang.setVisibility(View.VISIBLE);
        }


        // A new vertical layout manager is created on each call, replacing any earlier one.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.orderWaySpreadLayout.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderWaySpreadLayout.setLayoutManager(linearLayoutManager);
        PoiItemAdapter adapter = null;


        if (data.orderType == 4) {
            adapter = new PoiItemAdapter(data.poiDetailDataList, true);
            //此类订单有详情入口
            binding.orderWaySpreadView.setVisibility(View.VISIBLE);

            // Only type 4 changes the list height; for other types the layout params are left as
            // they were.
            if (simple) {
                //固定高度、 不可伸缩

                binding.orderWaySpreadLayout.getLayoutParams().height = UIUtils.dip2px(50);
                binding.orderWaySpreadLayout.setScrollAble(false);
            } else {
                //适应内容 、 最大高度为屏幕的2/5
                binding.orderWaySpreadLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Integer division runs first: a 2340px screen gives 2340 / 5 = 468, times 2 =
                // 936px. For heights not divisible by 5, the remainder is dropped before doubling.
                binding.orderWaySpreadLayout.setmMaxHeight(UIUtils.getScreenHeight() / 5 * 2);
            }
        } else {
            adapter = new PoiItemAdapter(data.poiDataList, true);
            //其他订单没有详情入口
            binding.orderWaySpreadView.setVisibility(View.GONE);
        }

        adapter.setOrderActionCallback(null);
        adapter.setSimpleOrder(null);
        binding.orderWaySpreadLayout.setAdapter(adapter);
    }

    /**
     * Records the customer-service tap. In expanded mode it asks the host to close before calling
     * custom; in simple mode it only calls custom.
     */
    public void click() {
        StatisticUtils.onAppClick("订单SOP", "订单SOP页", "客服");
        if (titleAddressInteractive != null) {
            if (!simple) {
                titleAddressInteractive.close();
            }
            titleAddressInteractive.custom();
        }
    }

    public void close() {
        if (titleAddressInteractive != null) {
            titleAddressInteractive.close();
        }
    }

    /**
     * Bound to the detail entry, which setDateView shows only for order type 4.
     */
    public void expand() {
        if (titleAddressInteractive != null) {
            titleAddressInteractive.expand();
        }
    }

    /**
     * Always records the tap first. With a host set, expanded mode posts NavEvent(true) and closes
     * the host. Simple mode posts true only when the order has a non-empty poiDetailDataList, and
     * false otherwise. Without a host, no event is posted.
     */
    public void navigation() {
        StatisticUtils.onAppClick("订单SOP", "订单SOP页", "导航");
        if (titleAddressInteractive != null) {
            if (!simple) {
                EventBus.getDefault().post(new NavEvent(true));
                titleAddressInteractive.close();
            } else {
                if (order != null && !DataUtils.isEmptyList(order.poiDetailDataList)) {
                    EventBus.getDefault().post(new NavEvent(true));
                } else {
                    EventBus.getDefault().post(new NavEvent(false));
                }
            }

        }

    }

    /**
     * The flag and order are stored before rendering, because getOrderStatusStr and the tap
     * handlers read the fields rather than the argument. Service time is set only when non-empty,
     * so an earlier value stays visible otherwise. Any exception, including one from a null
     * orderBean, is printed and leaves the header partly updated.
     */
    public void setOrder(OrderBean orderBean, boolean simple) {
        this.simple = simple;
        this.order = orderBean;
        try {
            if (!TextUtils.isEmpty(orderBean.serviceTime)) {
                binding.orderWaySpreadTopTime.setText(DateUtils.getCommonFormatTimeStr(orderBean.serviceTime));
            }
            if (orderBean.orderType == 4) {
                String name = orderBean.orderTypeName;
                if (orderBean.journeyData != null) {
                    // With journey data the day count is appended; a totalDay of 3 yields the type
                    // name followed by "· 3天".
                    name = name + "· " + orderBean.journeyData.totalDay + "天";
                }
                binding.orderWaySpreadTopOrdertype.setText(name);
            } else {
                binding.orderWaySpreadTopOrdertype.setText(orderBean.orderTypeName);
            }
            binding.orderWaySpreadTopOrderstate.setText(getOrderStatusStr());
            setDateView(orderBean, simple);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setTitleAddressInteractive(TitleAddressInteractive titleAddressInteractive) {
        this.titleAddressInteractive = titleAddressInteractive;
    }

    /**
     * Implemented by the host; which of these the view calls depends on the simple flag, as click
     * and navigation show.
     */
    public interface TitleAddressInteractive {
        void custom();

        void close();

        void expand();
    }

}
