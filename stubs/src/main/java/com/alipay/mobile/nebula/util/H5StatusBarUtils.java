// Stand-in for the mPaaS status bar utility (not served): the system status bar height in px.
package com.alipay.mobile.nebula.util;

import android.content.Context;

public final class H5StatusBarUtils {
    private H5StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
