/*
 * Lists orders waiting to be accepted, paging them from OrderListViewModel into orderList, which
 * the adapter renders. A pull-to-refresh requests offset 0 and replaces the list, while load-more
 * requests from the current size and appends. Each response hands the new rows to
 * OrderCountDownTimer, whose ticks redraw the adapter and whose finish triggers another refresh.
 * Accepting a row runs push and GPS checks, then a confirm or reverse-inquiry dialog, a location
 * permission request and finally the accept call. The result is written back into the same
 * SimpleOrder and reported to statistics. A screen broadcast receiver, registered and unregistered
 * with the fragment's view, reloads the list when the user unlocks the device.
 */
package com.drasavan.guide.business.order.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garravex.mobile.permission.PermissionUtils;
import com.drasavan.guide.business.order.adapter.ReceiveOrderAdapter;
import com.drasavan.guide.business.order.dialog.AcceptOrderConfirmDialog;
import com.drasavan.guide.business.order.dialog.ReverseInquiryDialog;
import com.drasavan.guide.business.order.util.OrderCountDownTimer;
import com.drasavan.guide.business.order.viewmodel.OrderListViewModel;
import com.drasavan.guide.common.widget.RefreshFooter;
import com.drasavan.guide.common.widget.RefreshHeader;
import com.drasavan.guide.composite.event.RequestOrderCountEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.utils.ActionCheckUtils;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.FragmentReceivedOrderListBinding;
import com.drasavan.guide.shell.listener.CommonNetInteractiveListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待接订单列表
 */
public class ReceivedOrderListFragment extends BaseOrderListFragment {

    private FragmentReceivedOrderListBinding binding;
    private ReceiveOrderAdapter mAdapter;

    /**
     * This list is passed to the adapter at construction. The code mutates it in place and then
     * calls notifyDataSetChanged instead of replacing it.
     */
    private List<SimpleOrder> orderList = new ArrayList<>();

    private OrderCountDownTimer orderCountDownTimer;
    private OrderListViewModel viewModel;
    private ScreenBroadcastReceiver screenBroadcastReceiver;

    /**
     * Reports one accept attempt and is called after acceptResult and priceProvider have been
     * updated. isOrderPick is "true" only when acceptResult is 1. priceProvider is divided by 100,
     * so 25000 is sent as 250.
     */
    private void addAcceptOrderEvent(SimpleOrder simpleOrder){
        HashMap<String,Object> map = new HashMap<String,Object>();
        if(simpleOrder.acceptResult == 1){
            map.put("isOrderPick", String.valueOf(true));
        }
        else {
            map.put("isOrderPick", String.valueOf(false));
        }
        map.put("orderPrice",simpleOrder.priceProvider / 100);
        map.put("orderNum", simpleOrder.orderNo);
        map.put("orderType", simpleOrder.orderTypeName);
        map.put("orderPriceRound", String.valueOf(simpleOrder.deliverBatch));

        StatisticUtils.addCustomEventToSen("hbcGappPickOrder", map);
    }

    private void initView() {
        binding.receiveOrderRefresh.setRefreshHeader(new RefreshHeader(requireContext()));
        binding.receiveOrderRefresh.setRefreshFooter(new RefreshFooter(getContext()));
        binding.receiveOrderRefresh.setEnableRefresh(true);
        binding.receiveOrderRefresh.setEnableLoadMore(true);

        binding.receiveOrderRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load-more uses the number of rows already held as the offset, so 20 loaded rows
                // request offset 20.
                requestOrdeList(orderList.size());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from offset 0, and the list is cleared when that response
                // arrives.
                requestOrdeList(0);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.receivedOrderList.setLayoutManager(layoutManager);
        mAdapter = new ReceiveOrderAdapter(orderList);
        // Row actions such as accept and address taps call back into this fragment.
        mAdapter.setOrderActionListener(this);
        binding.receivedOrderList.setAdapter(mAdapter);
    }

