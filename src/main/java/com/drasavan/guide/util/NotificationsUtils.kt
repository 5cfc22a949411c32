/*
 * Checks whether the app may post notifications and sends the user to the system screen where that
 * setting is changed.
 */
package com.drasavan.guide.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限
 */
object NotificationsUtils {

    fun isNotificationEnabled(context: Context): Boolean {
        // False when the user has turned off notifications for the whole app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 打开本应用的通知设置页；系统没有这一页时打开应用详情页
     */
    fun openPush(activity: Activity) {
        // EXTRA_APP_PACKAGE selects which app's notification page opens.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        // Checking for a handler first avoids the exception startActivity throws when no activity
        // matches.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
