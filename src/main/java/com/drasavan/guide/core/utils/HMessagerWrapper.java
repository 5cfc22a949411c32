/*
 * Wraps the HMessager singleton for the logged-in user. initConnect must run first: it sets the
 * socket address from the system property guide.msg.url, falling back to a built-in default, and
 * maps the sys_msg type to SysMessageVo. connect opens a link only when a user is logged in and
 * none is open, passing the stored user id, key and token.
 */
package com.drasavan.guide.core.utils;

import android.app.Application;

import com.drasavan.guide.data.bean.SysMessageVo;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.msg.HMessager;

import com.drasavan.msg.messaging.MessageRegistry;

public class HMessagerWrapper {
    //系统新消息
    public static final String SYSTME_MSG = "sys_msg";

    public static void initConnect(Application context) {
        HMessager.getInstance().init(context, System.getProperty("guide.msg.url", "ws://im.travelapp.example:8081/ws"));
        MessageRegistry.register(SYSTME_MSG, SysMessageVo.class);
    }

    public static void connect() {
        if (!UserLocal.isLogin()) {
            return;
        }
        if (HMessager.getInstance().isConnected()) {
            return;
        }
        HMessager.getInstance().connect(getCommonParams());
    }

    public static void close() {
        HMessager.getInstance().disconnect(true);
    }

    private static HMessager.CommonParams getCommonParams() {
        HMessager.CommonParams params = new HMessager.CommonParams();
        params.userId = UserLocal.getUserId();
        params.clientKey = UserLocal.getAccessKey();
        params.clientToken = UserLocal.getUserToken();
        params.clientType = "dlgapp";
        return params;
    }

    /**
     * When not connected this only starts connecting; this message is dropped, not queued, and
     * must be sent again.
     */
    public static <T> void sendMessage(String bizMsgType, int type, T params) {
        if (!HMessager.getInstance().isConnected()) {
            connect();
            return;
        }
        HMessager.getInstance().sendBusinessMessage(bizMsgType, type, params);
    }
}
