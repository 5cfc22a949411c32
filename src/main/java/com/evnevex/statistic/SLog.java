package com.evnevex.statistic;

import android.util.Log;

/**
 * The statistics kit's own log lines (tag HbcStatistic); debug lines only when HbcStatisticConfig is in debug.
 */
public final class SLog {
    private static final String TAG = "HbcStatistic";

    private SLog() {
    }

    public static void d(String msg) {
        if (HbcStatisticConfig.getInstance().isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