    /**
     * Runs the accept request only after a location permission grant. price is null for a plain
     * accept and holds the user's chosen price for a reverse inquiry.
     */
    private void requestLocationPermission(SimpleOrder simpleOrder, String price) {
        PermissionUtils.getPermissions(getActivity(), (permission, isForever) -> {
                    // The grant callback is filtered to the fine-location permission, so a
                    // coarse-location grant alone does not issue the accept request.
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        viewModel.agree(simpleOrder.deliverInfoNo, simpleOrder.orderProviderNo, price,
                                this, new CommonNetInteractiveListener() {
                                    @Override
                                    public void apiException(int code, String msg) {
                                        // Every API error shows its message and sends the
                                        // statistics event. For codes 2000052 and 2000036 the row
                                        // is also set to acceptResult 2, and deliverType 6 rows
                                        // also get pkStatus 4, before the adapter redraws.
                                        AlertDialogUtils.showAlertDialog(getActivity(), msg);
                                        if (code == 2000052 || code == 2000036) {
                                            simpleOrder.acceptResult = 2;
                                            if (simpleOrder.deliverType == 6) {
                                                simpleOrder.pkStatus = 4;
                                            }
                                            if (mAdapter != null)
                                                mAdapter.notifyDataSetChanged();
                                        }
                                        addAcceptOrderEvent(simpleOrder);
                                    }

                                    @Override
                                    public void netException(String msg) {
                                        // A network failure only shows a toast: the order is
                                        // unchanged and no statistics event is sent.
                                        ToastUtils.showToast(msg);
                                    }
                                }).observe(this, result -> {
                            // A null result resets acceptResult to 0. Otherwise acceptResult
                            // becomes 1 or 2 depending on pickStatus.
                            if (result != null) {
                                if (result.pickStatus) {
                                    simpleOrder.acceptResult = 1;
                                    // 接单成功刷新订单数量
                                    EventBus.getDefault().post(new RequestOrderCountEvent());
                                } else {
                                    simpleOrder.acceptResult = 2;
                                }

                                //反向询价字段
                                simpleOrder.pkLeftTime = result.pkLeftTime;
                                simpleOrder.pkStatus = result.pkStatus;
                                simpleOrder.pkNum = result.pkNum;
                                // A zero acceptPrice keeps the previous priceProvider, so the
                                // reported price changes only when the server returns a new one.
                                if (result.acceptPrice != 0)
                                    simpleOrder.priceProvider = result.acceptPrice;
                                simpleOrder.deliverInfoStatus = result.deliverInfoStatus;
                            } else {
                                simpleOrder.acceptResult = 0;
                            }
                            // The redraw and the statistics event both come after the fields are
                            // updated, so both see the new state.
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                            addAcceptOrderEvent(simpleOrder);
                        });
                    }
                }, (s, aBoolean) -> ToastUtils.showToast("授权失败"),
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
    }

    public static ReceivedOrderListFragment newInstance() {
        return new ReceivedOrderListFragment();
    }

    /**
     * Scrolls back to the first row and starts the layout's refresh so the list reloads from the
     * top.
     */
    private void refresh() {
        if (binding.receivedOrderList == null)
            return;
        binding.receivedOrderList.scrollToPosition(0);
        binding.receiveOrderRefresh.autoRefresh();
    }

    /**
     * 请求列表
     *
     * @param offset 列表偏移量
     */
    private void requestOrdeList(int offset) {
        // Every outcome, whether API error, network error or response, finishes both the refresh
        // and load-more animations.
        viewModel.getReceiveOrderList(UserLocal.getUserId(), offset, new CommonNetInteractiveListener() {
            @Override
            public void apiException(int i, String s) {
                // An API error keeps the current rows and only re-evaluates whether the list or
                // the empty view is shown.
                updateView();
                binding.receiveOrderRefresh.finishLoadMore();
                binding.receiveOrderRefresh.finishRefresh();
            }

            @Override
            public void netException(String s) {
                binding.receiveOrderRefresh.finishLoadMore();
                binding.receiveOrderRefresh.finishRefresh();
                // A network error hides the list and shows the network view, whose retry calls
                // commonRefresh on this fragment.
                binding.receivedOrderList.setVisibility(View.GONE);
                if (binding.emptyReceiveOrder == null)
                    return;
                binding.emptyReceiveOrder.showNetWorkView();
                binding.emptyReceiveOrder.setCommonRefreshListener(ReceivedOrderListFragment.this);
            }
        }).observe(getViewLifecycleOwner(), listBaseBean -> {
            binding.receiveOrderRefresh.finishLoadMore();
            binding.receiveOrderRefresh.finishRefresh();
            // A first-page response clears the list and cancels the running countdowns before the
            // new rows are added.
            if (offset == 0) {
                orderList.clear();
                orderCountDownTimer.cancelTimeTask();
            }
            if (listBaseBean != null) {
                orderList.addAll(listBaseBean.list);
                mAdapter.notifyDataSetChanged();
            }
            // Load-more stays enabled until the held rows reach the server total, so 40 rows with
            // a total of 40 disables it. A null response keeps it enabled.
            if (listBaseBean != null && orderList.size() >= listBaseBean.total) {
                binding.receiveOrderRefresh.setEnableLoadMore(false);
            } else {
                binding.receiveOrderRefresh.setEnableLoadMore(true);
            }
            updateView();
            if (listBaseBean != null) {
                // Only this page's rows are handed to the countdown timer.
                orderCountDownTimer.setTotalMillis(listBaseBean.list);
            }
            // Posted after every response, including a null one, so subscribers can re-request
            // order counts.
            EventBus.getDefault().post(new RequestOrderCountEvent());
        });
    }

