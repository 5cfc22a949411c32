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

import livedata.MutableData;

/**
 * 工作室 - 邀请司导
 */
public class StudioViewModelImpl extends StudioViewModelEx {

    public StudioViewModelImpl(@NonNull Application application) {
        super(application);
    }

    @Override
    public MutableData<CarBean> getCarDetail(String carId, LoadingBehavior behavior) {
        // Set only on success, with the local studio id sent alongside carId. Observers see
        // nothing on failure.
        MutableData<CarBean> liveData = new MutableData<>();

        NetManager.of(IInfoService.class).getCarDetailInfo(carId, UserLocal.getStudioId()).
                compose(Transformer.setDefault(behavior)).
                subscribe(carBean -> {
                    liveData.setData(carBean);
                });
        return liveData;
    }

    @Override
    public MutableData<StudioData> getStudioInfo(String providerId, String StudioId) {
        MutableData<StudioData> liveData = new MutableData<>();

        // The studio id is the argument given, not the local one.
        NetManager.of(IStudioService.class).getStudioInfo(providerId, StudioId)
                .compose(Transformer.setDefault())
                .subscribe(listStudioBaseResult -> {
                    liveData.setData(listStudioBaseResult);
                }, throwable -> {
                    // On failure the message is shown as a toast and nothing is set.
                    NetExceptionHandler.handleException(null, throwable, null, exception -> {
                        ToastUtils.showToast(exception.getMessage());
                    });
                });
        return liveData;
    }

    @Override
    public MutableData<Object> invite(String areaCode, String mobile, String name, String roleType, String providerId, StudioInviteMemberActivity.InviteCallback inviteCallback, LoadingBehavior behavior) {
        // Set only on a successful invitation.
        MutableData<Object> liveData = new MutableData<>();

        // All values go into the map as given, nulls included.
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("mobile", mobile);                                   //成员手机号
        params.put("name", name);                                      //成员名字
        params.put("roleType", roleType);                            //角色类型
        params.put("providerId", providerId);

        NetManager.of(IStudioService.class).studioInvitation(params).
                compose(Transformer.setDefault(behavior)).
                subscribe(listStudioBaseResult -> {
                    liveData.setData(listStudioBaseResult);
                }, throwable -> {
                    // The first handler always toasts the message. The second hands status and
                    // message to the callback so the activity can react by status, and falls back
                    // to a toast when the callback is null.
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
