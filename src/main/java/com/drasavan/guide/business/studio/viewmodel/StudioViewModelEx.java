package com.drasavan.guide.business.studio.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.studio.activity.StudioInviteMemberActivity;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.data.bean.car.CarBean;
import com.drasavan.guide.data.bean.studio.StudioData;

import androidx.lifecycle.MutableLiveData;

/**
 * Contract for the invite screen's data calls. Each call returns its own MutableLiveData, which the
 * shown implementation fills only on success.
 */
public abstract class StudioViewModelEx extends BaseViewModel {

    public StudioViewModelEx(@NonNull Application application) {
        super(application);
    }

    //获取车辆详情
    public abstract MutableLiveData<CarBean> getCarDetail(String carId, LoadingBehavior behavior);

    //工作室 - 获取工作室、当前司导数据
    public abstract MutableLiveData<StudioData> getStudioInfo(String providerId, String StudioId);

    //工作室 - 邀请成员
    public abstract MutableLiveData<Object> invite(String areaCode, String mobile, String name, String roleType, String providerId, StudioInviteMemberActivity.InviteCallback inviteCallback, LoadingBehavior behavior);
}
