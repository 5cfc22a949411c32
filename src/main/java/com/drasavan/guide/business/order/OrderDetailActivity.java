/*
 * Shows an order's details; the order number comes from the intent or, after recreation, from the
 * saved state. loadData asks OrderDetailViewModel for that order for the current user. Each
 * non-null OrderBean is stored, pushed to every child of the scroll content (all treated as
 * BaseOrderView), then reported as an analytics event. Pull-to-refresh reloads the same order,
 * scrolling fades the header title in, and the menu button shows a menu view inflated once from a
 * stub.
 */
package com.drasavan.guide.business.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.business.order.viewmodel.OrderDetailViewModel;
import com.drasavan.guide.business.order.widget.BaseOrderView;
import com.drasavan.guide.business.order.widget.OrderDetailMenuView;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityOrderDetailBinding;

import java.util.HashMap;

@Route(name = "订单详情", path = "/orderDetail/activity")
public class OrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String ORDER_NO = "order_no";
    public static final String ORDER_REFER = "order_refer";
    private ActivityOrderDetailBinding binding;

    public OrderBean orderBean;

    public String refer = "订单SOP页";

    public String orderNo;
    public OrderDetailViewModel viewModel;
    public OrderDetailMenuView orderDetailMenuView;
    /**
     * In NestedScrollView's callback the second lambda argument is the vertical scroll offset, so
     * only scrollY drives the header fade.
     */
    public NestedScrollView.OnScrollChangeListener onScrollChangeListener = (view, i, i1, i2, i3) -> {
        setFloatTitleEvent(i1);
    };

    private void updateCustomOrderInfo(OrderBean bean) {
    }

    private void updateOrderInfo(OrderBean bean) {
        try {
            if (null != binding.orderDetailCommonScrollerContent) {
                // If a child is not a BaseOrderView, or setOrderData throws, control jumps to the
                // catch below and the remaining children do not get the data.
                for (int i = 0; i < binding.orderDetailCommonScrollerContent.getChildCount(); i++) {
                    BaseOrderView v = (BaseOrderView) binding.orderDetailCommonScrollerContent.getChildAt(i);
                    v.setOrderData(bean);
                }
            }
            updateCustomOrderInfo(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showToast("订单号为空");
        } else {
            //加载数据
            viewModel.getOrderDetail(UserLocal.getUserId(), orderNo, this).observe(this, bean -> {
                if (bean != null) {
                    orderBean = bean;
                    updateOrderInfo(bean);
                    //埋点
                    addEvent();
                }
            });
        }
    }

    /**
     * Reads orderBean, so it must run only after a non-null bean has been stored, as loadData
     * does.
     */
    private void addEvent() {
        HashMap<String, Object> sensorsHash = new HashMap<>();
        sensorsHash.put("orderNum", orderBean.orderNo);
        sensorsHash.put("orderType", orderBean.orderTypeName);
        sensorsHash.put("referPageTitle", "sop");
        sensorsHash.put("referPageName", "sop");
        StatisticUtils.addCustomEventToSen("hbcGappDetailView", sensorsHash);
    }

    private void menuClick() {
        try {
            // A view stub can be inflated only once, so the inflated menu is cached and later
            // clicks just show it again.
            if (orderDetailMenuView == null) {
                orderDetailMenuView = (OrderDetailMenuView) binding.orderDetailMenuStub.inflate();
            }
            orderDetailMenuView.setVisibility(View.VISIBLE);
            orderDetailMenuView.setMenuView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFloatTitleEvent(int y) {
        try {
            // The fade starts once the scroll passes the alpha view's own height. For example, a
            // space of 51 gives an alpha of 51 × 2.5 / 255 = 0.5, and a space of 102 gives 1.
            int space = y - binding.orderDetailHeader.orderTitleAlphaView.getMeasuredHeight();
            if (space < 0) {
                binding.orderDetailHeader.orderTitleAlphaView.setAlpha(0);
            } else {
                float percent = space * 2.5F / 255.0F;
                binding.orderDetailHeader.orderTitleAlphaView.setAlpha(percent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        binding.orderInfoRefresh.setOnRefreshListener(this);
        binding.orderDetailScrollview.setOnScrollChangeListener(onScrollChangeListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState != null) {
            this.orderNo = savedInstanceState.getString(ORDER_NO);
        } else {
            this.orderNo = getIntent().getStringExtra(ORDER_NO);
        }

        setStatusBarUpperAPI21(0xFFE4E3E4, true);
        setupViews();
        StatisticUtils.onAppPage("订单详情", "订单详情页", refer);

        // The view model must exist before loadData, which calls it.
        viewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        loadData();

        binding.orderDetailHeader.orderBack.setOnClickListener((View.OnClickListener) v -> finish());
        binding.orderDetailHeader.orderDetailMenu.setOnClickListener((View.OnClickListener) v -> menuClick());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the reload finishes.
        binding.orderInfoRefresh.setRefreshing(false);
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the number lets onCreate restore it from the bundle instead of the intent; an
        // empty number is not saved.
        if (!TextUtils.isEmpty(orderNo)) {
            outState.putString(ORDER_NO, orderNo);
        }
    }
}
