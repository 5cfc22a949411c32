/*
 * Shows one page-by-page list of service orders inside a pull-to-refresh layout, choosing its data
 * source by orderListType. The type comes from the fragment arguments. onCreateView sets that type
 * and the view model before initView builds the list and asks for the first page. Every request,
 * whether from the first load, pull-down, load-more or commonRefresh, goes through
 * requestOrdeList, which passes a start offset. Each response goes to updateOrderShow. That method
 * replaces or extends the shared orderList, switches load-more on or off, swaps in the empty view,
 * and posts an order-count event. Item taps open a detail route that also depends on the list
 * type.
 */
package com.drasavan.guide.business.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.business.order.adapter.ServiceOrderAdapter;
import com.drasavan.guide.business.order.viewmodel.OrderListViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.composite.event.RequestOrderCountEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.bean.OrderListBean;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.databinding.FragmentServiceOrderListBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderListFragment extends BaseOrderListFragment {
    private FragmentServiceOrderListBinding binding;
    /**
     * Bundle key written by newInstance and read back in onCreateView to restore orderListType.
     */
    public static final String KEY_ORDER_LIST_TYPE = "key_order_list_type";
    public OrderListViewModel viewModel;
    /**
     * Given to the adapter once and only changed in place, never reassigned; its size is the
     * offset used to ask for the next page.
     */
    public List<SimpleOrder> orderList = new ArrayList<>();
    public ServiceOrderAdapter mAdapter;

    /**
     * Runs from onCreateView, after viewModel and orderListType are set, because the adapter and
     * the first request both read them.
     */
    private void initView() {
        binding.serviceOrderRefreshLayout.setRefreshHeader(new RefreshHeader(getContext()));
        binding.serviceOrderRefreshLayout.setRefreshFooter(new RefreshFooter(getContext()));
        binding.serviceOrderRefreshLayout.setEnableRefresh(true);
        binding.serviceOrderRefreshLayout.setEnableLoadMore(true);
        binding.serviceOrderRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The current size is the offset of the next page. For example, with 20 orders
                // shown, the request starts at 20.
                requestOrdeList(orderList.size());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An offset of 0 tells updateOrderShow to drop the old rows rather than append.
                requestOrdeList(0);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.serviceOrderList.setLayoutManager(linearLayoutManager);

        mAdapter = new ServiceOrderAdapter(getActivity(), orderList);
        mAdapter.setListType(orderListType);
        mAdapter.setOrderActionCallback(this);
        binding.serviceOrderList.setAdapter(mAdapter);
        // First page load; later loads come only from the refresh layout listener.
        requestOrdeList(0);
    }

    public static ServiceOrderListFragment newInstance(int orderListType) {
        ServiceOrderListFragment fragment = new ServiceOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ORDER_LIST_TYPE, orderListType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Types 2 and 3 have their own view-model queries, and any other value falls back to the
     * member list. Each call observes a new result bound to the view lifecycle, and its startPos
     * is captured so the response is merged at the right place.
     */
    private void requestOrdeList(int startPos) {
        if (orderListType == 2) {
            viewModel.getWaitAllocateOrderList(startPos).observe(getViewLifecycleOwner(), orderListBean -> updateOrderShow(orderListBean, startPos));
        } else if (orderListType == 3) {
            viewModel.getOwnerServiceOrderList(1, startPos).observe(getViewLifecycleOwner(), orderListBean -> updateOrderShow(orderListBean, startPos));
        } else {
            viewModel.getMemberServiceOrderList(startPos).observe(getViewLifecycleOwner(), orderListBean -> updateOrderShow(orderListBean, startPos));
        }
    }

    private void updateOrderShow(OrderListBean orderListBean, int startPos) {
        // Both indicators are closed because the response may answer either a refresh or a
        // load-more.
        binding.serviceOrderRefreshLayout.finishLoadMore();
        binding.serviceOrderRefreshLayout.finishRefresh();
        // A null response leaves the current rows in place, but the indicators, empty view and
        // count event below still update.
        if (orderListBean != null) {
            if (startPos == 0) {
                orderList.clear();
            }
            orderList.addAll(orderListBean.list);
            mAdapter.notifyDataSetChanged();
        }
        // Load-more stays on until the shown count reaches the server total. For example, with
        // total 25, pages of 20 then 5 give size 25, so it is turned off; a null response turns it
        // back on.
        if (orderListBean != null && orderList.size() >= orderListBean.total) {
            binding.serviceOrderRefreshLayout.setEnableLoadMore(false);
        } else {
            binding.serviceOrderRefreshLayout.setEnableLoadMore(true);
        }
        // The empty text depends on the same type values that requestOrdeList uses.
        if (DataUtils.isEmptyList(orderList)) {
            binding.serviceOrderList.setVisibility(View.GONE);
            binding.emptyServiceOrder.setVisibility(View.VISIBLE);
            if (orderListType == 2){
                binding.emptyOrderListText.setText("您暂时没有待分配订单哦～");
            }else if (orderListType == 3){
                binding.emptyOrderListText.setText("您暂时没有自己服务订单哦～");
            }else {
                binding.emptyOrderListText.setText("您暂时没有成员服务订单哦～");
            }
        } else {
            binding.serviceOrderList.setVisibility(View.VISIBLE);
            binding.emptyServiceOrder.setVisibility(View.GONE);
        }
        // Posted after every response so the order counts can be requested again.
        EventBus.getDefault().post(new RequestOrderCountEvent());
    }

    @Override
    public void commonRefresh() {
        super.commonRefresh();
        if (binding.serviceOrderList != null) {
            binding.serviceOrderList.scrollToPosition(0);
            binding.serviceOrderRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model and the list type must be ready before initView, which uses both at once.
        binding = FragmentServiceOrderListBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderListType = bundle.getInt(KEY_ORDER_LIST_TYPE);
        }
        initView();
        return binding.getRoot();
    }

    @Override
    public void onItemClick(SimpleOrder simpleOrder) {
        if (orderListType == 2){
            ARouter.getInstance().build("/orderDetail/activity").withString("pageRefer", "待分配订单tab页").withString("order_no",simpleOrder.orderNo).navigation();
        }else {
            ARouter.getInstance().build("/sop_order/activity").withString("pageRefer", "待服务订单tab页")
                    .withString("key_order_no", simpleOrder.orderNo).navigation();
            StatisticUtils.onAppClick("当地人工作台","待服务订单tab页","订单卡片点击进入SOP页");
        }
    }
}
