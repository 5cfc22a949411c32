// Stand-in for TUIChat's status bar helper (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.view.WindowCompat;

public final class QMUIStatusBarHelper {
    private QMUIStatusBarHelper() {
    }

    /** Content drawn under a transparent status bar. */
    public static void translucent(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons; true when set. */
    public static boolean setStatusBarLightMode(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(true);
        return true;
    }
}
