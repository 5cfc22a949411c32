// Stand-in for the NetEase NIM UI kit (not served at a usable version): the kit's log.
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public class AbsNimLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
