// Stand-in for TIMCommon's log (Tencent chat UI kit, not served): to logcat.
package com.tencent.qcloud.tuikit.timcommon.util;

import android.util.Log;

public final class TIMCommonLog {
    private TIMCommonLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
