/*
 * Shows a paged, pull-to-refresh list of one order category, chosen by the routed type, in one
 * orderList that the adapter renders. onCreate injects the routed extras, builds the view, obtains
 * the view model, wires the refresh layout and adapter through init, records a page statistic for
 * the type and loads the first page. requestOrdeList picks a query by user role and passes each
 * observed result to updateOrderList. That method replaces or appends rows, switches load-more
 * against the server total and toggles the empty view. Row actions come back through
 * OrderActionCallback and open the order detail route, the address map screen or a content dialog.
 */
package com.drasavan.guide.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.business.order.adapter.ServiceOrderAdapter;
import com.drasavan.guide.business.order.callback.OrderActionCallback;
import com.drasavan.guide.business.order.dialog.CustomOrderContentDialog;
import com.drasavan.guide.business.order.viewmodel.OrderListViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.bean.OrderListBean;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityOrderListBinding;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/order/list", name = "(已完成、被取消、客诉，待结算)订单列表")
public class OrderListActivity extends BaseActivity implements OrderActionCallback {
    @Autowired(desc = "标题")
    public String title;
    /**
     * Category code: only 2, 3, 4 and 5 get an empty-state text and a page statistic, and only 3,
     * 4 and 5 get a pageRefer name on item clicks.
     */
    @Autowired(desc = "类型")
    public int type;
    private ActivityOrderListBinding binding;
    /**
     * The same list instance is given to the adapter in init, so updateOrderList changes it in
     * place with clear and addAll and then notifies the adapter instead of assigning a new list.
     */
    public List<SimpleOrder> orderList = new ArrayList<>();
    public ServiceOrderAdapter mAdapter;
    /**
     * The request and update methods take their own offset parameter, which shadows this field
     * inside them.
     */
    public int offset;
    public OrderListViewModel viewModel;

    private void init() {
        binding.orderListRefreshLayout.setRefreshHeader(new RefreshHeader(this));
        binding.orderListRefreshLayout.setRefreshFooter(new RefreshFooter(this));
        binding.orderListRefreshLayout.setEnableRefresh(true);
        binding.orderListRefreshLayout.setEnableLoadMore(true);
        binding.orderListRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page starts after the rows already held. For example, 20 loaded orders
                // give offset 20.
                offset = orderList.size();
                requestOrdeList(offset);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Offset 0 makes updateOrderList clear the old rows before adding the fresh page.
                requestOrdeList(0);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderListRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ServiceOrderAdapter(this, orderList);
        mAdapter.setOrderActionCallback(this);
        binding.orderListRv.setAdapter(mAdapter);
    }

    /**
     * Users in the driver role, alone or combined with assistant, get their own service orders for
     * the type. Every other role queries orders by the locally stored user id. Both paths send the
     * observed bean and the same offset to updateOrderList.
     */
    private void requestOrdeList(final int offset) {
        UserRole useRole = UserRole.getUseRole();
        if (useRole == UserRole.ROLE_DRIVER || useRole == UserRole.ROLE_DRIVER_AND_ASSISTANT) {
            this.viewModel.getOwnerServiceOrderList(this.type, offset).observe(this, bean -> {
                updateOrderList(bean, offset);
            });
        } else {
            this.viewModel.getOrderList(UserLocal.getUserId(), this.type, offset).observe(this, bean -> {
                updateOrderList(bean, offset);
            });
        }
    }

