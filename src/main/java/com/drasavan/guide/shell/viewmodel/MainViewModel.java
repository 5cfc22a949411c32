/*
 * Holds home screen state for the user. Three lazily created LiveData fields, for role info,
 * studio cooperate status and registration audit, are filled by the request methods, while the
 * confirm and ad methods return a fresh LiveData per call. Each getter must run before its
 * matching request method, because updateAuditStatus, flushStudioStatus and requestAuditStatus
 * call setValue on the fields without creating them.
 */
package com.drasavan.guide.shell.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IMyService;
import com.drasavan.guide.data.api.IStudioService;
import com.drasavan.guide.data.bean.HomepageAdListBean;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.bean.registe.RegisterAudit;
import com.drasavan.guide.data.bean.registe.StudioStatus;
import com.drasavan.guide.data.UserLocal;

public class MainViewModel extends BaseViewModel {
    /**
     * Filled by updateAuditStatus; created only in getAuditStatus.
     */
    private MutableLiveData<UserBean> auditStatusLiveData;
    /**
     * Holds the cooperate status from the studio status request; created only in
     * getStudioStatusLiveData.
     */
    private MutableLiveData<Integer> liveStudioStatusLiveData;
    /**
     * Holds the latest registration audit; created only in getRegisteAuditStatus.
     */
    private MutableLiveData<RegisterAudit> liveData;

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Object> confirmProviderAbilityResult() {
        MutableLiveData<Object> liveData = new MutableLiveData<>();
        NetManager.of(IMyService.class).confirmProviderAbilityResult(UserLocal.getUserId())
                .compose(Transformer.setDefault())
                .subscribe(o -> {
                    // setValue must be called on the main thread, so this subscriber has to run
                    // there.
                    liveData.setValue(o);
                });
        return liveData;
    }

    /**
     * Refreshes role info and studio status together, so both getAuditStatus and
     * getStudioStatusLiveData must have been called first.
     */
    public void flushStudioStatus() {
        updateAuditStatus();
        NetManager.of(IMyService.class).getStudioStatus(UserLocal.getUserId())
                .compose(Transformer.setDefault())
                .subscribe((StudioStatus studioStatus) -> {
                    // Only the cooperate status field of the response is published.
                    liveStudioStatusLiveData.setValue(studioStatus.getCooperateStatus());
                });
    }

    public MutableLiveData<UserBean> getAuditStatus() {
        if (auditStatusLiveData == null) {
            auditStatusLiveData = new MutableLiveData<>();
        }
        return auditStatusLiveData;
    }

    public MutableLiveData<HomepageAdListBean> getHomepageAdList() {
        MutableLiveData<HomepageAdListBean> liveData = new MutableLiveData<>();
        NetManager.of(IStudioService.class).getHorseReaceLamp(UserLocal.getUserId(),UserLocal.getStudioId())
                .compose(Transformer.setDefault())
                .subscribe(homepageAdListBean -> {
                    liveData.setValue(homepageAdListBean);
                });
        return liveData;
    }

    public MutableLiveData<RegisterAudit> getRegisteAuditStatus() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }

    public MutableLiveData<Integer> getStudioStatusLiveData() {
        if (liveStudioStatusLiveData == null) {
            liveStudioStatusLiveData = new MutableLiveData<>();
        }
        return liveStudioStatusLiveData;
    }

    /**
     * 请求注册审核状态
     */
    public void requestAuditStatus() {
        NetManager.of(IMyService.class).getRegisterInfo(UserLocal.getUserId())
                .compose(Transformer.setDefault())
                .subscribe(registerAudit -> {
                    // The audit status is saved to UserLocal before observers are notified, so
                    // code reacting to the LiveData can already read it there.
                    UserLocal.setAuditStatus(registerAudit.getAuditStatus());
                    liveData.setValue(registerAudit);
                });
    }

    public void updateAuditStatus() {
        NetManager.of(IMyService.class).getRoleInfo(UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault()).subscribe(userBean -> {
            auditStatusLiveData.setValue(userBean);
        });
    }
}
