/*
 * Turns a raw push payload into a system notification and reports that it arrived. handlePush
 * parses the string into a PushMessage, passes it to showNotification, then sends a receive event.
 * On Android O and later, showNotification builds the notification on the channel from
 * getNotificationChannelByPushType; on older versions the builder carries the sound itself. In
 * both cases it attaches a tap intent from getIntent that opens PushDispatcherActivity. The static
 * counter nofity_request_code serves as both the PendingIntent request code and the notification
 * id, so each notification shown gets a new value.
 */
package com.drasavan.guide.core.utils;

import com.cyverix.devkit.utils.HLog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.drasavan.guide.R;
import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.data.bean.PushMessage;
import com.drasavan.guide.shell.PushDispatcherActivity;

import org.json.JSONObject;

/**
 * 本类主要用于 push 消息的通知
 */
public class PushDispatcher {

    public static final String TAG = "PushDispatcher";
    public static final String DEFAULT_PUSH_CHANNEL_ID = "cclx_dlgapp_default_channel"; // 通知标识
    public static final String DEFAULT_PUSH_CHANNEL_NAME = "纯粹英雄默认通知"; // 渠道名称
    public static final String KEY_PUSH_TITLE = "key_push_title";
    public static final String KEY_PUSH_CONTENT = "key_push_content";
    /**
     * Incremented before each use in showNotification, so the first notification gets 2 and the
     * next 3. The same number is both the request code and the notification id, so a new push
     * never replaces an earlier one.
     */
    public static int nofity_request_code = 1;

    /**
     * Builds the explicit launch intent for a tap. The title goes in as a string extra and the
     * whole PushMessage goes under KEY_PUSH_CONTENT, so PushMessage must be a type that
     * Intent.putExtra accepts. NEW_TASK lets the activity start outside an existing task, and
     * CLEAR_TOP removes any activities above an existing instance.
     */
    private static Intent getIntent(Context context, PushMessage pushMessage) {
        Intent launch = new Intent();
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(context, PushDispatcherActivity.class);
        launch.putExtra(KEY_PUSH_TITLE, pushMessage.title);
        launch.putExtra(KEY_PUSH_CONTENT, pushMessage);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return launch;
    }

    /**
     * Returns null below Android O, where channels do not exist, so callers may only use the
     * result on O and later.
     */
    public static NotificationChannel getNotificationChannelByPushType(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建 channel
            NotificationChannel mChannel = new NotificationChannel(PushDispatcher.DEFAULT_PUSH_CHANNEL_ID,
                    DEFAULT_PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // This is the same sound URI that the pre-O branch of showNotification sets on the
            // builder, so both paths play one sound.
            String uri = "android.resource://" + context.getPackageName() + "/2131820547";
            mChannel.setSound(Uri.parse(uri), null); // 设置声音
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH); // 设置优先级
            return mChannel;
        }
        return null;
    }

    /**
     * 处理push 通知消息
     * @param context
     * @param message 通知消息
     */
    public static void handlePush(final Context context, String message) {
        // If PushMessage.newInstance fails to parse, control goes to the outer catch, which logs
        // the error and shows nothing.
        try {
            final PushMessage pushMessage = PushMessage.newInstance(message);
            showNotification(context, pushMessage);
            // 埋点
            try {
                // The nested try means a failure while building or sending the receive event never
                // reaches the outer catch; the notification has already been posted by this point.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hbcPushId", pushMessage.pushId);
                jsonObject.put("hbcPushToken", PhoneInfo.getDeviceID());
                jsonObject.put("hbcReceiveTime", System.currentTimeMillis());
                jsonObject.put("hbcPushTitle", pushMessage.title);
                // Sends the raw payload string rather than the parsed fields.
                jsonObject.put("hbcPushContent", message);
                StatisticUtils.eventOfAliLog("hbcReceivePush", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            HLog.e("push 协议解析异常");
            return;
        }
    }

    /**
     * 显示通知消息
     * @param context
     * @param pushMessage
     */
    private static void showNotification(Context context, PushMessage pushMessage) {
        if (null == pushMessage) {
            return;
        }
        Notification.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建 channel
            NotificationChannel mChannel = getNotificationChannelByPushType(context);
            if (null == mChannel || TextUtils.isEmpty(mChannel.getId())) {
                return;
            }
            // 创建 通知builder
            builder = new Notification.Builder(context, mChannel.getId());
            // Registering a channel id that already exists keeps the sound and importance it was
            // first created with. Changing those values in getNotificationChannelByPushType
            // therefore does not affect a channel already on the device.
            notificationManager.createNotificationChannel(mChannel);
        } else {
            builder = new Notification.Builder(context);
            String uri = "android.resource://" + context.getPackageName()
                    + "/2131820547";
            builder.setSound(Uri.parse(uri));
        }
        // 构建Notification的属性
        builder.setContentTitle(pushMessage.title);
        builder.setContentText(pushMessage.contentText);
        builder.setStyle(new Notification.BigTextStyle()); // 展开时显示完整文本
        builder.setTicker(context.getString(R.string.app_name));
        builder.setWhen(System.currentTimeMillis());
        // The notification is not ongoing, and the auto-cancel set below removes it on tap. Its
        // tap PendingIntent needs a fresh request code: intents that differ only in extras count
        // as equal, so with FLAG_UPDATE_CURRENT a shared code would overwrite the extras behind
        // earlier notifications. FLAG_IMMUTABLE is required from Android 12.
        builder.setOngoing(false);
        // 设置图标。在android 5.0中，Notification的Smallicon必须要用白色+透明
        builder.setSmallIcon(R.mipmap.ic_launcher);
        // 设置点击关闭notification
        builder.setAutoCancel(true);
        // 设置通知的点击事件
        builder.setContentIntent(PendingIntent.getActivity( context, ++nofity_request_code, getIntent(context, pushMessage), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // 发送通知
        notificationManager.notify(nofity_request_code, builder.build());
    }

}
