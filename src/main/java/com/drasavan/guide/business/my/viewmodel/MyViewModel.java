/*
 * Fetches the current user's profile for the stored user and studio IDs and exposes it as LiveData
 * that the caller observes.
 */
package com.drasavan.guide.business.my.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IMyService;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.UserLocal;

public class MyViewModel extends BaseViewModel {
    public MyViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserBean> getUserBean() {
        // Each call creates a new LiveData and a new request. On error the handler is called with
        // a null first argument, and the LiveData gets no value.
        MutableLiveData<UserBean> userBeanData = new MutableLiveData<>();
        NetManager.of(IMyService.class)
                .getUserBean(UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault())
                .subscribe(userBeanData::setValue, t -> NetExceptionHandler.handleException(null, t));
        return userBeanData;
    }

}
