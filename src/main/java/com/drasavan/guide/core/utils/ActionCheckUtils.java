/*
 * Checks two device conditions before an action, GPS turned on and notifications allowed. Each
 * check returns true when the condition holds. Otherwise it builds a dialog whose confirm button
 * opens the matching system settings screen, and returns false. The state is read from the
 * application context, while the passed activity only hosts the dialog.
 */
package com.drasavan.guide.core.utils;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.base.core.ApplicationBase;

public class ActionCheckUtils {

    public static boolean checkGps(FragmentActivity fragmentActivity) {

        if (!LocationTools.gpsIsOpen(ApplicationBase.getAppContext())) {

            // The dialog is titled 提示 (notice) and says GPS is not turned on. 去设置 (go to settings)
            // opens the GPS settings, and 取消 (cancel) has no listener, so it only closes the
            // dialog.
            DialogUtil.getInstance(fragmentActivity).showCustomDialog("提示", "检测到系统没有开启GPS", "去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LocationTools.openGPSSeting(ApplicationBase.getAppContext());
                }
            }, "取消", null).show();

            // False is returned at once, without waiting for the user's choice, so callers should
            // stop the action here.
            return false;

        }

        return true;
    }

    public static boolean checkPush(FragmentActivity fragmentActivity) {

        // Either test failing leads to the prompt: the app's notifications being disabled, or the
        // second open check failing.
        if (!NotificationCheckUtils.isNotificationEnabled(ApplicationBase.getAppContext()) || !NotificationCheckUtils.notificationIsOpen(ApplicationBase.getAppContext())) {

            DialogUtil.getInstance(fragmentActivity).showCustomDialog(
                    "“纯粹英雄”想给您发送通知",
                    "为确保正常接单，请开启通知，通知可能包括提醒、声音和图标标记等",
                    "去设置",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NotificationCheckUtils.gotoSet(ApplicationBase.getAppContext());
                        }
                    }, "取消", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });

            return false;

        }

        return true;
    }
}
