// Stand-in for the Xiaomi MiPush SDK (not served): the app's receiver; turns the push service's broadcasts into callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACTION_RECEIVE_MESSAGE carries a MiPushMessage (pass-through unless EXTRA_NOTIFIED is true),
 * ACTION_COMMAND_RESULT a MiPushCommandMessage, both under EXTRA_PAYLOAD.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT";
    public static final String EXTRA_PAYLOAD = "mipush_payload";
    public static final String EXTRA_NOTIFIED = "mipush_notified";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction()) && payload instanceof MiPushMessage) {
            if (intent.getBooleanExtra(EXTRA_NOTIFIED, false)) {
                onNotificationMessageArrived(context, (MiPushMessage) payload);
            } else {
                onReceivePassThroughMessage(context, (MiPushMessage) payload);
            }
        } else if (ACTION_COMMAND_RESULT.equals(intent.getAction()) && payload instanceof MiPushCommandMessage) {
            onCommandResult(context, (MiPushCommandMessage) payload);
            onReceiveRegisterResult(context, (MiPushCommandMessage) payload);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
