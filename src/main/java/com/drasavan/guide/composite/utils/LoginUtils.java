/*
 * Holds login state helpers built on UserLocal, ARouter and EventBus. onLogin stores the user,
 * posts LoginEvent and then replays any pending ActionBean from ActionEntity; finishLogin is the
 * step that clears that pending action. onLogout clears the user, logs out of IM, closes
 * HMessagerWrapper and posts LogoutEvent. kickOut and isLogin both route to "/login/activity",
 * tagging it with the caller's source.
 */
package com.drasavan.guide.composite.utils;

import android.content.Context;

import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.ActionUtils;
import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.composite.action.ActionEntity;
import com.drasavan.guide.composite.event.LoginEvent;
import com.drasavan.guide.composite.event.LogoutEvent;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.core.utils.HMessagerWrapper;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.UserLocal;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;

public final class LoginUtils {


    private LoginUtils() {
    }

    /**
     * Opening the login screen is a side effect: the caller gets false at once, not after the user
     * has logged in.
     */
    public static boolean isLogin(String source) {
        boolean isLogin = UserLocal.isLogin();
        if (!isLogin) {
            login(source);
        }
        return isLogin;
    }

    /**
     * 账号已被踢出 用户已下线 用此方法，完成ui处理
     */
    public static void kickOut(String source){
        // The check makes repeated kick-out signals after the first one do nothing, since onLogout
        // has already cleared the user.
        if(UserLocal.isLogin()){//仅已登录
            //退出后会发出登出事件
            ToastUtils.showToast("您的账号已被踢出登录");
            LoginUtils.onLogout();
            ARouter.getInstance().build("/login/activity").withString("source", source).navigation();
            ApplicationBase.quiteActivity();
        }
    }

    public static void login(String source) {
        ARouter.getInstance().build("/login/activity").withString("source", source).navigation();
    }

    /**
     * 执行登陆
     */
    public static void onLogin(Context context, UserBean userBean) {
        // The user is stored before the event is posted, so subscribers that read UserLocal see
        // the new user.
        UserLocal.setUserBean(userBean);
        EventBus.getDefault().post(new LoginEvent(userBean));
        ActionBean actionBean = ActionEntity.INSTANCE.getActionBean();
        if (actionBean != null) {
            ActionUtils.doAction(context, actionBean);
        }

    }

    /**
     * 执行注销
     */
    public static void onLogout() {
        // The user is cleared before LogoutEvent is posted, so subscribers already see the
        // logged-out state.
        UserLocal.setUserBean(null);
        //退出im
        ImUtils.getInstance().logoutNim();
        HMessagerWrapper.close();
        EventBus.getDefault().post(new LogoutEvent());
    }


    public static void finishLogin(){
        ActionEntity.INSTANCE.setActionBean(null);
    }



}
