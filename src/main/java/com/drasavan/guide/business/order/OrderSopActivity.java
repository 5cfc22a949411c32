/*
 * Shows one order's service steps and runs each step's action against the server. The order number
 * comes from the intent, or from saved state after recreation. `requestSop` loads the order
 * through `SopViewModel` and fills the title, instructions, step list, price and contact views
 * from `mSopOrderBean`. A tap on a step goes through `sopAction` and the push, GPS and
 * location-permission checks, then through a server check or confirmation dialog, and ends with an
 * action call that reloads the order. The view model reports rejected actions back through the
 * `SopInteractiveListener` callbacks, and a `NavEvent` posted on the EventBus opens a chooser of
 * installed map apps routed to the right service point.
 */
package com.drasavan.guide.business.order;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garravex.mobile.permission.PermissionUtils;
import com.drasavan.guide.business.im.activity.NIMChatActivity;
import com.drasavan.guide.business.order.adapter.OrderPriceAdapter;
import com.drasavan.guide.business.order.adapter.SopListAdapter;
import com.drasavan.guide.business.order.callback.SopInteractiveListener;
import com.drasavan.guide.business.order.dialog.SOPChooseLocationDialog;
import com.drasavan.guide.business.order.dialog.SOPReadyGoDialog;
import com.drasavan.guide.business.order.dialog.SOPServiceCompleteDialog;
import com.drasavan.guide.business.order.dialog.SOPWaySpreadDialog;
import com.drasavan.guide.business.order.viewmodel.SopViewModel;
import com.drasavan.guide.business.order.widget.OrderSopNavView;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.common.widget.CCWarningDialog;
import com.drasavan.guide.common.widget.HbcDialog;
import com.drasavan.guide.composite.event.NavEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.ActionCheckUtils;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.LocationTools;
import com.drasavan.guide.core.utils.MapUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.core.utils.UnicornUtils;
import com.drasavan.guide.data.bean.Additional;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.data.bean.MapNavTag;
import com.drasavan.guide.data.bean.SopOrderBean;
import com.drasavan.guide.data.bean.UserRole;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityOrderSopBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path. It serves as step-row listener, view-model callback
 * target and title-bar listener, so all three kinds of event land on the shared `mSopOrderBean`
 * state.
 */
@Route(name = "订单sop页", path = "/sop_order/activity")
public class OrderSopActivity extends BaseActivity implements SopListAdapter.SopActionListener, SopInteractiveListener, OrderSopNavView.TitleAddressInteractive {

    /**
     * One key serves both as the intent extra and as the saved-state key, so `onCreate` can read
     * the order number from either source by the same name.
     */
    public static final String KEY_ORDER_NO = "key_order_no";
    /**
     * Optional referrer extra; when present, a page-view statistic is logged once in `onCreate`.
     */
    public static final String PAGEREFER = "pageRefer";
    private ActivityOrderSopBinding binding;
    public SopViewModel sopViewModel;
    public String orderNo;
    private String pageRefer;
    /**
     * Stays null until the first non-null load result arrives, and each later load replaces it.
     * `sopAction` checks it for null before any step action starts.
     */
    public SopOrderBean mSopOrderBean;
    public SopListAdapter sopListAdapter;


