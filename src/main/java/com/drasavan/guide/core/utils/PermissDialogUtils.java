/*
 * Shows one dialog that names the refused permission and can't be dismissed without a choice. Its
 * two buttons either open this app's system details page or call retry, so the caller decides what
 * a retry does.
 */
package com.drasavan.guide.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user a permission was refused: "去设置" opens the app's settings, "重试" asks again.
 */
public class PermissDialogUtils {

    public static AlertDialog showSettingDialog(Activity activity, String permission, Runnable retry) {
        return new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage("需要权限：" + permission)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("重试", (dialog, which) -> retry.run())
                .show();
    }
}
