// Stand-in for the mPaaS analytics logger (not served): keeps the reported user id.
package com.mpaas.mas.adapter.api;

import android.util.Log;

public final class MPLogger {
    private static volatile String userId;

    private MPLogger() {
    }

    public static void reportUserLogin(String id) {
        userId = id;
        Log.d("MPLogger", "user login: " + id);
    }
}
