/*
 * Handles the user_login key by clearing the session through LoginUtils.onLogout and closing
 * activities through ApplicationBase.quiteActivity. It then opens the "/login/activity" route
 * through ARouter.
 */
package com.drasavan.guide.composite.action;

import android.content.Context;
import android.content.Intent;

import com.garravex.mobile.action.ActionBase;
import com.garravex.mobile.action.ActionBean;
import com.garravex.mobile.action.annotation.BindEvent;
import com.drasavan.guide.composite.utils.LoginUtils;
import com.drasavan.guide.base.core.ApplicationBase;

import com.alibaba.android.arouter.launcher.ARouter;

@BindEvent(HbcSchemaEventKeys.ACTION_LOGIN)
public class LoginAction extends ActionBase<Object> {

    public LoginAction() {

    }

    @Override
    public void execute(Context context, ActionBean actionBean, Object data) {
        LoginUtils.onLogout();

        // The payload is ignored. The navigation adds FLAG_ACTIVITY_NEW_TASK, which Android needs
        // when an activity is started from a non-Activity context, together with
        // FLAG_ACTIVITY_CLEAR_TOP.
        ApplicationBase.quiteActivity();

        // 启动登录activity
        ARouter.getInstance().build("/login/activity").
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }
}
