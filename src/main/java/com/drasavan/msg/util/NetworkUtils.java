package com.drasavan.msg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drasavan.msg.HMessager;

/**
 * Whether the device has a network, read from the context given to HMessager.init.
 */
public class NetworkUtils {
    public static boolean isConnected() {
        Context context = HMessager.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
