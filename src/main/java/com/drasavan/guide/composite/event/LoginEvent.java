/*
 * Carries the logged-in UserBean; LoginUtils.onLogin posts it on EventBus after storing that user.
 */
package com.drasavan.guide.composite.event;

import com.drasavan.guide.data.bean.UserBean;

public class LoginEvent{
    private UserBean userBean;

    public LoginEvent(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
