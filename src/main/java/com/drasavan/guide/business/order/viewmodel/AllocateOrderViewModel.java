/*
 * Sends order-allocation requests to IOrderService and fetches the studio members an order can be
 * allocated to. Each method builds its request from its arguments plus the logged-in user's data
 * from UserLocal. It returns a new MutableLiveData that the response fills later, so every call
 * makes its own request and its own result holder.
 */
package com.drasavan.guide.business.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.studio.StudioMemberListEntity;
import com.drasavan.guide.data.UserLocal;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;

public class AllocateOrderViewModel extends BaseViewModel {

    public AllocateOrderViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * The request carries the current user's id, studio id and nickname from UserLocal alongside
     * the order number and the chosen serviceProviderId. On failure, no value is ever set on the
     * returned LiveData, so observers hear nothing and the error goes only to NetExceptionHandler.
     */
    public MutableLiveData<Object> allcateOrder(String orderNo, String serviceProviderId, LoadingBehavior loadingBehavior) {
        Map<String, Object> param = new HashMap<>();
        param.put("providerId", UserLocal.getUserId());
        param.put("studioId", UserLocal.getStudioId());
        param.put("providerName", UserLocal.getNickname());
        param.put("orderNo", orderNo);
        param.put("serviceProviderId", serviceProviderId);

        MutableLiveData<Object> liveData = new MutableLiveData<>();
        NetManager.of(IOrderService.class).
                allocateOrder(param)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(entity -> {
                    // LiveData.setValue must run on the main thread, so the stream composed above
                    // has to deliver its result there.
                    liveData.setValue(entity);
                }, throwable -> {
                    NetExceptionHandler.handleException(null, throwable);
                });
        return liveData;

    }


    /**
     * Unlike allcateOrder, a failure sets null on the LiveData before handling the error, so
     * observers must handle a null member list.
     */
    public MutableLiveData<StudioMemberListEntity> getAllocateMemberList(String providerId, String orderNo) {

        MutableLiveData<StudioMemberListEntity> liveData = new MutableLiveData<>();
        NetManager.of(IOrderService.class).
                getAllocatedMemebers(providerId, UserLocal.getStudioId(), orderNo)
                .compose(Transformer.setDefault())
                .subscribe(entity -> {
                    liveData.setValue(entity);
                }, throwable -> {
                    liveData.setValue(null);
                    NetExceptionHandler.handleException(null, throwable);
                });
        return liveData;
    }

}
