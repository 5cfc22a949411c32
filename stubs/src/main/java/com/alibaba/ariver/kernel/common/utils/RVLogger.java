// Stand-in for the mini-app engine's logger (not served): writes to logcat.
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public final class RVLogger {
    private RVLogger() {
    }

    public static void e(String msg, Throwable t) {
        Log.e("RVLogger", msg, t);
    }
}
