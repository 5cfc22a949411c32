/*
 * Wraps the login-service calls used by the invitation list screen. It lists invitations for the
 * stored phone number, rejects or accepts an invitation by id, logs out, and joins a studio using
 * the stored user's provider id. Each method creates a fresh LiveData, runs its request through
 * the default transformer with the caller's loading behavior, and posts the response on success.
 * Only accept and logout handle errors; in the other methods a failure posts nothing.
 */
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

import androidx.lifecycle.MutableLiveData;

public class InvitationListViewModel extends BaseViewModel {

    public InvitationListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The area code and phone are read from UserLocal, so the list is for the locally stored
     * account, not for any input on screen.
     */
    public MutableLiveData<List<InvitationBean>> invitationList(LoadingBehavior loadingBehavior) {
        MutableLiveData<List<InvitationBean>> result = new MutableLiveData<>();

        NetManager.of(ILoginService.class)
                .invitationList(UserLocal.getAreaCode(), UserLocal.getPhone())
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value));
        return result;
    }

    /**
     * The raw response is posted as an Object; observers get no typed result, only notice that the
     * rejection went through.
     */
    public MutableLiveData<Object> invitationReject(String invitationId, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();

        NetManager.of(ILoginService.class)
                .invitationReject(invitationId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value));

        return result;
    }

    /**
     * On failure, NetExceptionHandler calls the first handler, which shows a toast, or the second,
     * which passes status and message to errorCallback when one is given. The activity can then
     * branch on the status code.
     */
    public MutableLiveData<UserBean> invitationAccept(String invitationId,
                                          LoadingBehavior loadingBehavior,
                                          InvitationListActivity.InvitationErrorCallback errorCallback) {
        MutableLiveData<UserBean> result = new MutableLiveData<>();

        NetManager.of(ILoginService.class)
                .invitationAccept(invitationId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value),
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
     * Errors post null, so observers are notified whether or not the logout request succeeds; this
     * matches LogoutViewModel.logout.
     */
    public MutableLiveData<Object> logout(LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();

        NetManager.of(ILoginService.class)
                .logout()
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value), error -> result.postValue(null));
        return result;
    }

    public MutableLiveData<UserBean> join(LoadingBehavior loadingBehavior) {

        MutableLiveData<UserBean> result = new MutableLiveData<>();

        UserBean userData = UserLocal.getUserBean();

        // When no user is stored, an empty provider id is sent to joinStudio instead of failing
        // locally.
        String providerId = userData != null ? userData.getProviderId() : "";

        NetManager.of(ILoginService.class)
                .joinStudio(providerId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value));
        return result;
    }
}
