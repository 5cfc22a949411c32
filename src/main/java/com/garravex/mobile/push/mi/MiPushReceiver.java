/*
 * Handles Xiaomi push callbacks. When a register command result arrives, its registration id is
 * handed to PushDispatcher2. A pass-through message is dispatched with its description and
 * content. Both calls pass 1 as the last argument. Notification arrivals and clicks are only
 * logged.
 */
package com.garravex.mobile.push.mi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import com.garravex.mobile.push.PushDispatcher2;
import com.garravex.mobile.push.PushLogger;

/**
 * 小米推送回调类
 */
public class MiPushReceiver extends PushMessageReceiver {

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		PushLogger.info("MiPush onCommandResult！");
		String command = message.getCommand();

		if ("register".equals(command)) {
			String regId = "";
			// The id is the first command argument. If the arguments are null or empty, the empty
			// default is registered instead.
			if (message.getCommandArguments() != null && message.getCommandArguments().size() > 0) {
				regId = message.getCommandArguments().get(0);
			}
			PushLogger.info("MiPush regId：" + regId);
			PushDispatcher2.registerToken(context,regId,1);
		} else if ("set-alias".equals(command)) {
			PushLogger.info("MiPush set-alias");
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {

	}

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		PushLogger.info("MiPush收到消息=>" + "title:" + message.getDescription() + " | content:" + message.getContent());
		// The description serves as the contentText and the content as the second argument, with
		// no parsing, unlike the receivers that decode JSON.
		PushDispatcher2.dispatchMessage(context,message.getDescription(),message.getContent(),1);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		PushLogger.info("MiPush onNotificationMessageArrived" + "" + message.getDescription() + " | content:" + message.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		PushLogger.info("MiPush onNotificationMessageClicked" + "" + message.getDescription() + " | content:" + message.getContent());
	}
}
