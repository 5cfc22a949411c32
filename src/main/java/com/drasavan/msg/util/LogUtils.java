/*
 * Writes the message connection's debug, info and warning lines to the Android log, all under the
 * one fixed tag.
 */
package com.drasavan.msg.util;

import android.util.Log;

/**
 * Log of the message connection.
 */
public class LogUtils {
    private static final String TAG = "HMessager";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
