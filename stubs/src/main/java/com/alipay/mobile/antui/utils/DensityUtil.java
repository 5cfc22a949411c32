// Stand-in for the antui density utility (not served).
package com.alipay.mobile.antui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int px2dip(Context context, float px) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (px / res.getDisplayMetrics().density + 0.5f);
    }
}
