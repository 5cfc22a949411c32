/*
 * Forwards messages to the com.hjq.toast library, showing nothing for an empty string or an int
 * argument of 0.
 */
package com.drasavan.guide.core.utils;

import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Toast toast;

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) return;

        com.hjq.toast.ToastUtils.show(message);
    }

    public static void showToast(int message) {
        if (message == 0) return;
        com.hjq.toast.ToastUtils.show(message);
    }

}
