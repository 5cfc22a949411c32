/*
 * Makes the invite screen's three requests: a car's details, the studio and current guide data,
 * and the member invitation. Each method builds its call through NetManager and applies
 * Transformer.setDefault, with a LoadingBehavior where one is given. It returns a new
 * MutableLiveData that is set only when the call succeeds. Failures of the studio-info and invite
 * calls go through NetExceptionHandler to toasts or to the InviteCallback, while the car call
 * passes no error handler.
 */
package com.drasavan.guide.business.studio.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.studio.activity.StudioInviteMemberActivity;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IInfoService;
import com.drasavan.guide.data.api.IStudioService;
import com.drasavan.guide.data.bean.car.CarBean;
import com.drasavan.guide.data.bean.studio.StudioData;
import com.drasavan.guide.data.UserLocal;

import java.util.HashMap;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;

/**
 * 工作室 - 邀请司导
 */
public class StudioViewModel extends BaseViewModel {

    public StudioViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取车辆详情
     *
     * @param carId 车辆Id
     */
    public MutableLiveData<CarBean> getCarDetail(String carId, LoadingBehavior behavior) {
        MutableLiveData<CarBean> liveData = new MutableLiveData<>();

        // The studio id sent with the car id is read from UserLocal at call time instead of being
        // passed in.
        NetManager.of(IInfoService.class).getCarDetailInfo(carId, UserLocal.getStudioId()).
                compose(Transformer.setDefault(behavior)).
                subscribe(carBean -> {
                    liveData.setValue(carBean);
                });
        return liveData;
    }

    /**
     * 工作室 - 获取工作室、当前司导数据
     *
     * @param providerId 对应成员的providerId
     * @param StudioId   工作室id
     */
    public MutableLiveData<StudioData> getStudioInfo(String providerId, String StudioId) {
        MutableLiveData<StudioData> liveData = new MutableLiveData<>();

        NetManager.of(IStudioService.class).getStudioInfo(providerId, StudioId)
                .compose(Transformer.setDefault())
                .subscribe(listStudioBaseResult -> {
                    liveData.setValue(listStudioBaseResult);
                }, throwable -> {
                    // The first handler is null here, so only the second one, which toasts the
                    // exception message, is supplied. Observers see no value on failure.
                    NetExceptionHandler.handleException(null, throwable, null, exception -> {
                        ToastUtils.showToast(exception.getMessage());
                    });
                });
        return liveData;
    }

    /**
     * 工作室 - 邀请成员
     */
    public MutableLiveData<Object> invite(String areaCode, String mobile, String name, String roleType, String providerId, StudioInviteMemberActivity.InviteCallback inviteCallback, LoadingBehavior behavior) {
        MutableLiveData<Object> liveData = new MutableLiveData<>();

        // The request body is a plain map with these five keys. Each value is put as given,
        // including null, because HashMap accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("mobile", mobile);                                   //成员手机号
        params.put("name", name);                                      //成员名字
        params.put("roleType", roleType);                            //角色类型
        params.put("providerId", providerId);

        NetManager.of(IStudioService.class).studioInvitation(params).
                compose(Transformer.setDefault(behavior)).
                subscribe(listStudioBaseResult -> {
                    liveData.setValue(listStudioBaseResult);
                }, throwable -> {
                    // The first handler toasts the message. The second gives the exception status
                    // and message to inviteCallback when one is set, or falls back to a toast
                    // without one.
                    NetExceptionHandler.handleException(null, throwable, exception -> {
                        ToastUtils.showToast(exception.getMessage());
                    }, exception -> {
                        if (inviteCallback != null) {
                            inviteCallback.inviteCallback(exception.getStatus(), exception.getMessage());
                        } else {
                            ToastUtils.showToast(exception.getMessage());
                        }
                    });
                });
        return liveData;
    }
}
