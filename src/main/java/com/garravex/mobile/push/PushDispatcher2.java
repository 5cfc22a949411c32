package com.garravex.mobile.push;

import android.content.Context;
import android.content.Intent;

/**
 * Hands what a vendor push channel delivers to the app's receiver, as broadcasts inside the app:
 * a registration token (ACTION_PUSH_ID) or a message (ACTION_PUSH_MSG), with the channel's push type
 * (0 JPush, 1 MiPush, 2 HMS, 3 Getui).
 */
public final class PushDispatcher2 {
    public static final String ACTION_PUSH_ID = "com.garravex.mobile.push.id.action";
    public static final String ACTION_PUSH_MSG = "com.garravex.mobile.push.msg.action";
    public static final String KEY_PUSH_TYPE = "key_push_type";
    public static final String KEY_PUSH_ID = "key_push_id";
    public static final String KEY_PUSH_TITLE = "key_push_title";
    public static final String KEY_PUSH_CONTENT = "key_push_content";

    private PushDispatcher2() {
    }

    public static void registerToken(Context context, String token, int pushType) {
        Intent intent = new Intent(ACTION_PUSH_ID).setPackage(context.getPackageName());
        intent.putExtra(KEY_PUSH_TYPE, pushType);
        intent.putExtra(KEY_PUSH_ID, token);
        context.sendBroadcast(intent);
    }

    /**
     * @param title   the text shown for the message
     * @param content the message's payload (JSON as the channel sent it)
     */
    public static void dispatchMessage(Context context, String title, String content, int pushType) {
        Intent intent = new Intent(ACTION_PUSH_MSG).setPackage(context.getPackageName());
        intent.putExtra(KEY_PUSH_TYPE, pushType);
        intent.putExtra(KEY_PUSH_TITLE, title);
        intent.putExtra(KEY_PUSH_CONTENT, content);
        context.sendBroadcast(intent);
    }
}