    private void updateOrderList(OrderListBean bean, int offset) {
        // Both finish calls run for every result, including a null bean, so whichever spinner the
        // refresh or load-more gesture started is stopped.
        binding.orderListRefreshLayout.finishLoadMore();
        binding.orderListRefreshLayout.finishRefresh();
        // A missing or empty page leaves orderList as it was, so a refresh that returns nothing
        // keeps the earlier rows on screen.
        if (bean != null && !DataUtils.isEmptyList(bean.list)) {
            if (offset == 0) {
                orderList.clear();
            }
            orderList.addAll(bean.list);
            mAdapter.notifyDataSetChanged();
        }
        if (bean != null) {
            // Load-more stays on only while fewer rows are held than the server total. For
            // example, 20 of 45 keeps it on and 45 of 45 turns it off. A null bean leaves the
            // setting unchanged.
            binding.orderListRefreshLayout.setEnableLoadMore(orderList.size() < bean.total);
        }
        if (DataUtils.isEmptyList(orderList)) {
            binding.orderListRv.setVisibility(View.GONE);
            binding.orderListEmpty.setVisibility(View.VISIBLE);
            // Types other than 2 to 5 show the empty view without setting its text.
            switch (type) {
                case 2:
                    binding.orderListEmptyText.setText("您暂时没有待结算订单哦～");
                    break;
                case 3:
                    binding.orderListEmptyText.setText("您暂时没有已完成订单哦～");
                    break;
                case 4:
                    binding.orderListEmptyText.setText("您暂时没有被取消订单哦～");
                    break;
                case 5:
                    binding.orderListEmptyText.setText("您暂时没有客诉处理中订单哦～");
                    break;
                default:
                    break;
            }
        } else {
            binding.orderListRv.setVisibility(View.VISIBLE);
            binding.orderListEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setTitle(title) and before type is read below. Otherwise the
        // title is null and type stays 0.
        ARouter.getInstance().inject(this);
        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleCenter(binding.orderListTitle);
        setTitle(title);

        binding.orderListTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The view model has to exist before requestOrdeList runs, both at the end of onCreate and
        // from the refresh callbacks that init sets up.
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        init();
        //区分item 不同埋点
        if( 3 == type) {
            // Types outside 2 to 5 record no page statistic.
            StatisticUtils.onAppPage("已完成订单", "已完成订单页", "全部订单页");
        }else if( 4 == type) {
            StatisticUtils.onAppPage("被取消订单", "被取消订单页", "全部订单页");
        }else if( 5 == type) {
            StatisticUtils.onAppPage("客诉处理中订单", "客诉处理中订单页", "全部订单页");
        }else if( 2 == type) {
            StatisticUtils.onAppPage("待结算订单", "待结算订单", "全部订单页");
        }
        requestOrdeList(0);
    }

    //此页面不处理接单
    @Override
    public void acceptOrder(SimpleOrder simpleOrder) {
        HLog.i("不需要接单");
    }

    @Override
    public void onItemClick(SimpleOrder simpleOrder) {
        // pageName stays empty for type 2 and for unknown types. It is sent as pageRefer with the
        // order number to the order detail route.
        String pageName = "";
        if( 3 == type) {
             pageName = "已完成订单页";
        } else if( 4 == type) {
             pageName = "被取消订单页";
        } else if( 5 == type) {
             pageName = "客诉处理中订单页";
        }
        ARouter.getInstance().build("/sop_order/activity")
                .withString("key_order_no", simpleOrder.orderNo)
                .withString("pageRefer", pageName)
                .navigation();
    }

    @Override
    public void showAddressDetail(SimpleOrder item) {
        // Null items are ignored. For orderType 4 the city label uses the journey's pass-through
        // city names when present, with commas changed to 、 and one trailing 、 dropped, so "A,B,"
        // becomes "A、B". Otherwise it uses serviceCityName. Either label is followed by the
        // straddle-city name in full-width parentheses when that name is set.
        if (item != null) {
            Intent intent = new Intent(this, OrderPoiDetailActivity.class);
            if (4 == item.orderType) {
                String priceStraddleCityNote = "";
                if (!TextUtils.isEmpty(item.priceStraddleCityName)) {
                    priceStraddleCityNote = " （" + item.priceStraddleCityName + "）";
                }
                if (item.journeyData != null && item.journeyData != null
                        && !TextUtils.isEmpty(item.journeyData.passCityNames)) {
                    try {
                        String passCityNames = item.journeyData.passCityNames.replace(",", "、");
                        if (passCityNames.endsWith("、")) {
                            passCityNames = passCityNames.substring(0, passCityNames.length() - 1);
                        }
                        intent.putExtra(OrderPoiDetailActivity.KEY_CIT_NAME, passCityNames + priceStraddleCityNote);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the name handling throws, the extra is set to empty text so the
                        // detail screen still opens.
                        intent.putExtra(OrderPoiDetailActivity.KEY_CIT_NAME, "");
                    }
                } else {
                    intent.putExtra(OrderPoiDetailActivity.KEY_CIT_NAME, item.serviceCityName + priceStraddleCityNote);
                }
            } else {
                // Appending "" turns a null serviceCityName into the text "null".
                intent.putExtra(OrderPoiDetailActivity.KEY_CIT_NAME, item.serviceCityName + "");
            }

            // Stops are attached under "params_data" only when the list is non-empty, and
            // OrderPoiDetailActivity reads that key.
            if (!DataUtils.isEmptyList(item.poiDetailDataList)) {
                intent.putExtra("params_data", item.poiDetailDataList);
            }
            startActivity(intent);
        }
    }

    @Override
    public void showCustomOrderContent(SimpleOrder item) {
        // Only orderType 6 opens the dialog, which shows a service-city line and the item's
        // quoteText.
        if (item != null && item.orderType == 6) {
            String serviceCity = "服务城市：" + item.serviceCityName;
            String reportText = item.quoteText;
            CustomOrderContentDialog.newInstance().show(getSupportFragmentManager(), serviceCity, reportText);
        }
    }

    @Override
    public void showMoreSpecicalContent(String reportText) {
        // Opens the same dialog with an empty first line and only the given text.
        CustomOrderContentDialog.newInstance().show(getSupportFragmentManager(), "", reportText);
    }

    @Override
    public void allocateOrder(String ordeNo) {

    }
}
