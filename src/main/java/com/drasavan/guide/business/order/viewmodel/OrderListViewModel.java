/*
 * Loads pages of orders for the guide's order screens and turns each order's addresses into
 * display lists. Every list request sends the current studio id and DEFAULT_ORDER_LIMIT with the
 * caller's offset. On success each one runs the response through handleOrderData before posting it
 * to a new MutableLiveData, so observers receive orders whose poiDataList and poiDetailDataList
 * are already filled. handleOrderData picks one of two paths per order type: it either expands
 * journeyData day by day through setDataByOrderCarType and setAllPoiDataByOrderCarType, or it
 * builds a plain start and destination pair. The accept call agree posts the server's result and
 * sends its failures to the caller's listener.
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
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.AcceptOrderResult;
import com.drasavan.guide.data.bean.Journey;
import com.drasavan.guide.data.bean.JourneyEx;
import com.drasavan.guide.data.bean.JourneyVo;
import com.drasavan.guide.data.bean.OrderListBean;
import com.drasavan.guide.data.bean.SimpleOrder;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.shell.listener.CommonNetInteractiveListener;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class OrderListViewModel extends BaseViewModel {

    /**
     * Page size sent with every list request; the caller's offset chooses the page.
     */
    public static int DEFAULT_ORDER_LIMIT = 10;

    public OrderListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Decides whether a day in the short list gets an ellipsis entry that stands for its stops. It
     * returns null when the day has no pass addresses and either has no end address or the trip
     * has exactly two days, because a two-day trip shows its end separately on the second day. For
     * example, a day with no stops but an end address gets a placeholder when size is 3 and gets
     * null when size is 2.
     */
    private static Journey getPlaceHolderJourney(JourneyEx journeyEx, int size) {
        if (DataUtils.isEmptyList(journeyEx.passAddressInfo) && (null == journeyEx.endAddress || size == 2)) {
            return null;
        }
        Journey j = new Journey();
        j.address = "……";
        return j;
    }

    /**
     * Fills poiDataList (a short address list) and poiDetailDataList (a full one) on each order in
     * place; a null bean or an empty list is left as it is. Type 6 orders are skipped and keep
     * whatever lists they arrived with.
     */
    public static void handleOrderData(OrderListBean data) {
        if (null == data) {
            return;
        }
        if (!DataUtils.isEmptyList(data.list)) {
            for (SimpleOrder order : data.list) {
                if (order.orderType == 6) {
                    continue;
                }
                order.poiDataList = new ArrayList<>();
                order.poiDetailDataList = new ArrayList<>();
                // Type 4 orders take their stops from journeyData; every other type is reduced to
                // its service start and destination.
                if (4 == order.orderType) {
                    setDataByOrderCarType(order.journeyData, order.poiDataList);
                    setAllPoiDataByOrderCarType(order.journeyData, order.poiDetailDataList);
                } else {
                    // The same start object is added to both lists, so a later change to it shows
                    // in each.
                    Journey startLocation = new Journey();
                    startLocation.address = order.serviceStartAddress;
                    startLocation.location = order.serviceStartPoint;
                    if (!TextUtils.isEmpty(order.serviceStartAddressDetail)) {
                        startLocation.addressDetail = order.serviceStartAddressDetail;
                    }
                    order.poiDataList.add(startLocation);
                    order.poiDetailDataList.add(startLocation);

                    // The short list's destination carries only the address text, while the detail
                    // list gets a separate object that also has the detail and coordinates.
                    Journey endLocation = new Journey();
                    endLocation.address = order.serviceDestAddress;
                    order.poiDataList.add(endLocation);

                    Journey endLocationDetail = new Journey();
                    endLocationDetail.address = order.serviceDestAddress;
                    endLocationDetail.addressDetail = order.serviceDestAddressDetail;
                    endLocationDetail.location = order.serviceDestPoint;
                    order.poiDetailDataList.add(endLocationDetail);

                }
            }
        }
    }

    //只展开需要的数据
    public static void setDataByOrderCarType(JourneyVo data, List<Journey> list) {
        // Any exception thrown while building is printed and swallowed, so list may be left partly
        // filled.
        try {
            if (null == data || DataUtils.isEmptyList(data.journeySingles)) {
                return;
            }
            int size = data.journeySingles.size();
            // More than one day: each day adds its start with a 1-based dayIndex, then an optional
            // placeholder. Only a two-day trip adds the final end, and it does so on its second
            // day.
            if (size != 1) {
                //多行程
                size = data.journeySingles.size();
                for (int i = 0; i < size; i++) {
                    JourneyEx journeyEx = data.journeySingles.get(i);
                    if (null != journeyEx.startAddress) {
                        Journey start = new Journey();
                        start.address = journeyEx.startAddress.address;
                        start.addressDetail = journeyEx.startAddress.addressDetail;
                        start.location = journeyEx.startAddress.location;
                        start.dayIndex = i + 1;
                        list.add(start);
                    }
                    Journey idot = getPlaceHolderJourney(journeyEx, size);
                    if (null != idot) {
                        if (!DataUtils.isEmptyList(journeyEx.passAddressInfo)) {
                            // The placeholder takes the location of the last stop whose location
                            // is non-empty, so it can still be placed even though its text is only
                            // an ellipsis.
                            for (Journey junc : journeyEx.passAddressInfo) {
                                if (!TextUtils.isEmpty(junc.location)) {
                                    idot.location = junc.location;
                                }
                            }
                        }
                        list.add(idot);
                    }
                    if (size == 2 && i == 1 && null != journeyEx.endAddress) {
                        Journey end = new Journey();
                        end.address = journeyEx.endAddress.address;
                        end.location = journeyEx.endAddress.location;
                        list.add(end);
                    }
                    // Stops after the third day (i == 2), so at most three days appear. Trace for
                    // a two-day trip whose days each have a start and no stops: day one adds its
                    // start and no placeholder, then day two adds its start and the end, giving
                    // three entries.
                    if (i==2){
                        break;
                    }
                }
            } else {
                // Single day: the start, the first stop's address, an ellipsis if there are more
                // stops, then the end.
                JourneyEx journeyEx = data.journeySingles.get(0);
                if (null != journeyEx.startAddress) {
                    Journey start = new Journey();
                    start.address = journeyEx.startAddress.address;
                    start.addressDetail = journeyEx.startAddress.addressDetail;
                    start.location = journeyEx.startAddress.location;
                    list.add(start);
                }
                if (!DataUtils.isEmptyList(journeyEx.passAddressInfo)) {
                    //展示第一个
                    Journey junc = new Journey();
                    junc.address = journeyEx.passAddressInfo.get(0).address;
                    list.add(junc);

                    if (journeyEx.passAddressInfo.size() > 1) {
                        Journey jb = new Journey();
                        jb.address = "……";
                        list.add(jb);
                    }
                    // The shown stop's entry gets the location of the last stop with a non-empty
                    // location, which need not be the stop whose address it shows.
                    for (Journey j : journeyEx.passAddressInfo) {
                        if (!TextUtils.isEmpty(j.location)) {
                            junc.location = j.location;
                        }
                    }
                }
                if (null != journeyEx.endAddress) {
                    Journey end = new Journey();
                    end.address = journeyEx.endAddress.address;
                    end.location = journeyEx.endAddress.location;
                    list.add(end);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full list. For each day it adds the start (with dayIndex only when there are
     * several days), then all pass addresses, then the end. Stops and ends are added as the same
     * Journey objects held in journeyData, not new ones, so edits made through the list reach the
     * source. Exceptions are printed and leave list partly filled.
     */
    public static void setAllPoiDataByOrderCarType(JourneyVo data, List<Journey> list) {
        try {
            if (null == data || DataUtils.isEmptyList(data.journeySingles)) {
                return;
            }
            // Day counter that starts at 1 and advances after each day, whether or not that day
            // had a start.
            int i = 1;
            for (JourneyEx journeyEx : data.journeySingles) {
                if (null != journeyEx.startAddress) {
                    Journey start = new Journey();
                    start.address = journeyEx.startAddress.address;
                    start.addressDetail = journeyEx.startAddress.addressDetail;
                    start.location = journeyEx.startAddress.location;
                    if (data.journeySingles.size() > 1) {
                        start.dayIndex = i;
                    }
                    list.add(start);
                }
                if (!DataUtils.isEmptyList(journeyEx.passAddressInfo)) {
                    //展示所有
                    list.addAll(journeyEx.passAddressInfo);
                }
                if (null != journeyEx.endAddress) {
                    list.add(journeyEx.endAddress);
                }
                i++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the accept request with the current user and studio ids and returns at once; the
     * LiveData gets a value only on success. On failure, network errors go to
     * listener.netException and API errors go to listener.apiException with their status, when a
     * listener is given. loadingBehavior is passed to the transformer.
     */
    public MutableLiveData<AcceptOrderResult> agree(String deliverInfoNo, String orderProviderNo, String price
            , final LoadingBehavior loadingBehavior, final CommonNetInteractiveListener listener) {
        final MutableLiveData<AcceptOrderResult> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .agree(UserLocal.getUserId(), deliverInfoNo, orderProviderNo, UserLocal.getStudioId(), price)
                .compose(Transformer.<AcceptOrderResult>setDefault(loadingBehavior))
                .subscribe(bean -> {
                    result.setValue(bean);
                }, throwable ->
                        NetExceptionHandler.handleException(null, throwable, exception -> {
                            if (listener != null) {
                                listener.netException(exception.getMessage());
                            }
                        }, (apiException) -> {
                            if (listener != null) {
                                listener.apiException(apiException.getStatus(), apiException.getMessage());
                            }
                        }));
        return result;
    }

    /**
     * Fetches one page of orders for a guide and request type. Success posts the bean after
     * handleOrderData has filled its address lists. Failure posts null, so observers must treat
     * null as an error, and the exception goes to the default handler.
     */
    public MutableLiveData<OrderListBean> getOrderList(String guideId, int requestType, int offset) {
        final MutableLiveData<OrderListBean> data = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .getOrderList(guideId, UserLocal.getStudioId(), requestType, DEFAULT_ORDER_LIMIT, offset)
                .compose(Transformer.<OrderListBean>setDefault())
                .subscribe(bean -> {
                    handleOrderData(bean);
                    data.setValue(bean);
                }, throwable -> {
                    data.setValue(null);
                    NetExceptionHandler.handleException(null, throwable);
                });
        return data;
    }

    /**
     * Same flow as getOrderList for the current user's own orders, filtered by listType.
     */
    public MutableLiveData<OrderListBean> getOwnerServiceOrderList(int listType, int offset) {
        final MutableLiveData<OrderListBean> data = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .getOrderListByOwner(UserLocal.getUserId(), UserLocal.getStudioId(), listType, DEFAULT_ORDER_LIMIT, offset)
                .compose(Transformer.<OrderListBean>setDefault())
                .subscribe(bean -> {
                    handleOrderData(bean);
                    data.setValue(bean);
                }, throwable -> {
                    data.setValue(null);
                    NetExceptionHandler.handleException(null, throwable);
                });
        return data;
    }

    /**
     * Same flow for members' orders, with the list type fixed at 1.
     */
    public MutableLiveData<OrderListBean> getMemberServiceOrderList(int offset) {
        final MutableLiveData<OrderListBean> data = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .getOrderListByMembers(UserLocal.getUserId(), UserLocal.getStudioId(), 1, DEFAULT_ORDER_LIMIT, offset)
                .compose(Transformer.<OrderListBean>setDefault())
                .subscribe(bean -> {
                    handleOrderData(bean);
                    data.setValue(bean);
                }, throwable -> {
                    data.setValue(null);
                    NetExceptionHandler.handleException(null, throwable);
                });
        return data;
    }

    /**
     * Unlike the other list calls, a failure posts nothing to the LiveData. It is reported to
     * listener when one is present and is then also passed to the default handler.
     */
    public MutableLiveData<OrderListBean> getReceiveOrderList(String providerId, int offset, final CommonNetInteractiveListener listener) {
        final MutableLiveData<OrderListBean> data = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .getReceiveOrderList(providerId, UserLocal.getStudioId(), DEFAULT_ORDER_LIMIT, offset)
                .compose(Transformer.<OrderListBean>setDefault())
                .subscribe(bean -> {
                    handleOrderData(bean);
                    data.setValue(bean);
                }, throwable -> {
                    NetExceptionHandler.handleException(null, throwable, exception -> {
                        if (listener != null) {
                            listener.netException(exception.getMessage());
                        }
                    }, (apiException) -> {
                        if (listener != null) {
                            listener.apiException(apiException.getStatus(), apiException.getMessage());
                        }
                    });
                    NetExceptionHandler.handleException(null, throwable);
                });
        return data;
    }

    /**
     * Same flow for the current user's orders returned by getOrderListNoDriver, paged by offset.
     */
    public MutableLiveData<OrderListBean> getWaitAllocateOrderList(int offset) {
        final MutableLiveData<OrderListBean> data = new MutableLiveData<>();
        NetManager.of(IOrderService.class)
                .getOrderListNoDriver(UserLocal.getUserId(), UserLocal.getStudioId(), DEFAULT_ORDER_LIMIT, offset)
                .compose(Transformer.<OrderListBean>setDefault())
                .subscribe(bean -> {
                    handleOrderData(bean);
                    data.setValue(bean);
                }, throwable -> {
                    data.setValue(null);
                    NetExceptionHandler.handleException(null, throwable);
                });
        return data;
    }

}
