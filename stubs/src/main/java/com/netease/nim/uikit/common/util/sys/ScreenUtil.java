// Stand-in for the NetEase NIM UI kit (not served at a usable version): screen sizes.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    /** The width of a dialog: the shorter screen side. */
    public static int getDialogWidth() {
        return Math.min(metrics().widthPixels, metrics().heightPixels);
    }
}
