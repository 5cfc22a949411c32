/*
 * Thin wrappers over Android's log at four levels, all under one tag.
 */
package com.garravex.mobile.push;

import android.util.Log;

/**
 * Log lines of the push channels (tag CCPush).
 */
public final class PushLogger {
    private static final String TAG = "CCPush";

    private PushLogger() {
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text null instead of passing null to the
        // log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
