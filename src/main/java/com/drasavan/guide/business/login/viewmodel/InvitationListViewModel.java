package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.login.activity.InvitationListActivity;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.ILoginService;
import com.drasavan.guide.data.bean.InvitationBean;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.UserLocal;

import java.util.List;

import observable.ResultData;

public class InvitationListViewModel extends BaseViewModel {

    public InvitationListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Invitations are looked up by the area code and phone of the stored user, not by arguments.
     */
    public ResultData<List<InvitationBean>> invitationList(LoadingBehavior loadingBehavior) {
        ResultData<List<InvitationBean>> result = new ResultData<>();

        NetManager.of(ILoginService.class)
                .invitationList(UserLocal.getAreaCode(), UserLocal.getPhone())
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(value));
        return result;
    }

    /**
     * Posts the response on success only, since no error callback is given.
     */
    public ResultData<Object> invitationReject(String invitationId, LoadingBehavior loadingBehavior) {
        ResultData<Object> result = new ResultData<>();

        NetManager.of(ILoginService.class)
                .invitationReject(invitationId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(value));

        return result;
    }

    /**
     * On the second error path, errorCallback gets both the status and the message so the caller
     * can branch on status. It may be null.
     */
    public ResultData<UserBean> invitationAccept(String invitationId,
                                          LoadingBehavior loadingBehavior,
                                          InvitationListActivity.InvitationErrorCallback errorCallback) {
        ResultData<UserBean> result = new ResultData<>();

        NetManager.of(ILoginService.class)
                .invitationAccept(invitationId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(value),
                        error -> NetExceptionHandler.handleException(null,
                                error,
                                apiError -> ToastUtils.showToast(apiError.getMessage()),
                                apiError -> {
                                    if (errorCallback != null) {
                                        errorCallback.onError(apiError.getStatus(), apiError.getMessage());
                                    }
                                }));
        return result;
    }

    /**
     * A failure also posts null, so observers run on both outcomes. A null value cannot tell
     * failure apart from an empty success.
     */
    public ResultData<Object> logout(LoadingBehavior loadingBehavior) {
        ResultData<Object> result = new ResultData<>();

        NetManager.of(ILoginService.class)
                .logout()
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(value), error -> result.post(null));
        return result;
    }

    public ResultData<UserBean> join(LoadingBehavior loadingBehavior) {

        ResultData<UserBean> result = new ResultData<>();

        UserBean userData = UserLocal.getUserBean();

        // With no stored user, join is sent with an empty providerId rather than skipped.
        String providerId = userData != null ? userData.getProviderId() : "";

        NetManager.of(ILoginService.class)
                .joinStudio(providerId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(value));
        return result;
    }
}
