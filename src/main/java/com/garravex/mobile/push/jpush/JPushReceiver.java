/*
 * Receives JPush events and passes two of them to PushDispatcher2. A registration id is registered
 * as the token, and a custom message is dispatched with its message text and its extra field. Both
 * calls use 0 as the last argument. The other callbacks only log what arrived, and onCommandResult
 * and onAliasOperatorResult skip logging when their argument is null.
 */
package com.garravex.mobile.push.jpush;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.garravex.mobile.push.PushDispatcher2;
import com.garravex.mobile.push.PushLogger;

public class JPushReceiver extends JPushMessageReceiver {
    @Override
    public void onRegister(Context context, String registrationId) {
        PushLogger.info("JPush用户注册成功,registerId:" + registrationId);
        // The registration id is registered as it is, and this override does not call the
        // superclass.
        PushDispatcher2.registerToken(context,registrationId,0);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        PushLogger.info("JPush onMessage!");
        if (customMessage != null) {
            // The message body becomes the contentText argument. The extra field goes in the
            // second slot, where the Getui and Huawei receivers pass the full raw payload. No JSON
            // parsing happens here, so malformed text cannot make this path fail.
            String contentText = customMessage.message;
            String extra = customMessage.extra;
            PushLogger.debug("JPUSH 接受到推送下来的自定义消息=>" + extra);
            PushDispatcher2.dispatchMessage(context,contentText,extra,0);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        PushLogger.info("JPush onNotifyMessageArrived:" + notificationMessage.appId);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        PushLogger.info("JPush onNotifyMessageOpened:" + notificationMessage.appId);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        if (cmdMessage != null) {
            String msg = cmdMessage.msg;
            PushLogger.info("JPush onCommandResult:" + msg);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        PushLogger.info("JPush onNotifyMessageDismiss:" + notificationMessage.appId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        PushLogger.info("JPush onConnected:" + isConnected);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage != null) {
            String alias = jPushMessage.getAlias();
            // Only the alias is logged, and no other field of the result is read.
            PushLogger.info("JPush onCommandResult:" + alias);
        }
    }
}
