/*
 * Keeps the signed-in user's NetEase IM login alive. connect takes the stored account from
 * UserLocal. If the id or token is missing, it fetches a new one from IIMService; otherwise it
 * logs in through ImHelper. Failed attempts are retried through a shared NIMReconnectHandler:
 * message 1 fetches the account again and message 2 runs connect again. One static counter limits
 * both kinds of retry to three until a login succeeds, which resets it and posts an ImLoginEvent.
 */
package com.drasavan.guide.business.im.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drasavan.guide.composite.event.ImLoginEvent;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IIMService;
import com.drasavan.guide.data.bean.NimAccountInfo;
import com.drasavan.guide.data.UserLocal;
import com.evnevex.im.ImHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.greenrobot.eventbus.EventBus;

public class ImUtils {

    /**
     * Sent as the account type in the IIMService requests made in this package.
     */
    public static final int IM_ACCOUNT_TYPE=2;
    public static final int IM_LOGIC_TYPE_P2P=1;
    public static final int IM_LOGIC_TYPE_GROUP=2;
    public static final int IM_LOGIC_TYPE_ORDER=3;

    private static ImUtils instance;
    /**
     * Static and shared by the token-fetch and reconnect paths, so together they schedule at most
     * three retries. Only the login success callback resets it.
     */
    private static int reconnectTimes;
    private NIMReconnectHandler nimReconnectHandler;

    private ImUtils(){
    }

    public static ImUtils getInstance(){
        if(null==instance){
            instance=new ImUtils();
        }
        return instance;
    }

    public void connect(){
        NimAccountInfo info=UserLocal.getUserImInfo();
        connectNim(info);
    }

    /**
     * Returns true only when the network is up and the SDK reports LOGINED. Otherwise it shows a
     * toast. While the status is LOGINING it only waits; for any other status it calls connect, so
     * a later check can succeed.
     */
    public boolean isLogined() {
        boolean isConnected = NetworkUtil.isNetAvailable(ApplicationBase.getAppContext());
        if (!isConnected) {//无网络状态
            ToastUtils.showToast("当前网络不可用");
            return false;
        }
        StatusCode statusCode=NIMClient.getStatus();
        if (statusCode==StatusCode.LOGINING) {//登录中
            ToastUtils.showToast("正在登录聊天服务器");
        } else if (statusCode==StatusCode.LOGINED){//可用状态
            return true;
        }else{//未初始化或者登录失败状态
            ToastUtils.showToast("正在登录聊天服务器");
            connect();
        }
        return false;
    }

    /**用户登录之后调用登录IM的方法*/
    private void connectNim(NimAccountInfo info){
        // With no signed-in user nothing happens, and no retry is scheduled.
        if(UserLocal.isLogin()){
            if(null==info||TextUtils.isEmpty(info.imId)||TextUtils.isEmpty(info.imToken)){
                // With the counter at 0, the first fetch goes out at once and the counter becomes
                // 1.
                requestNIMTokenUpdate(true);
            }else{
                loginNim(info.imId,info.imToken);
            }
        }
    }

    private void loginNim(String account, String token)  {
        ImHelper.loginNim(ApplicationBase.getAppContext(), account, token, new ImHelper.IMLoginCallback(){

            @Override
            public void onSuccess() {
                // Drops any queued retry so a pending message cannot start another login after
                // this success.
                reconnectTimes =0;
                if(null!=nimReconnectHandler){
                    nimReconnectHandler.removeCallbacksAndMessages(null);
                }
                EventBus.getDefault().post(new ImLoginEvent());
            }

            @Override
            public void onFailed(int code) {
                // These three codes lead to a new account fetch after 5000 ms. Any other code, or
                // an exception, retries login with the stored account.
                if(code==302||code==404||code==405){
                    requestNIMTokenUpdate();
                }else {//302||404||405以外的错误
                    nimConnectError();
                }
            }

            @Override
            public void onException(Throwable exception) {
                nimConnectError();
            }

        });
    }

    private void nimConnectError(){
        if(null==nimReconnectHandler){
            nimReconnectHandler=new NIMReconnectHandler();
        }
        // Counts 0, 1 and 2 each schedule one more try. At 3 nothing is scheduled.
        if(reconnectTimes<3){//未连接成功
            reconnectTimes++;
            nimReconnectHandler.sendEmptyMessageDelayed(2,5000);
        }
    }

    /**重试获取IM信息，最多请求3次
     * isFirst 为 true 且尚未重试时立即请求，否则延迟5秒请求*/
    private void requestNIMTokenUpdate(boolean isFirst){
        if(null==nimReconnectHandler){
            nimReconnectHandler=new NIMReconnectHandler();
        }
        if(reconnectTimes<3){
            if(isFirst&&reconnectTimes==0){
                reconnectTimes++;
                nimReconnectHandler.sendEmptyMessage(1);
            }else{
                reconnectTimes++;
                nimReconnectHandler.sendEmptyMessageDelayed(1,5000);
            }
        }
    }

    /**延迟重新获取IM token*/
    private void requestNIMTokenUpdate(){
        requestNIMTokenUpdate(false);
    }

    public void logoutNim() {
        ImHelper.setUserId("");
        ImHelper.logoutNim();
    }

    public class NIMReconnectHandler extends Handler{

        private NIMReconnectHandler(){
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Skips the fetch if the user has signed out in the meantime. The fetched
                    // account is used to log in and is then stored, so later connect calls find
                    // it.
                    if(UserLocal.isLogin()){
                        NetManager.of(IIMService.class)
                                .getNimAccountInfo(UserLocal.getUserId(),ImUtils.IM_ACCOUNT_TYPE)
                                .compose(Transformer.setDefault())
                                .subscribe(info -> {
                                    connectNim(info);
                                    UserLocal.setUserImInfo(info.imId,info.imToken);
                                });
                    }
                    break;
                case 2:
                    connect();
                    break;
            }
        }
    }

 }
