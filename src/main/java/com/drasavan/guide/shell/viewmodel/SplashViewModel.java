/*
 * Runs the startup requests for the splash screen: a version check, an access key and the user's
 * role info. Each returns a new LiveData that receives one result. The three use different
 * mechanisms: an enqueued callback with an error listener, a ServerCodeHandler callback, and an Rx
 * chain with a loading indicator.
 */
package com.drasavan.guide.shell.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.CCNetCallback;
import com.drasavan.guide.core.net.ErrorListener;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.ServerCodeHandler;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IMyService;
import com.drasavan.guide.data.api.IVersionService;
import com.drasavan.guide.data.bean.CheckVersionBean;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.UserLocal;

public class SplashViewModel extends BaseViewModel {

    public SplashViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<CheckVersionBean> getCheckVersion(ErrorListener errorListener) {
        MutableLiveData<CheckVersionBean> liveData = new MutableLiveData<>();
        // The version arguments are fixed here; CCNetCallback routes errors to the given
        // ErrorListener, and only a result sets the LiveData.
        NetManager.of(IVersionService.class).netVersion("1.7.0", String.valueOf(101040))
                .enqueue(new CCNetCallback<CheckVersionBean>(errorListener) {
            @Override
            public void onResult(CheckVersionBean data) {
                liveData.setValue(data);
            }
        });
        return liveData;
    }

    public MutableLiveData<String> getAccessKey() {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // The string the handler passes back is published as is.
        ServerCodeHandler.getAk(s -> {
            liveData.setValue(s);
        });
        return liveData;
    }

    public MutableLiveData<UserBean> getRoleInfo(LoadingBehavior loading) {
        MutableLiveData<UserBean> liveData = new MutableLiveData<>();
        NetManager.of(IMyService.class).getRoleInfo(UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault(loading)).subscribe(bean -> {
            liveData.postValue(bean);
        });
        return liveData;
    }
}
