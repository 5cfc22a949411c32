// Stand-in for TUICore's screen helper (Tencent chat UI kit, not served).
package com.tencent.qcloud.tuicore.util;

import android.content.res.Resources;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
