/*
 * Implements StudioViewModelEx's three invite-screen calls with the same requests and handling as
 * StudioViewModel: car details, studio and guide data, and the member invitation. Code that holds
 * a StudioViewModelEx reaches these calls through the abstract methods. Each call returns a new
 * MutableLiveData that only a successful response sets.
 */
package com.drasavan.guide.business.studio.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.studio.activity.StudioInviteMemberActivity;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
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
public class StudioViewModelImpl extends StudioViewModelEx {

    public StudioViewModelImpl(@NonNull Application application) {
        super(application);
    }

    @Override
    public MutableLiveData<CarBean> getCarDetail(String carId, LoadingBehavior behavior) {
        MutableLiveData<CarBean> liveData = new MutableLiveData<>();

        // Sends carId together with the studio id read from UserLocal. With no error consumer, a
        // failed request sets nothing on the returned LiveData.
        NetManager.of(IInfoService.class).getCarDetailInfo(carId, UserLocal.getStudioId()).
                compose(Transformer.setDefault(behavior)).
                subscribe(carBean -> {
                    liveData.setValue(carBean);
                });
        return liveData;
    }

    @Override
    public MutableLiveData<StudioData> getStudioInfo(String providerId, String StudioId) {
        MutableLiveData<StudioData> liveData = new MutableLiveData<>();

        NetManager.of(IStudioService.class).getStudioInfo(providerId, StudioId)
                .compose(Transformer.setDefault())
                .subscribe(listStudioBaseResult -> {
                    // setValue must run on the main thread, so results are expected to arrive
                    // there from the composed stream.
                    liveData.setValue(listStudioBaseResult);
                }, throwable -> {
                    // Passing null as the first handler leaves only the toast handler for
                    // failures, and observers receive no value.
                    NetExceptionHandler.handleException(null, throwable, null, exception -> {
                        ToastUtils.showToast(exception.getMessage());
                    });
                });
        return liveData;
    }

    @Override
    public MutableLiveData<Object> invite(String areaCode, String mobile, String name, String roleType, String providerId, StudioInviteMemberActivity.InviteCallback inviteCallback, LoadingBehavior behavior) {
        MutableLiveData<Object> liveData = new MutableLiveData<>();

        // The five keys make up the request body as given. roleType is forwarded unchanged from
        // the caller, and null arguments are stored too.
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
                    // The first handler toasts the exception message. The second gives status and
                    // message to inviteCallback when it is set, or toasts the message otherwise,
                    // so a failure with no callback still shows a toast.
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