    /**
     * The same list instance is handed to `SopListAdapter` in `initViews`. `updateSopList` clears
     * and refills it rather than reassigning it, so the adapter keeps seeing the current data.
     */
    public List<SopOrderBean.SOP> sopList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderSopBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Location updates start before any SOP action. getLat(), getLng() and onNav read the last
        // fix, which may still be null.
        LocationTools.getInstance(ApplicationBase.getAppContext()).startLocation();
        // After process death or recreation the saved order number takes precedence over the
        // intent. The referrer below is always read from the intent.
        if (savedInstanceState != null) {
            orderNo = savedInstanceState.getString(KEY_ORDER_NO);
        } else {
            orderNo = getIntent().getStringExtra(KEY_ORDER_NO);
        }
        pageRefer = getIntent().getStringExtra(PAGEREFER);
        if (!TextUtils.isEmpty(pageRefer)) {
            StatisticUtils.onAppPage("订单SOP", "订单SOP页", pageRefer);
        }
        // The view model is scoped to this activity, and the listener is set before the first
        // request so that rejections from any call reach `commonError`, `moreThanHours` and the
        // other callbacks.
        sopViewModel = new ViewModelProvider(this).get(SopViewModel.class);
        sopViewModel.setSopInteractiveListener(this);
        // Views and the adapter must exist before `requestSop`, because its observer writes into
        // them.
        initViews();
        requestSop();
        // Registration comes last, so a `NavEvent` can't arrive before the order load has been
        // started, though `mSopOrderBean` may still be null until the load returns.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNav(NavEvent navEvent) {
        // Each order type needs its own coordinates before a route can be built. Type 5 needs only
        // the start point, type 4 needs a non-empty POI list, and every other type needs both
        // start and destination; otherwise a toast is shown and no chooser opens.
        if (mSopOrderBean.orderType == 5) {
            if (TextUtils.isEmpty(mSopOrderBean.serviceStartPoint)) {
                ToastUtils.showToast("导致起始地点经经纬度为空！");
                return;
            }
        } else if (mSopOrderBean.orderType == 4) {
            if (DataUtils.isEmptyList(mSopOrderBean.poiDetailDataList)) {
                ToastUtils.showToast("缺少服务地址！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mSopOrderBean.serviceStartPoint) || TextUtils.isEmpty(mSopOrderBean.serviceDestPoint)) {
                ToastUtils.showToast("起始或开始点的经纬度为空！");
                return;
            }
        }
        // Any exception while building the route is printed and swallowed, so the tap then
        // produces no dialog.
        try {
            // Multi-address orders navigate between POIs of `poiDetailDataList`; single-address
            // orders use the service start and destination strings.
            if (navEvent.multiAddress) {
                MapNavTag mapNavTag = new MapNavTag();
                Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();
                // With no location fix, the route runs from the first POI to the last. With three
                // POIs that is POI 0 to POI 2; with one POI the end point is never set, so
                // `navigate` rejects the tag and shows its toast.
                if (location == null && !DataUtils.isEmptyList(mSopOrderBean.poiDetailDataList)) {
                    mapNavTag.startPoint = mSopOrderBean.poiDetailDataList.get(0).location;
                    if (mSopOrderBean.poiDetailDataList.size() > 1) {
                        Journey journey = mSopOrderBean.poiDetailDataList.get(mSopOrderBean.poiDetailDataList.size() - 1);
                        mapNavTag.endPoint = journey.location;
                        mapNavTag.address = journey.address;
                    }
                    navigate(mapNavTag);
                } else if (mSopOrderBean.isArrived()) {
                    SOPChooseLocationDialog.newInstance(mSopOrderBean.poiDetailDataList)
                            .show(getSupportFragmentManager(), journey -> {
                                mapNavTag.startPoint = location.getLatitude() + "," + location.getLongitude();
                                mapNavTag.endPoint = journey.location;
                                mapNavTag.address = journey.addressDetail;
                                navigate(mapNavTag);
                            });
                } else if (!DataUtils.isEmptyList(mSopOrderBean.poiDetailDataList)) {
                    mapNavTag.startPoint = location.getLatitude() + "," + location.getLongitude();
                    mapNavTag.endPoint = mSopOrderBean.poiDetailDataList.get(0).location;
                    mapNavTag.address = mSopOrderBean.poiDetailDataList.get(0).address;
                    navigate(mapNavTag);
                }
            } else {
                MapNavTag mapNavTag = new MapNavTag();
                Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();
                // With no fix, the order's own start-to-destination pair is used unchanged.
                if (location == null) {
                    mapNavTag.startPoint = mSopOrderBean.serviceStartPoint;
                    mapNavTag.endPoint = mSopOrderBean.serviceDestPoint;
                    mapNavTag.address = mSopOrderBean.serviceDestAddress;
                } else {
                    // After arrival, the route leads from the current position to the destination,
                    // except for type 5, which leads back to the service start point.
                    if (mSopOrderBean.isArrived()) {
                        mapNavTag.startPoint = location.getLatitude() + "," + location.getLongitude();
                        if (mSopOrderBean.orderType == 5) {
                            mapNavTag.endPoint = mSopOrderBean.serviceStartPoint;
                        } else {
                            mapNavTag.endPoint = mSopOrderBean.serviceDestPoint;
                        }
                    } else {
                        mapNavTag.startPoint = location.getLatitude() + "," + location.getLongitude();
                        if (mSopOrderBean.orderType == 4) {
                            Journey journey = mSopOrderBean.poiDetailDataList.get(0);
                            mapNavTag.endPoint = journey.location;
                            mapNavTag.address = journey.address;
                        } else {
                            mapNavTag.endPoint = mSopOrderBean.serviceStartPoint;
                            mapNavTag.address = mSopOrderBean.serviceDestAddress;
                        }
                    }
                }
                navigate(mapNavTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from showing the menu view are printed and ignored, so a failure leaves the
     * screen as it was.
     */
    private void menuClick() {
        try {
            binding.orderDetailMenu.setVisibility(View.VISIBLE);
            binding.orderDetailMenu.setMenuView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast and stops when no package list comes back, or when the end point is empty or
     * just "," (a separator with no coordinates on either side). Otherwise the chooser opens only
     * if at least one supported map app is installed.
     */
    private void navigate(MapNavTag tag) {
        List<String> packageNames = MapUtils.getInstalledPackageNames(this);
        if (packageNames == null || TextUtils.isEmpty(tag.endPoint) || tag.endPoint.equals(",")) {
            ToastUtils.showToast("手机上没有可用的导航软件");
            return;
        }
        // The chooser can be dismissed by back or by an outside touch without starting any
        // navigation.
        HbcDialog alertDialog = new HbcDialog(this);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        if (prepareDialogItems(this, packageNames, alertDialog, tag)) {
            alertDialog.show();
        }
    }

    /**
     * Adds an item for each installed navigation app; returns whether any item was added.
     */
    public static boolean prepareDialogItems(final Context context, final List<String> packageNames,
                                             HbcDialog alertDialog, final MapNavTag mapNavTag) {
        // Items are added in a fixed order: Google, Baidu, Gaode, Waze, KaKao. Each lambda reads
        // `mapNavTag` when tapped, so changes to the tag made after this call are still used.
        boolean hasItem = false;
        if (MapUtils.hasGoogleMap(packageNames)) {
            alertDialog.addItem("使用Google地图导航",
                    () -> MapUtils.goGooglePoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasItem = true;
        }
        if (MapUtils.hasBaiduMap(packageNames)) {
            alertDialog.addItem("使用百度地图导航",
                    () -> MapUtils.goBaiduPoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasItem = true;
        }
        if (MapUtils.hasGaodeMap(packageNames)) {
            alertDialog.addItem("使用高德地图导航",
                    () -> MapUtils.goGaodePoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasItem = true;
        }
        if (MapUtils.hasWazeMap(packageNames)) {
            alertDialog.addItem("使用WAZE地图导航",
                    () -> MapUtils.goWazePoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasItem = true;
        }
        if (MapUtils.hasKaKaoMap(packageNames)) {
            alertDialog.addItem("使用KaKao地图导航",
                    () -> MapUtils.goKakaoMapPoint(context, mapNavTag.startPoint, mapNavTag.endPoint));
            hasItem = true;
        }
        return hasItem;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty order number isn't saved, so after recreation `onCreate` falls back to the
        // intent extra.
        if (!TextUtils.isEmpty(orderNo)) {
            outState.putString(KEY_ORDER_NO, orderNo);
        }
    }

    private void initViews() {
        binding.orderSopTitleLayout.setTitleAddressInteractive(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderSopList.setLayoutManager(linearLayoutManager);
        // `this` receives row taps through `sopAction`, and the adapter renders the shared
        // `sopList`.
        sopListAdapter = new SopListAdapter(sopList, this);
        binding.orderSopList.setAdapter(sopListAdapter);
        // Taps before the first load are ignored; after it, the chat opens with the order number
        // and the fixed mode value 3.
        binding.orderContactBtn.setOnClickListener(v -> {
            if (mSopOrderBean != null) {
                StatisticUtils.onAppClick("订单SOP", "订单SOP页", "联系客人");
                NIMChatActivity.start(this, mSopOrderBean.orderNo, 3);
            }
        });
        // The click statistic is logged even before the order has loaded, but navigation happens
        // only once `mSopOrderBean` is set.
        binding.orderDetailEnterace.setOnClickListener(v -> {
            StatisticUtils.onAppClick("订单SOP", "订单SOP页", "订单详情");
            if (mSopOrderBean != null) {
                ARouter.getInstance().build("/orderDetail/activity").withString("order_no", mSopOrderBean.orderNo).withString("order_refer", "订单SOP页").navigation();
            }
        });
    }

    /**
     * Each call observes the LiveData returned for that request and refreshes every section from
     * the result. A null result keeps the previous order and views.
     */
    private void requestSop() {
        sopViewModel.getOrderSopInfo(UserLocal.getUserId(), orderNo, this).observe(this, orderBean -> {
            if (orderBean != null) {
                // The bean is assigned first because the update methods below all read the field
                // rather than the argument.
                mSopOrderBean = orderBean;
                updateTitleView();
                updateSpecialInfo();
                updateSopList();
                updateOrderPrice();
                updateOrderContact();
            }
        });
    }

    private void updateOrderContact() {
        // The contact button is hidden only for a loaded order with status above 7, so it stays
        // visible while the order is still loading.
        if (mSopOrderBean != null && mSopOrderBean.orderStatus > 7) {
            binding.orderContactBtn.setVisibility(View.GONE);
        } else {
            binding.orderContactBtn.setVisibility(View.VISIBLE);
        }
    }

    private void updateOrderPrice() {
        if (mSopOrderBean != null) {
            // Non-admins never see the price section, whatever the order's data holds.
            if (UserRole.hasAdmin()) {
                binding.orderSopPriceLayout.setVisibility(View.VISIBLE);
                if (mSopOrderBean.orderStatus == 8) {
                    binding.orderSopPriceCheckLabel.setVisibility(View.VISIBLE);
                } else {
                    binding.orderSopPriceCheckLabel.setVisibility(View.GONE);
                }
                binding.orderSopPriceValue.setVisibility(View.VISIBLE);
                // Division binds tighter than string concatenation, so the value is divided before
                // "¥" is prepended. If `priceProvider` is an integer type the remainder is
                // dropped, e.g. 12345 becomes "¥123".
                String priceValue = "¥" + mSopOrderBean.priceProvider / 100;
                binding.orderSopPriceValue.setText(priceValue);
                // A fresh adapter is built on every reload, so the price rows always match the
                // latest `dlgPriceProvider`.
                if (DataUtils.isEmptyList(mSopOrderBean.dlgPriceProvider)) {
                    binding.orderPriceList.setVisibility(View.GONE);
                } else {
                    binding.orderPriceList.setVisibility(View.VISIBLE);
                    LinearLayoutManager priceLayoutManager = new LinearLayoutManager(this);
                    priceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.orderPriceList.setLayoutManager(priceLayoutManager);
                    OrderPriceAdapter orderPriceAdapter = new OrderPriceAdapter(mSopOrderBean.dlgPriceProvider);
                    binding.orderPriceList.setAdapter(orderPriceAdapter);
                }
            } else {
                binding.orderSopPriceLayout.setVisibility(View.GONE);
            }

        }
    }


    private void updateSopList() {
        // A null step list from the server leaves the rows already shown, and the adapter's order
        // bean, untouched.
        if (mSopOrderBean != null && mSopOrderBean.sopList != null) {
            sopList.clear();
            sopList.addAll(mSopOrderBean.sopList);
            sopListAdapter.setOrderBean(mSopOrderBean);
            sopListAdapter.notifyDataSetChanged();
        }
    }

    private void updateTitleView() {
        binding.orderSopTitleLayout.setOrder(mSopOrderBean, true);
    }

    private void updateSpecialInfo() {
        binding.orderSopSpecialInstructionView.setOrderData(mSopOrderBean);

    }

    @Override
    public void expand() {
        // The expand dialog gets the current order, and its custom click opens the same menu as
        // `custom`.
        SOPWaySpreadDialog dialog = SOPWaySpreadDialog.newInstance(mSopOrderBean);
        dialog.setCustomClickListener(() -> menuClick());
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void commonError(String reason) {
        // Generic rejection text from the view model is shown as a plain alert, with no retry.
        DialogUtil.showAlertDialog(this, reason);
    }

    @Override
    public void moreThanHours(String reason) {

        // A start rejected as outside the allowed time is logged as a failed start, and the dialog
        // only informs the user; no action is retried.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sopConfirmStart", "可操作时间外操作出发；操作出发失败");
        map.put("orderNum", mSopOrderBean.orderNo);
        map.put("orderType", mSopOrderBean.orderTypeName);
        StatisticUtils.addCustomEventToSen("hbcGappSopStartClick", map);

        new CCWarningDialog.Builder(this)
                .setContent(reason)
                .setSecondButton("我知道了")
                .setSecondButtonListener(null)
                .show();
    }

    @Override
    public void overTime(String msg) {
        new CCWarningDialog.Builder(this)
                .setTitle(msg)
                .setContent("请尽快出发")
                .setFirstButton("我已出发")
                .setFirstButtonListener(() -> {
                    startOff(1);

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sopConfirmStart", "超时操作出发，确认出发");
                    map.put("orderNum", mSopOrderBean.orderNo);
                    map.put("orderType", mSopOrderBean.orderTypeName);
                    StatisticUtils.addCustomEventToSen("hbcGappSopStartClick", map);
                })
                .setSecondButton("遇到问题")
                .setSecondButtonListener(() -> {
                    UnicornUtils.routeServicePage(this);

                    HashMap<String, Object> map = new HashMap<>();

                    map.put("sopConfirmStart", "超时操作出发，遇到问题未确认出发");
                    map.put("orderNum", mSopOrderBean.orderNo);
                    map.put("orderType", mSopOrderBean.orderTypeName);
                    StatisticUtils.addCustomEventToSen("hbcGappSopStartClick", map);
                })
                .show();
    }

    @Override
    public void custom() {
        menuClick();
    }

    @Override
    public void moreThanDistance(int sopState, String reason) {
        // For codes 8800010 and 8800011 the user must confirm before arrival is resent, and the
        // confirm button calls `arraival(1)`. Any other code resends arrival at once with 0.
        if (sopState == 8800010 || sopState == 8800011) {
            new CCWarningDialog.Builder(this)
                    .setTitle(reason)
                    .setContent("请确认客人已同意更改地点")
                    .setFirstButton("客人已同意")
                    .setFirstButtonListener(() -> {

                        HashMap<String, Object> map = new HashMap<>();
                        if (sopState == 8800010) {
                            map.put("sopArrive", "准时过远到达");
                        } else if (sopState == 8800011) {
                            map.put("sopArrive", "迟到过远到达");
                        } else if (sopState == 8800009) {
                            map.put("sopArrive", "迟到准地到达");
                        } else {
                            map.put("sopArrive", "无法判断");
                        }
                        map.put("sopConfirmArrive", "确认到达");
                        map.put("orderNum", mSopOrderBean.orderNo);
                        map.put("orderType", mSopOrderBean.orderTypeName);
                        StatisticUtils.addCustomEventToSen("hbcGappSopArriveClick", map);


                        // Arrival is resent with `confirmStatus` 1, so the server can tell a
                        // user-confirmed arrival from a first attempt.
                        arraival(1);
                    })
                    .setSecondButton("取消")
                    .setSecondButtonListener(() -> {

                        HashMap<String, Object> map = new HashMap<>();
                        if (sopState == 8800010) {
                            map.put("sopArrive", "准时过远到达");
                            map.put("sopConfirmArrive", "未确认到达");
                        } else if (sopState == 8800011) {
                            map.put("sopArrive", "迟到过远到达");
                            map.put("sopConfirmArrive", "未确认到达");
                        } else if (sopState == 8800009) {
                            map.put("sopArrive", "迟到准地到达");
                        } else {
                            map.put("sopArrive", "无法判断");
                        }
                        map.put("orderNum", mSopOrderBean.orderNo);
                        map.put("orderType", mSopOrderBean.orderTypeName);
                        StatisticUtils.addCustomEventToSen("hbcGappSopArriveClick", map);

                        HLog.i("取消我已到达");

                    })
                    .show();
        } else {

            // Any other code sends arrival straight away with `confirmStatus` 0, then logs the
            // attempt.
            arraival(0);

            HashMap<String, Object> map = new HashMap<>();
            if (sopState == 8800009) {
                map.put("sopArrive", "迟到准地到达");
            } else {
                map.put("sopArrive", "无法判断");
            }
            map.put("orderNum", mSopOrderBean.orderNo);
            map.put("orderType", mSopOrderBean.orderTypeName);
            StatisticUtils.addCustomEventToSen("hbcGappSopArriveClick", map);
        }
    }

    /**
     * An empty `additionalRspList` passes null to the dialog instead of an empty list. Only a
     * positive answer calls the server, and `confirmStatus` (0 after a passed time check, 1 after
     * the overtime dialog) goes through unchanged. Success reloads the order.
     */
    private void startOff(int confirmStatus) {
        SOPReadyGoDialog.newInstance(DataUtils.isEmptyList(
                mSopOrderBean.additionalRspList) ? null : getAdditionalList())
                .show(getSupportFragmentManager(), sure -> {
                    if (sure) {
                        sopViewModel.orderSopStartOff(UserLocal.getUserId(),
                                mSopOrderBean.orderNo,
                                mSopOrderBean.orderType,
                                getLat(),
                                getLng(),
                                confirmStatus,
                                mSopOrderBean.serviceCityId,
                                this
                        ).observe(this, o -> {
                            requestSop();

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("orderNum", mSopOrderBean.orderNo);
                            map.put("orderType", mSopOrderBean.orderTypeName);
                            map.put("sopConfirmStart", "可操作时间内操作出发；确认出发");
                            StatisticUtils.addCustomEventToSen("hbcGappSopStartClick", map);

                        });
                    }
                });
    }

    /**
     * The time check must succeed for its observer to reach `startOff(0)`. A rejection is reported
     * through the listener callbacks, such as `moreThanHours` and `overTime`, instead.
     */
    private void checkStartTime() {
        sopViewModel.sopTimeCheck(UserLocal.getUserId(),
                mSopOrderBean.orderNo,
                mSopOrderBean.orderType,
                getLat(),
                getLng(),
                mSopOrderBean.serviceCityId,
                this).observe(this, o -> startOff(0));
    }

    /**
     * Arrival goes through a distance check first, and `arraival(0)` runs only from its observer.
     * Distance rejections come back through `moreThanDistance` with a code.
     */
    private void checkArrival() {
        sopViewModel.sopDistanceCheck(UserLocal.getUserId(),
                mSopOrderBean.orderNo,
                mSopOrderBean.orderType,
                getLat(),
                getLng(),
                mSopOrderBean.serviceCityId,
                this).observe(this, o -> arraival(0));
    }

    private void serviceComplete() {
        // Unlike `startOff`, an empty list is passed here, never null. The server is called only
        // when the user confirms, and success logs the finish and reloads the order.
        SOPServiceCompleteDialog.newInstance(getAdditionalList())
                .show(getSupportFragmentManager(), sure -> {
                    if (sure) {
                        sopViewModel.orderSopComplete(UserLocal.getUserId(),
                                mSopOrderBean.orderNo,
                                mSopOrderBean.orderType,
                                getLat(),
                                getLng(),
                                mSopOrderBean.serviceCityId,
                                this).observe(this, o -> {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("orderNum", mSopOrderBean.orderNo);
                            map.put("orderType", mSopOrderBean.orderTypeName);
                            StatisticUtils.addCustomEventToSen("hbcGappSopFinishClick", map);

                            requestSop();
                        });
                    }
                });
    }

    /**
     * Never returns null: with no additional items it returns an empty list, and otherwise one
     * type name per item in server order.
     */
    private ArrayList<String> getAdditionalList() {
        ArrayList<String> selectData = new ArrayList<>();
        if (!DataUtils.isEmptyList(mSopOrderBean.additionalRspList)) {
            for (Additional item : mSopOrderBean.additionalRspList) {
                selectData.add(item.additionalTypeName);
            }
        }
        return selectData;
    }

    /**
     * Receiving the customer needs no confirmation dialog: the call goes out directly, and success
     * logs the event and reloads.
     */
    private void receive() {
        sopViewModel.orderSopReceiveCustom(UserLocal.getUserId(),
                mSopOrderBean.orderNo,
                mSopOrderBean.orderType,
                getLat(),
                getLng(),
                mSopOrderBean.serviceCityId,
                this).observe(this, o -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderNum", mSopOrderBean.orderNo);
            map.put("orderType", mSopOrderBean.orderTypeName);
            StatisticUtils.addCustomEventToSen("hbcGappSopGetcustomerClick", map);

            requestSop();
        });
    }

    /**
     * Every successful arrival, confirmed or not, is logged with the same on-time-and-place label
     * before the order is reloaded.
     */
    private void arraival(int confirmStatus) {
        sopViewModel.orderSopArrival(UserLocal.getUserId(),
                mSopOrderBean.orderNo,
                mSopOrderBean.orderType,
                getLat(),
                getLng(),
                confirmStatus,
                mSopOrderBean.serviceCityId,
                this).observe(this, o -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sopArrive", "准时准地到达");
            map.put("orderNum", mSopOrderBean.orderNo);
            map.put("orderType", mSopOrderBean.orderTypeName);
            StatisticUtils.addCustomEventToSen("hbcGappSopArriveClick", map);

            requestSop();


        });
    }

    /**
     * Returns the latitude of the last fix as a decimal string, e.g. 31.23 gives "31.23", or null
     * when no fix exists yet, so each server action may receive null coordinates.
     */
    private String getLat() {
        Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();
        return location != null ? location.getLatitude() + "" : null;
    }

    private String getLng() {
        Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();
        return location != null ? location.getLongitude() + "" : null;
    }


    /**
     * Both location permissions are requested, but only the fine-location grant dispatches the
     * step. `sopType` 1 to 4 map to start time check, arrival check, receive and complete; other
     * types do nothing. A denial only shows a toast.
     */
    public void requestLocationPermission(final SopOrderBean.SOP item) {
        PermissionUtils.getPermissions(this, (permission, info) -> {
                    if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
                        switch (item.sopType) {
                            case 1:
                                checkStartTime();
                                break;
                            case 2:
                                checkArrival();
                                break;
                            case 3:
                                receive();
                                break;
                            case 4:
                                serviceComplete();
                                break;
                            default:
                                break;
                        }
                    }
                }, (permission, info) -> ToastUtils.showToast("授权失败")
                , new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"});
    }

    @Override
    public void sopAction(SopOrderBean.SOP item) {
        // Step taps before the order has loaded stop here, which keeps the action methods from
        // reading a null `mSopOrderBean`.
        if (mSopOrderBean == null) {
            ToastUtils.showToast("订单数据丢失，请退出页面重新进入！");
            return;
        }
        // Push and GPS checks run in this order, and a failure in either one stops before any
        // permission prompt.
        if (!ActionCheckUtils.checkPush(this)) {
            return;
        }
        if (!ActionCheckUtils.checkGps(this)) {
            return;
        }
        requestLocationPermission(item);
    }
}