    /**
     * 更新界面显示
     */
    private void updateView() {
        // Shows the placeholder with a fixed message when no rows are held. Otherwise it shows the
        // list and hides the placeholder.
        if (DataUtils.isEmptyList(orderList)) {
            binding.receivedOrderList.setVisibility(View.GONE);
            binding.emptyReceiveOrder.showEmptyView("您暂时没有新订单哦～");
        } else {
            binding.receivedOrderList.setVisibility(View.VISIBLE);
            binding.emptyReceiveOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void acceptOrder(SimpleOrder simpleOrder) {
        // Each check stops the accept when it fails. Push is checked before GPS, and no dialog
        // opens unless both pass.
        if (!ActionCheckUtils.checkPush(getActivity())) {
            return;
        }

        if (!ActionCheckUtils.checkGps(getActivity())) {
            return;
        }
        // deliverType 6 orders with their own price options go through the reverse-inquiry dialog,
        // whose chosen price is passed on. All other orders use the confirm dialog with a null
        // price.
        if (simpleOrder.deliverType == 6 && !DataUtils.isEmptyList(simpleOrder.ownPriceList)) {
            ReverseInquiryDialog handOverInquiryDialog = ReverseInquiryDialog.newInstance();
            handOverInquiryDialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            handOverInquiryDialog.show(getFragmentManager(), simpleOrder, price -> requestLocationPermission(simpleOrder, price));
        } else {
            AcceptOrderConfirmDialog.newInstance(simpleOrder).show(getFragmentManager(), () -> requestLocationPermission(simpleOrder, null));
        }
    }

    /**
     * 清单列表点击全局刷新状态
     */
    @Override
    public void commonRefresh() {
        // Overrides the empty base hook so that a finished allocation and the network retry view
        // both reload this list.
        super.commonRefresh();
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReceivedOrderListBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        initView();
        binding.receiveOrderRefresh.autoRefresh();
        // The timer is created before the explicit first request because the response observer
        // cancels it and feeds it rows. Ticks redraw the countdowns, and a finished countdown
        // reloads the list.
        orderCountDownTimer = new OrderCountDownTimer(new OrderCountDownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                refresh();
            }

            @Override
            public void onTick() {
                if (mAdapter != null)
                    mAdapter.updateCountDown();
            }
        });
        requestOrdeList(0);
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        // 锁屏监听
        localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // 亮屏监听
        localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Only USER_PRESENT triggers a refresh in the receiver; the screen on and off actions are
        // only logged.
        localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the activity each time the view is created, and paired with
        // unregisterReceiver in onDestroyView.
        getActivity().registerReceiver(screenBroadcastReceiver, localIntentFilter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and removes the screen receiver so that neither can call refresh
        // once the view is gone.
        if (orderCountDownTimer != null)
            orderCountDownTimer.cancelTimeTask();

        if (screenBroadcastReceiver != null) {
            requireActivity().unregisterReceiver(screenBroadcastReceiver);
        }

    }

    @Override
    public void onItemClick(SimpleOrder order) {
        // Waiting orders do not open a detail page, so the base navigation is replaced by a log
        // entry.
        HLog.i("待接订单不能进入详情");
    }

    /**
     * An inner class, so it can call the fragment's refresh. It handles the three actions
     * registered in onCreateView.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    HLog.d("解锁");
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    HLog.d("锁屏");
                    break;
                // Only unlocking reloads the list, once the user is back at the device.
                case Intent.ACTION_USER_PRESENT:
                    HLog.d("开屏");
                    refresh();

                    break;
            }

        }
    }
}
