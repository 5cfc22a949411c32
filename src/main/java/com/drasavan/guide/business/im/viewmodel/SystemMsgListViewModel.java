/*
 * Serves the system message list over the HMessager channel instead of HTTP. It registers as a
 * message observable in its constructor. requestSystemMsg pulls messages from the caller's
 * offsets, and requestHasReadSysMsg reports the last message read; both use action "sys_msg".
 * Replies on that action arrive in onSystemMsg and reach the screen through liveData. onDestory
 * must be called to unregister.
 */
package com.drasavan.guide.business.im.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.drasavan.anno.MessagerHandlerAction;
import com.drasavan.guide.core.base.BaseViewModel;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.HMessagerWrapper;
import com.drasavan.guide.data.api.params.RequestSysmsgParams;
import com.drasavan.guide.data.api.params.SysMsgReadParams;
import com.drasavan.guide.data.bean.SysMessage;
import com.drasavan.guide.data.bean.SysMessageVo;
import com.drasavan.msg.HMessager;

import androidx.lifecycle.MutableLiveData;

import com.drasavan.msg.listener.MessageObservable;

public class SystemMsgListViewModel extends BaseViewModel implements MessageObservable {

    public MutableLiveData<SysMessageVo> liveData;

    public SystemMsgListViewModel(@NonNull Application application) {
        super(application);
        HMessager.getInstance().addObservable(this);
        liveData = new MutableLiveData<>();
    }

    public void requestSystemMsg(String offsetid,String offsetTimestamp) {
        RequestSysmsgParams requestSysmsgParams = new RequestSysmsgParams();
        RequestSysmsgParams.Pull pull = new RequestSysmsgParams.Pull();
        // The caller's offsets go into the pull as given. Type 4 is the same value
        // RecentContactsViewModel sends for its pull.
        pull.offsetId = offsetid;
        pull.offsetTimestamp = offsetTimestamp;
        requestSysmsgParams.pull = pull;
        HMessagerWrapper.sendMessage("sys_msg",
                4,
                requestSysmsgParams);
    }

    public void requestHasReadSysMsg(SysMessage sysMessage) {
        SysMsgReadParams sysMsgReadParams = new SysMsgReadParams();
        sysMsgReadParams.dataType = "lastRead";
        SysMsgReadParams.ReadParams params = new SysMsgReadParams.ReadParams();
        // The given message's id and timestamp form the lastRead marker, which is sent with type 0
        // on the same action as the pull.
        params.id = sysMessage.id;
        params.timeStamp = sysMessage.timeStamp;
        sysMsgReadParams.lastRead = params;
        HMessagerWrapper.sendMessage("sys_msg",
                0,
                sysMsgReadParams);
    }

    @MessagerHandlerAction("sys_msg")
    private void onSystemMsg(final SysMessageVo sysMessageVo) {
        HLog.i("收到了系统消息！");
        // Each reply set on the main thread: postValue keeps only the last of those arriving before it runs.
        new Handler(Looper.getMainLooper()).post(() -> liveData.setValue(sysMessageVo));
    }

    public void onDestory() {
        // Only the observable was registered here, so only it is removed.
        HMessager.getInstance().removeObservable(this);
    }

    public LiveData<SysMessageVo> getLiveData() {
        return liveData;
    }
}
