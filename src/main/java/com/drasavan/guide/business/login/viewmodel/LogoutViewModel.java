/*
 * Logs the current account out through the login service and notifies the caller whether or not
 * the request succeeded.
 */
package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.ILoginService;

import androidx.lifecycle.MutableLiveData;

public class LogoutViewModel extends BaseViewModel {
    public LogoutViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 退出当前登录账号
     */
    public MutableLiveData<Object> logout(String guideId, LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        // The server call takes no arguments. A failure posts null instead of passing the error
        // on, so observers should treat any emission as meaning the logout attempt has finished.
        NetManager.of(ILoginService.class)
                .logout()
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value ->
                        result.postValue(value), error -> result.postValue(null));
        return result;
    }

}
