/*
 * Drives the step (SOP) flow of one order for the UI. It loads the order's step list from the
 * order service, flags the first unfinished step, and builds the journey point lists shown for the
 * order. Each step action and the distance and time checks sends one request and returns a new
 * MutableLiveData that is filled only when the request succeeds. Failures go through
 * NetExceptionHandler, and API errors reach the SopInteractiveListener only if one has been
 * registered through setSopInteractiveListener before the failure arrives. The two check requests
 * route particular status codes to their own listener callbacks.
 */
package com.drasavan.guide.business.order.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.drasavan.guide.business.order.callback.SopInteractiveListener;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.DataUtils;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.data.bean.SopOrderBean;
import com.drasavan.guide.data.UserLocal;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

/**
 * The only shared state is the listener. Each request creates its own LiveData, so an observer
 * must attach to the instance a call returns rather than to a field.
 */
public class SopViewModel extends BaseViewModel {
    /**
     * This listener is optional. Every error path null-checks it, so while it is unset, API error
     * messages are not forwarded anywhere.
     */
    private SopInteractiveListener sopInteractiveListener;

    public SopViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Parses a fixed sample order from an inline JSON literal and passes it through
     * updateSopStatus. The result therefore carries the same current-step flag and journey lists
     * as a processed server response.
     */
    private SopOrderBean getTestData(){
        Gson gson = new Gson();
        SopOrderBean sopOrderBean = gson.fromJson("{\"additionalRspList\":[],\"dlgPriceProvider\":[{\"amout\":2900,\"amoutTypeName\":\"基础服务费\"},{\"amout\":-100,\"amoutTypeName\":\"准时打卡\"}],\"orderNo\":\"R1755216917\",\"orderStatus\":9,\"orderStatusName\":\"结算完成\",\"orderType\":4,\"orderTypeName\":\"包车\",\"priceProvider\":2800,\"providerId\":\"21758316914\",\"serviceDestAddress\":\"LE CHOCOLAT DE H / Paul Bassett 渋谷ヒカリエ\",\"serviceDestAddressDetail\":\"日本〒150-8510 Tokyo, Shibuya City, Shibuya, 2 Chome−21−1 渋谷ヒカリエ ShinQs B2F\",\"serviceDestPoint\":\"35.6587884,139.703194\",\"serviceStartAddress\":\"LE CHOCOLAT DE H / Paul Bassett 渋谷ヒカリエ\",\"serviceStartAddressDetail\":\"日本〒150-8510 Tokyo, Shibuya City, Shibuya, 2 Chome−21−1 渋谷ヒカリエ ShinQs B2F\",\"serviceStartPoint\":\"35.6587884,139.703194\",\"sopList\":[{\"completeResult\":1,\"orderNo\":\"R1755216917\",\"providerId\":\"21758316914\",\"providerName\":\"张山\",\"recordId\":1,\"recordStatus\":1,\"settleRatio\":20,\"sopId\":1,\"sopType\":1,\"sopTypeName\":\"准时出发\"},{\"completeResult\":1,\"orderNo\":\"R1755216917\",\"providerId\":\"21758316914\",\"providerName\":\"张山\",\"recordId\":2,\"recordStatus\":1,\"settleRatio\":20,\"sopId\":2,\"sopType\":2,\"sopTypeName\":\"准时到达\"},{\"completeResult\":1,\"orderNo\":\"R1755216917\",\"providerId\":\"21758316914\",\"providerName\":\"张山\",\"recordId\":3,\"recordStatus\":1,\"settleRatio\":20,\"sopId\":3,\"sopType\":3,\"sopTypeName\":\"准时接到客人\"},{\"completeResult\":1,\"orderNo\":\"R1755216917\",\"providerId\":\"21758316914\",\"providerName\":\"张山\",\"recordId\":4,\"recordStatus\":1,\"settleRatio\":20,\"sopId\":4,\"sopType\":4,\"sopTypeName\":\"服务完成\"},{\"completeResult\":0,\"orderNo\":\"R1755216917\",\"providerId\":\"21758316914\",\"providerName\":\"张山\",\"recordId\":5,\"recordStatus\":0,\"settleRatio\":20,\"sopId\":5,\"sopType\":5,\"sopTypeName\":\"完成增值服务\"},{\"completeResult\":0,\"orderNo\":\"R1755216917\",\"providerId\":\"21758316914\",\"providerName\":\"张山\",\"recordId\":6,\"recordStatus\":0,\"settleRatio\":20,\"sopId\":6,\"sopType\":6,\"sopTypeName\":\"客人评价\"}]}\n",SopOrderBean.class);
        updateSopStatus(sopOrderBean);
        return sopOrderBean;
    }
    /**
     * 处理服务行程数据
     */
    public static void handleOrderData(OrderBean orderbean) {
        // Order type 6 returns here, so neither journey list is created or changed for it.
        if (orderbean.orderType == 6) {
            return;
        }
        // A new list replaces any earlier one, so running this again on the same bean rebuilds the
        // points instead of appending duplicates.
        orderbean.poiDataList = new ArrayList<>();
        // For type 4, OrderListViewModel fills both the summary list and the detailed list from
        // journeyData. poiDetailDataList is only created on this branch.
        if (4 == orderbean.orderType) {
            //包车订单
            orderbean.poiDetailDataList = new ArrayList<>();
            OrderListViewModel.setDataByOrderCarType(orderbean.journeyData, orderbean.poiDataList);
            OrderListViewModel.setAllPoiDataByOrderCarType(orderbean.journeyData, orderbean.poiDetailDataList);
        }else{
            // Every other type gets a start point built from the service start address. The detail
            // text is copied only when it is non-empty; otherwise Journey keeps whatever default
            // it has.
            Journey journey = new Journey();
            journey.address = orderbean.serviceStartAddress;
            if (!TextUtils.isEmpty(orderbean.serviceStartAddressDetail)){
                journey.addressDetail = orderbean.serviceStartAddressDetail;
            }
            orderbean.poiDataList.add(journey);
            // Type 5 stops after the start point, so its list holds exactly one entry. The
            // remaining types get two entries, the start point and then the destination.
            if (orderbean.orderType == 5){
                return;
            }
            Journey journey1 = new Journey();
            journey1.address = orderbean.serviceDestAddress;
            if (!TextUtils.isEmpty(orderbean.serviceDestAddressDetail)){
                journey1.addressDetail = orderbean.serviceDestAddressDetail;
            }
            orderbean.poiDataList.add(journey1);
        }
    }
    /**
     * 更新订单sop状态
     */
    private void updateSopStatus(SopOrderBean orderBean) {
        // When there are no steps, no step can be flagged, but the journey lists are still built
        // so the addresses can be shown.
        if (null == orderBean || DataUtils.isEmptyList(orderBean.sopList)) {
            handleOrderData(orderBean);
            return;
        }

        SopOrderBean.SOP itemSop;
        // Only the first step whose recordStatus is 0 is flagged as current. For example, statuses
        // 1,1,1,1,0,0 flag the fifth step and leave the sixth unchanged. If no step has status 0,
        // nothing is flagged.
        for (int i = 0, n = orderBean.sopList.size(); i < n; i++) {
            itemSop = orderBean.sopList.get(i);
            if (itemSop.recordStatus == 0) {
                itemSop.isCurrentNode = true;
                break;
            }

        }
        handleOrderData(orderBean);
    }

