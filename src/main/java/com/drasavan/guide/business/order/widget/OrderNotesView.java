/*
 * Renders the order notes section, which has three headers. The notes header opens a web page from
 * the bean's noteUrl, and the fee and rule headers expand or collapse their sections. setOrderData
 * stores the bean and calls resetView, which passes it to the nested price view. resetView then
 * fills the fee description lines, builds one OrderNotesNoteView per cancel rule, and hides the
 * fee and rule parts entirely for users without the admin role. The click handlers read the stored
 * orderBean, so they do nothing useful until data is set.
 */
package com.drasavan.guide.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UIUtils;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.databinding.OrderInfoNotesLayoutBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderNotesView extends BaseOrderView{
    private OrderInfoNotesLayoutBinding binding;
    public OrderBean orderBean;

    public OrderNotesView(Context context) {
        this(context, null);
    }

    public OrderNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding =OrderInfoNotesLayoutBinding.inflate(LayoutInflater.from(context),this,false);
        addView(binding.getRoot());

        initViewSize();

        // The page is opened through the "/web/activity" route with the URL as the "url" extra.
        // With no bean or an empty noteUrl, a toast is shown instead.
        binding.orderInfoNoteTitle.setOnClickListener(v->{
            if (orderBean != null && !TextUtils.isEmpty(orderBean.noteUrl)) {
                StatisticUtils.onAppClick("订单详情", "订单详情页",
                        "注意事项");
                ARouter.getInstance().build("/web/activity").withString("url", orderBean.noteUrl).navigation();
            } else {
                ToastUtils.showToast("缺少注意事项地址");
            }
        });

        // The section toggles on its current visibility, and the switcher arrow rotates to 90 when
        // collapsed and -90 when expanded. A click statistic is logged only when the section
        // opens.
        binding.orderInfoRuleTitle.setOnClickListener(v->{
            if (binding.orderInfoNotesRule.isShown()) {
                binding.orderInfoNotesRule.setVisibility(View.GONE);
                binding.orderInfoRuleSwitcher.setRotation(90);
            } else {
                StatisticUtils.onAppClick("订单详情", "订单详情页",
                        "退改补偿");
                binding.orderInfoNotesRule.setVisibility(View.VISIBLE);
                binding.orderInfoRuleSwitcher.setRotation(-90);
            }
        });

        // Works the same way as the rule toggle, but for the fee content block and its own
        // switcher.
        binding.orderInfoFeeTitle.setOnClickListener(v->{
            if (binding.orderInfoNotesFeeContentLayout.isShown()) {
                binding.orderInfoNotesFeeContentLayout.setVisibility(View.GONE);
                binding.orderInfoFeeSwitcher.setRotation(90);
            } else {
                StatisticUtils.onAppClick("订单详情", "订单详情页",
                        "费用说明");
                binding.orderInfoNotesFeeContentLayout.setVisibility(View.VISIBLE);
                binding.orderInfoFeeSwitcher.setRotation(-90);
            }
        });
    }

    public void initViewSize() {
        UIUtils.getScreenHeight();
        UIUtils.dip2px(150f);
    }

    /**
     * This needs a non-null orderBean. setOrderData ensures that before calling it.
     */
    public void resetView() {
        binding. orderInfoNotesFeeContentPrice.seePrice(orderBean);
        // 费用说明
        OrderBean.FeeDesc bean = orderBean.dlgFeeInfo;

        // Each of the three fee strings controls its own row, so a bean with only excludeStr shows
        // the third row alone. A null dlgFeeInfo leaves all three rows as they were.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.includeStr)) {
                binding. orderNotesFeeContentFee1Layout.setVisibility(View.VISIBLE);
                binding. orderNotesFeeContentFee1.setText(bean.includeStr);
            } else {
                binding. orderNotesFeeContentFee1Layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.includeAttachStr)) {
                binding. orderNotesFeeContentFee2Layout.setVisibility(View.VISIBLE);
                binding. orderNotesFeeContentFee2.setText(bean.includeAttachStr);
            } else {
                binding. orderNotesFeeContentFee2Layout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.excludeStr)) {
                binding. orderNotesFeeContentFee3Layout.setVisibility(View.VISIBLE);
                binding. orderNotesFeeContentFee3.setText(bean.excludeStr);
            } else {
                binding. orderNotesFeeContentFee3Layout.setVisibility(View.GONE);
            }
        }

        // 退改补偿规则
        if (!DataUtils.isEmptyList(orderBean.cancelInfo)) {
            // Existing rule views are removed only when there are new rules. An empty cancelInfo
            // keeps the rules from the previous order.
            binding. orderInfoNotesRule.removeAllViews();

            for (OrderBean.CancelInfoBean item : orderBean.cancelInfo) {
                OrderNotesNoteView notesView = new OrderNotesNoteView(getContext());
                notesView.initRule(item);
                binding. orderInfoNotesRule.addView(notesView);
            }
        }

        // Hiding headers, divider lines and content together leaves no way to expand them. For
        // admins nothing here is made visible again, so the toggles' state is kept.
        if (!UserRole.hasAdmin()) {
            binding. orderInfoFeeTitle.setVisibility(View.GONE);
            binding. orderInfoFeeBottomLine.setVisibility(View.GONE);

            binding. orderInfoRuleTitle.setVisibility(View.GONE);
            binding. orderInfoRuleBottomLine.setVisibility(View.GONE);

            binding. orderInfoNotesFeeContentLayout.setVisibility(View.GONE);
            binding. orderInfoNotesRule.setVisibility(View.GONE);
        }

    }

    @Override
    public void setOrderData(OrderBean orderBean) {
        // A null bean is ignored, so the previous order's data and the click targets stay in
        // place.
        if(orderBean==null){
            return;
        }
        this.orderBean=orderBean;
        resetView();
    }
}
