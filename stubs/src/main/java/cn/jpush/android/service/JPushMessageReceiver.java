// Stand-in for the JPush SDK (not served): the app's receiver; turns the push service's broadcasts into callbacks. A
// chat's offline push (a custom message whose extra is JSON with the chat message's push "ext") goes to the chat kit's
// push plugin instead: TUICore's TIMPush event, as the chat SDK's push plugin raises it on a vendor channel.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuicore.TUICore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The push service broadcasts ACTION_REGISTRATION_ID (EXTRA_REGISTRATION_ID) once the install is registered,
 * ACTION_MESSAGE_RECEIVED (EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA) for a custom message and
 * ACTION_NOTIFICATION_OPENED (EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA) when the user taps its notification.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            String chatPush = chatPushExt(intent.getStringExtra(EXTRA_EXTRA));
            if (chatPush != null) {
                TUICore.notifyEvent(TUIConstants.TIMPush.EVENT_NOTIFY, TUIConstants.TIMPush.EVENT_NOTIFY_NOTIFICATION,
                        Collections.singletonMap(TUIConstants.TIMPush.NOTIFICATION_EXT_KEY, chatPush));
                return;
            }
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            NotificationMessage message = new NotificationMessage();
            message.appId = context.getPackageName();
            message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_MESSAGE);
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        }
    }

    private static String chatPushExt(String extra) {
        try {
            return extra == null ? null : new JSONObject(extra).optString(TUIConstants.TIMPush.NOTIFICATION_EXT_KEY, null);
        } catch (JSONException e) {
            return null;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