    /**
     * Fetches the step list for the order under the current studio id. On success the response is
     * annotated by updateSopStatus and then posted. On failure nothing is posted, and an API error
     * is reported only through the listener's commonError.
     */
    public MutableLiveData<SopOrderBean> getOrderSopInfo(String providerId, String orderNo, LoadingBehavior loadingBehavior) {
        final MutableLiveData<SopOrderBean> result = new MutableLiveData<>();
        // Logs whether the subscription is already disposed right after subscribing. The
        // Disposable itself is not kept anywhere.
        HLog.i("disposable status:" + NetManager.of(IOrderService.class)
                .getOrderSopInfo(providerId, UserLocal.getStudioId(), orderNo)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> {
                            if (bean != null) {
                                updateSopStatus(bean);
                            }
                            // The value is posted even when bean is null, skipping the annotation
                            // step, so observers must handle a null order.
                            result.setValue(bean);
                        },
                        throwable -> NetExceptionHandler.handleException(null, throwable, error -> {}, apiException -> {
                            if (sopInteractiveListener != null) {
                                sopInteractiveListener.commonError(apiException.getMessage());
                            }
                        })
                ).isDisposed());
        return result;
    }

    /**
     * Reports arrival with the given coordinates, city and userConfirm flag, and posts the untyped
     * response body. If the request fails, the returned LiveData is never set, so the error
     * surfaces only through the listener.
     */
    public MutableLiveData<Object> orderSopArrival(String providerId, String orderNo,int orderType, String lat, String lng,int userConfirm,
                                       int cityId, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .orderArrival(providerId, orderNo,orderType, lat, lng, userConfirm,
                        cityId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> result.setValue(bean),
                        throwable -> NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            if (sopInteractiveListener != null) {
                                sopInteractiveListener.commonError(apiException.getMessage());
                            }
                        })
                );
        return result;
    }
    /**
     * Follows the same request and error pattern as orderSopArrival, but sends no userConfirm
     * argument.
     */
    public MutableLiveData<Object> orderSopComplete(String providerId, String orderNo, int ordertype, String lat, String lng,
                                        int cityId, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .orderComplete(providerId, orderNo,ordertype, lat, lng,
                        cityId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> result.setValue(bean),
                        throwable -> NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            if (sopInteractiveListener != null) {
                                sopInteractiveListener.commonError(apiException.getMessage());
                            }
                        })
                );
        return result;
    }
    /**
     * Follows the same request and error pattern as orderSopComplete, calling orderReceiveCustom
     * instead.
     */
    public MutableLiveData<Object> orderSopReceiveCustom(String providerId, String orderNo,int orderType, String lat, String lng,
                                             int cityId, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .orderReceiveCustom(providerId, orderNo, orderType,lat, lng,
                        cityId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> result.setValue(bean),
                        throwable -> NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            if (sopInteractiveListener != null) {
                                sopInteractiveListener.commonError(apiException.getMessage());
                            }
                        })
                );
        return result;
    }
    /**
     * Follows the same pattern as orderSopArrival, passing userConfirm through to orderStartOff.
     */
    public MutableLiveData<Object> orderSopStartOff(String providerId, String orderNo,int orderType, String lat, String lng,
                                        int userConfirm, int cityId, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .orderStartOff(providerId, orderNo, orderType,lat, lng,
                        userConfirm, cityId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> result.setValue(bean),
                        throwable -> NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            if (sopInteractiveListener != null) {
                                sopInteractiveListener.commonError(apiException.getMessage());
                            }
                        })
                );
        return result;
    }

    /**
     * Replaces any earlier listener. Passing null stops all error callbacks, because every handler
     * null-checks this field.
     */
    public void setSopInteractiveListener(SopInteractiveListener sopInteractiveListener) {
        this.sopInteractiveListener = sopInteractiveListener;
    }

    /**
     * Asks the server to check the given coordinates for a step. Any of the four listed status
     * codes goes to moreThanDistance together with the code, so the caller can tell those four
     * cases apart. Any other API error goes to commonError.
     */
    public MutableLiveData<Object> sopDistanceCheck(String providerId, String orderNo,int ordertype, String lat, String lng, int cityId,
                                        LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .sopStartCheckDistance(providerId, orderNo,ordertype, lat, lng,
                        cityId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> result.setValue(bean),
                        throwable -> NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            // If no listener is set, the error is dropped. Otherwise the status is
                            // compared against each code in turn; for example, 8800010 results in
                            // moreThanDistance(8800010, message).
                            if (null != sopInteractiveListener){
                                // status codes reporting that the position is too far away
                                if (apiException.getStatus() == 8800009 ||
                                        apiException.getStatus() == 8800010 ||
                                        apiException.getStatus() == 8800011 ||
                                        apiException.getStatus() == 8800012){
                                    sopInteractiveListener.moreThanDistance(apiException.getStatus(),apiException.getMessage());
                                }else{
                                    sopInteractiveListener.commonError(apiException.getMessage());
                                }
                            }
                        })
                );
        return result;
    }

    /**
     * Asks the server to run a time check for the step. Status 8800003 goes to moreThanHours,
     * 8800004 goes to overTime, and any other API error goes to commonError. Unlike the distance
     * check, these callbacks receive only the message and not the status code.
     */
    public MutableLiveData<Object> sopTimeCheck(String providerId, String orderNo,int ordertype, String lat, String lng, int cityId,
                                    LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .sopStartCheckTime(providerId, orderNo, ordertype,lat, lng,
                        cityId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(
                        bean -> result.setValue(bean),
                        throwable -> NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            if (null != sopInteractiveListener){
                                if (apiException.getStatus() == 8800003) {
                                    sopInteractiveListener.moreThanHours(apiException.getMessage());
                                }else if (apiException.getStatus() == 8800004){
                                    sopInteractiveListener.overTime(apiException.getMessage());
                                }else{
                                    sopInteractiveListener.commonError(apiException.getMessage());
                                }
                            }
                        })
                );
        return result;
    }
}
