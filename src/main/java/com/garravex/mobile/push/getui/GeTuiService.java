/*
 * Receives callbacks from the Getui SDK's intent service and mostly just logs them. Two callbacks
 * feed PushDispatcher2. A newly received client id is registered as the token, and a pass-through
 * payload is parsed as JSON and dispatched with its contentText field and the full raw text. Both
 * calls pass 3 as the last argument, so the token and the messages from this class carry the same
 * value.
 */
package com.garravex.mobile.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import com.garravex.mobile.push.PushDispatcher2;
import com.garravex.mobile.push.PushLogger;

import org.json.JSONObject;

/**
 * 个推服务
 */
public class GeTuiService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        PushLogger.info("个推 push onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        PushLogger.info("个推 onReceiveClientId -> clientid = " + clientId);
        // The client id from the SDK is passed on as it is, with no checks before registration.
        PushDispatcher2.registerToken(context,clientId,3);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        PushLogger.info("个推 onReceiveMessageData");
        try {
            byte[] payload = gtTransmitMessage.getPayload();
            // A null payload is only logged as a warning, and nothing is dispatched.
            if (payload != null) {
                String data = new String(payload);
                PushLogger.info("个推 receiver payload = " + data);
                // The whole payload must parse as a JSON object. Text that is not JSON throws here
                // and ends in the catch below, so only JSON payloads reach the dispatcher.
                JSONObject jsonObject = new JSONObject(data);
                // optString does not throw when contentText is missing, so a JSON payload without
                // that key is still dispatched, together with the raw text.
                String contentText = jsonObject.optString("contentText");
                PushDispatcher2.dispatchMessage(context,contentText,data,3);
            } else {
                PushLogger.warn("个推 receiver payload = null");
            }
        } catch (Exception e) {
            // Any failure here, including a parse error or an exception thrown by the dispatcher,
            // is only printed, and the callback returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        PushLogger.info("个推 onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        PushLogger.info("个推 onReceiveCommandResult -> cmdMessage = " + gtCmdMessage.getPkgName());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        PushLogger.info("个推 onNotificationMessageArrived -> ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        PushLogger.info("个推 onNotificationMessageClicked -> ");
    }
}
