// Stand-in for the Aliyun Player SDK's log helper (not served): debug lines go to logcat.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
