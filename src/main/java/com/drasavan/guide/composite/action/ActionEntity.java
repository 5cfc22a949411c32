/*
 * Keeps one ActionBean in a single enum instance; it is recorded when a login check fails, so a
 * later caller can read it back through getActionBean.
 */
package com.drasavan.guide.composite.action;

import com.garravex.mobile.action.ActionBean;
import com.drasavan.guide.composite.utils.LoginUtils;

public enum ActionEntity {

    INSTANCE;

    /**
     * Returns LoginUtils.isLogin("Action"). On false the given bean replaces any stored one; on
     * true the stored bean is left as it was.
     */
    public static boolean isLogin(ActionBean actionBean) {
        boolean isLogin = LoginUtils.isLogin("Action");
        if (!isLogin) {
            INSTANCE.setActionBean(actionBean);
        }
        return isLogin;
    }

    private ActionBean actionBean;

    public ActionBean getActionBean() {
        return actionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }
}
