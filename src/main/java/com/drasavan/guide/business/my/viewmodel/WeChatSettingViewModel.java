/*
 * Wraps three IInfoService calls for the current user's WeChat push setting: reading it, unbinding
 * WeChat and changing its status. Each method starts its own request and returns a fresh LiveData
 * that receives the server's WeChatPushBean when it arrives, so every call issues a new request
 * and observers of an earlier LiveData get no update.
 */
package com.drasavan.guide.business.my.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IInfoService;
import com.drasavan.guide.data.api.params.WeChatPushUpdateParams;
import com.drasavan.guide.data.bean.WeChatPushBean;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class WeChatSettingViewModel extends BaseViewModel {

    public WeChatSettingViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<WeChatPushBean> getWechatPushInfo() {
        MutableLiveData<WeChatPushBean> liveData = new MutableLiveData<>();
        NetManager.of(IInfoService.class).getWeCahtInfo(UserLocal.getUserId())
                .compose(Transformer.setDefault())
                .subscribe(data -> liveData.postValue(data));
        return liveData;
    }

    /**
     * The whole bean is passed to unBindWeChat as given.
     */
    public LiveData<WeChatPushBean> unBindWeChat(WeChatPushBean bean) {
        MutableLiveData<WeChatPushBean> liveData = new MutableLiveData<>();
        NetManager.of(IInfoService.class).unBindWeChat(bean)
                .compose(Transformer.setDefault())
                .subscribe(data -> liveData.postValue(data));
        return liveData;
    }

    /**
     * The status is passed through unchanged in WeChatPushUpdateParams together with the current
     * user id.
     */
    public LiveData<WeChatPushBean> updateChatInfo(int status) {
        MutableLiveData<WeChatPushBean> liveData = new MutableLiveData<>();
        WeChatPushUpdateParams updateParams = new WeChatPushUpdateParams(UserLocal.getUserId(), status);
        NetManager.of(IInfoService.class).updateWechatInfo(updateParams)
                .compose(Transformer.setDefault())
                .subscribe(data -> liveData.postValue(data));
        return liveData;
    }
}
