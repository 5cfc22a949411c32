/*
 * Loads one order's details and prepares its list of service points before handing it to
 * observers. handleOrderData rewrites poiDetailDataList in place on the OrderBean. getOrderDetail
 * always runs it before setting the value, so observers get the points already filled.
 */
package com.drasavan.guide.business.order.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.data.UserLocal;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

public class OrderDetailViewModel extends BaseViewModel {

    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static and in place: it replaces poiDetailDataList on the given bean. For orderType 4 it
     * gets a new list that OrderListViewModel.setAllPoiDataByOrderCarType fills from journeyData.
     * For orderType 6 the field is left as it was. For every other type it gets exactly two
     * entries, start then destination.
     */
    public static void handleOrderData(OrderBean data) {
        if (4 == data.orderType) {
            data.poiDetailDataList = new ArrayList<>();
            OrderListViewModel.setAllPoiDataByOrderCarType(data.journeyData, data.poiDetailDataList);
        } else if (6 != data.orderType) {//自定义定制没有服务点
            data.poiDetailDataList = new ArrayList<>();
            Journey begin = new Journey();
            begin.address = data.serviceStartAddress;
            begin.location = data.serviceStartPoint;
            // The start detail is copied only when non-empty, which leaves the Journey's default;
            // the destination detail below is copied as is, even when empty or null.
            if (!TextUtils.isEmpty(data.serviceStartAddressDetail)) {
                begin.addressDetail = data.serviceStartAddressDetail;
            }
            data.poiDetailDataList.add(begin);
            Journey end = new Journey();
            end.address = data.serviceDestAddress;
            end.addressDetail = data.serviceDestAddressDetail;
            end.location = data.serviceDestPoint;
            data.poiDetailDataList.add(end);
        }
    }

    public MutableLiveData<OrderBean> getOrderDetail(String providerId, String orderNo, LoadingBehavior loadingBehavior) {
        MutableLiveData<OrderBean> data = new MutableLiveData<>();
        NetManager.of(IOrderService.class).
                getOrderDetail(providerId, UserLocal.getStudioId(), orderNo)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(orderBean -> {
                    // Points are built before setValue so the first value observers see already
                    // has poiDetailDataList ready.
                    handleOrderData(orderBean);
                    data.setValue(orderBean);
                }, throwable ->
                        NetExceptionHandler.handleException(null, throwable, null, apiException -> {
                            // On an API error the server's message is shown as a toast; in any
                            // failure the returned LiveData gets no value.
                            ToastUtils.showToast(apiException.getMessage());
                        }));
        return data;
    }
}
