/*
 * Handles Huawei push receiver callbacks. A pass-through message is parsed as JSON and dispatched
 * through PushDispatcher2 with its contentText and raw text. A token from either onToken overload
 * is registered. A tap on a notification or on its button cancels that notification by id. Every
 * dispatcher call here passes 2 as its last argument. onEvent does its own work before handing the
 * event to the superclass, while the other overrides call the superclass first.
 */
package com.garravex.mobile.push.hwPush;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import com.garravex.mobile.push.PushDispatcher2;
import com.garravex.mobile.push.PushLogger;

import org.json.JSONObject;

/**
 * 推送回调
 */
public class HwPushReceiver extends PushReceiver {
  public int counter;

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        super.onPushMsg(context, msg, bundle);
        PushLogger.info("华为收到PUSH透传消息!");
        // A null context skips parsing and dispatch, although the superclass has already received
        // the message above.
        if (context != null) {
            try {
                String text = new String(msg);
                PushLogger.info("华为收到PUSH透传消息,消息内容为:" + text);
                // Text that is not JSON throws here and is caught below, so it gets logged but is
                // never dispatched.
                JSONObject jsonObject = new JSONObject(text);
                String contentText = jsonObject.optString("contentText");
                PushDispatcher2.dispatchMessage(context,contentText,text,2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        PushLogger.info("华为Push连接状态为:" + pushState);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing pushNotifyId reads as 0, and the check below treats 0 as meaning there is
            // nothing to cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            PushLogger.info("华为 收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        // Every event reaches the superclass, including the click events handled above, and it
        // does so after the cancel.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        super.onToken(context, token, bundle);
        // belongId is read only for the log line. Only the token is registered.
        String belongId = "";
        if (bundle != null) {
            belongId = bundle.getString("belongId");
        }
        PushLogger.info("华为获取token和belongId成功，token = " + token + ",belongId = " + belongId);
        PushDispatcher2.registerToken(context,token,2);
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        PushLogger.info("华为获取token和belongId成功，token = " + token);
        PushDispatcher2.registerToken(context,token,2);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    private void recordStatus(String type, int count) {

    }

}
