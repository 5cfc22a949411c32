/*
 * Runs message and policy requests, each wrapped in a fresh LiveData. Every method starts its own
 * request for the current user or the given id, applies Transformer.setDefault, and posts the
 * result into the LiveData it returns. Nothing is cached between calls, so each call issues a new
 * request.
 */
package com.drasavan.guide.shell.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IMessageService;
import com.drasavan.guide.data.bean.AppMsgListVo;
import com.drasavan.guide.data.UserLocal;

import java.util.HashMap;
import java.util.Map;

public class BaseMsgViewModel extends BaseViewModel {
    public BaseMsgViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求app消息提示
     */
    public MutableLiveData<AppMsgListVo> getAppMsgTips() {
        // postValue lets the result arrive from any thread, and an observer added after it arrives
        // still receives the latest value.
        MutableLiveData<AppMsgListVo> liveData = new MutableLiveData<>();
        NetManager.of(IMessageService.class).getAppMsg(UserLocal.getUserId()).compose(Transformer.setDefault()).subscribe(appMsgListVo -> liveData.postValue(appMsgListVo));
        return liveData;
    }

    /**
     * 协议内容
     */
    public MutableLiveData<String> getPolicyContent() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        NetManager.of(IMessageService.class).getPolicyContent(UserLocal.getUserId())
                .compose(Transformer.setDefault())
                .subscribe(str -> {
                    mutableLiveData.postValue(str);
                });
        return mutableLiveData;
    }

    /**
     * 上传邀请弹窗上的埋点信息
     */
    public MutableLiveData<Object> uploadInviteDialogTip(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("invitationId", id);
        MutableLiveData<Object> mutableLiveData = new MutableLiveData<>();
        // Only the success callback posts, so if the upload emits nothing the returned LiveData
        // stays without a value.
        NetManager.of(IMessageService.class).uploadInviteLog(params)
                .compose(Transformer.setDefault())
                .subscribe(o -> {
                    mutableLiveData.postValue(o);
                });
        return mutableLiveData;
    }

    /**
     * 上传协议更新已读
     */
    public MutableLiveData<Object> uploadPolicyStatus() {
        // The returned LiveData only signals completion; the posted object is whatever the service
        // emits.
        MutableLiveData<Object> mutableLiveData = new MutableLiveData<>();
        NetManager.of(IMessageService.class).uploadReadPolicyStatus(UserLocal.getUserId())
                .compose(Transformer.setDefault())
                .subscribe(o -> {
                    mutableLiveData.postValue(o);
                });
        return mutableLiveData;
    }
}
