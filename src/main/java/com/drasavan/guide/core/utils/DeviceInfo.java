/*
 * Reports whether the active network is connected, using the application context's
 * ConnectivityManager. A missing manager or no active network both give false.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drasavan.guide.base.core.ApplicationBase;

public class DeviceInfo {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationBase.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
