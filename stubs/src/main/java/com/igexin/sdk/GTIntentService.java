// Stand-in for the Getui SDK (not served): the app's service; turns the push service's intents into callbacks.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Started with EXTRA_ACTION ACTION_CLIENT_ID (EXTRA_CLIENT_ID) once the install is registered, or
 * ACTION_MESSAGE_DATA (EXTRA_PAYLOAD, bytes) for a pass-through message.
 */
public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_ACTION = "action";
    public static final String ACTION_CLIENT_ID = "client_id";
    public static final String ACTION_MESSAGE_DATA = "message_data";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_PAYLOAD = "payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra(EXTRA_ACTION);
        if (ACTION_CLIENT_ID.equals(action)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        } else if (ACTION_MESSAGE_DATA.equals(action)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        }
    }

    /**
     * This stub only ever calls onReceiveClientId and onReceiveMessageData; the real Getui service
     * also delivers the service pid, online state, command results and notification arrivals and
     * clicks.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
