/*
 * Checks notifications in two ways: the app-wide switch through NotificationManagerCompat, and the
 * importance of each channel on Android 8 and up. gotoSet opens the system notification settings
 * page for this app.
 */
package com.drasavan.guide.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationCheckUtils {

    /** Notifications of the app as a whole are on. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** No channel of the app is switched off. */
    public static boolean notificationIsOpen(Context context) {
        // Android versions below 8 have no notification channels, so this check passes there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            // A channel the user has switched off reports IMPORTANCE_NONE; an app with no channels
            // gets true.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) return false;
        }
        return true;
    }

    public static void gotoSet(Context context) {
        // NEW_TASK lets a non-Activity context start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
