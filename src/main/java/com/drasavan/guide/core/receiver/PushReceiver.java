/*
 * Handles push broadcasts for two actions: delivery of a push id and arrival of a push message.
 * Each is handed to the main thread through a Handler on the main looper. A push id is registered
 * through PushUtils, and message content goes to PushDispatcher. Unknown actions are only logged,
 * and exceptions thrown inside onReceive are caught and logged.
 */
package com.drasavan.guide.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garravex.mobile.push.rom.RomType;
import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.core.utils.PushDispatcher;
import com.drasavan.guide.core.utils.PushUtils;

public class PushReceiver extends BroadcastReceiver {
    private void dispatchPushMessage(final Context context, final String pushContent, final int pushType) {
        // 将消息分发到主线程进行具体的消息处理
        HLog.d("push type：" + pushType + " push result：" + pushContent);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {
            // The catch in onReceive does not cover code run later on the main thread, so dispatch
            // failures are caught here.
            try {
                PushDispatcher.handlePush(context, pushContent);
            }catch (Exception e) {
                HLog.e("Error dispatchPushMessage", e);
            }
        };
        mainHandler.post(runnable);
    }

    private void postPushId(final Context context, final String pushId, final int pushType) {
        // 将 pushId 分发到主线程进行注册
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable           runnable    = () -> {
            // Push type 0 registers under the fixed number 4. Any other type uses the number
            // RomType derives for this device.
            if (pushType == 0) {
                PushUtils.pushRegister(4, pushId);
            } else {
                PushUtils.pushRegister(RomType.getNumByDeviceType(context), pushId);
            }
        };

        mainHandler.post(runnable);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        HLog.i("push receive callback!");
        try {
            String action = intent.getAction();
            // A null action throws here and is caught by the outer catch, so the broadcast is
            // dropped with only a log line.
            if (action.equals("com.garravex.mobile.push.id.action")) {
                // A missing type extra defaults to 0, which takes the fixed-number registration
                // path in postPushId.
                int pushType = intent.getIntExtra("key_push_type", 0);
                String pushId = intent.getStringExtra("key_push_id");
                postPushId(context, pushId, pushType);
                HLog.i("push init callback , pushType:" + pushType + " push Id:" + pushId);
            }else if (action.equals("com.garravex.mobile.push.msg.action")) {
                int pushType = intent.getIntExtra("key_push_type", 0);
                intent.getStringExtra("key_push_title");
                String pushContent = intent.getStringExtra("key_push_content");
                // The push type is only used for logging on this path.
                dispatchPushMessage(context, pushContent, pushType);
                HLog.i("push receive msg callback , push content:" + pushContent);
            }else {
                HLog.i("unsupport push info!");
            }
        }catch (Exception e) {
            HLog.e(e.getMessage());
        }
    }

}
