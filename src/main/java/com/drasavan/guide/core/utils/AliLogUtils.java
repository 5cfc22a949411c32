/*
 * Builds the common parameter set attached to log events. It covers device identity, user, OS and
 * hardware, time zone, time, last known location, network state, carrier, foreground state and
 * channel. getParams fills a caller's JSONObject, or a new one, and calls isNetworkConnected
 * first; it asks getNetWorkType for the connection kind only when a connection exists.
 * getNetWorkType checks Wi-Fi before the cellular network type and maps each listed code to a
 * generation, falling back to TYPE_NONE.
 */
package com.drasavan.guide.core.utils;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.drasavan.guide.common.utils.ChannelUtils;
import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.base.core.ApplicationBase;
import com.drasavan.guide.data.UserLocal;

import java.util.TimeZone;

import org.json.JSONObject;

public final class AliLogUtils {

    /**
     * 获取当前的网络类型(WIFI,2G,3G,4G)
     */
    public static NetworkEnum getNetWorkType(Context mContext) {
        // Any exception while querying the system services, such as a null TelephonyManager, ends
        // in TYPE_NONE instead of propagating.
        try {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Wi-Fi wins even while it is still connecting, so a device with both Wi-Fi and
                // mobile data reports TYPE_WIFI.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    return NetworkEnum.TYPE_WIFI;
                }
            }

            TelephonyManager manager2 = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Codes not listed here, such as 0 for an unknown type, fall out of the switch and
            // return TYPE_NONE.
            switch (manager2.getNetworkType()) {
                case 1://TelephonyManager.NETWORK_TYPE_GPRS
                case 2://TelephonyManager.NETWORK_TYPE_EDGE
                case 4://TelephonyManager.NETWORK_TYPE_CDMA
                case 7://TelephonyManager.NETWORK_TYPE_1xRTT
                case 11://TelephonyManager.NETWORK_TYPE_IDEN
                    return NetworkEnum.TYPE_2G;
                case 3://TelephonyManager.NETWORK_TYPE_UMTS
                case 5://TelephonyManager.NETWORK_TYPE_EVDO_0
                case 6://TelephonyManager.NETWORK_TYPE_EVDO_A
                case 8://TelephonyManager.NETWORK_TYPE_HSDPA
                case 9://TelephonyManager.NETWORK_TYPE_HSUPA
                case 10://TelephonyManager.NETWORK_TYPE_HSPA
                case 12://TelephonyManager.NETWORK_TYPE_EVDO_B
                case 14://TelephonyManager.NETWORK_TYPE_EHRPD
                case 15://TelephonyManager.NETWORK_TYPE_HSPAP
                    return NetworkEnum.TYPE_3G;
                case 13://TelephonyManager.NETWORK_TYPE_LTE
                    return NetworkEnum.TYPE_4G;
            }
        } catch (Exception e) {
            return NetworkEnum.TYPE_NONE;
        }
        return NetworkEnum.TYPE_NONE;
    }

    public static String getNetWorkTypeStr(Context mContext) {
        return getNetWorkType(mContext).getTypeStr();
    }

    /**
     * 获取公共参数
     */
    public static JSONObject getParams(JSONObject params) {

        // A null argument gets a fresh object, so the returned value is never null.
        if (params == null) {
            params = new JSONObject();
        }

        // Any exception inside stops the remaining puts silently. Keys already written stay, and
        // the partly filled object is still returned.
        try {

            params.put("hbcDeviceId", PhoneInfo.getIMEI());
            // The user id key is left out entirely when no id is stored, while the access key is
            // put even when it is empty.
            if (!TextUtils.isEmpty(UserLocal.getUserId())) {
                params.put("hbcUserId", UserLocal.getUserId());
            }
            params.put("hbcUserAk", UserLocal.getAccessKey());
            params.put("hbcPlatformType", "android");
            params.put("hbcOsVersion", Build.VERSION.RELEASE);
            params.put("hbcHardwareModel", Build.MODEL);
            params.put("hbcSystemJailbreak", PhoneInfo.isRoot() ? 1 : 0);
            params.put("hbcAppType", "DLGAPP");


            TimeZone timeZone = TimeZone.getDefault();

            // The raw offset ignores daylight saving; for UTC+8 it is 28800000.
            params.put("hbcTimezone", timeZone.getRawOffset());//时区，单位是毫秒

            // Sent in seconds, not milliseconds: 12345678 ms becomes 12345.
            long time = System.currentTimeMillis() / 1000;
            params.put("hbcCreateTime", time);

            Location location = LocationTools.getInstance(ApplicationBase.getAppContext()).getLocation();

            // Coordinates are added only when LocationTools has a location; otherwise both keys
            // are absent.
            if (location != null) {
                params.put("hbcLongitude", location.getLongitude());
                params.put("hbcLatitude", location.getLatitude());
            }

            String netWorkType;
            boolean hasNetwork = isNetworkConnected();

            if (hasNetwork) {

                String netWorkTypeStr = AliLogUtils.getNetWorkTypeStr(ApplicationBase.getAppContext());

                // An empty type string or the literal text "null" is reported as 未知网络 (unknown
                // network). Any other value is sent lowercased, and having no connection gives 无网络
                // (no network).
                if (TextUtils.isEmpty(netWorkTypeStr) || TextUtils.equals(netWorkTypeStr, "null")) {
                    netWorkType = "未知网络";
                } else {
                    netWorkType = netWorkTypeStr.toLowerCase();
                }
            } else {
                netWorkType = "无网络";
            }


            // 1 means a connection exists and 0 means none.
            params.put("hbcNeterrorEnable", hasNetwork ? 1 : 0);
            params.put("hbcNetType", netWorkType);
            TelephonyManager telephonyManager = (TelephonyManager) ApplicationBase.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            params.put("hbcNetTelecomoperators", telephonyManager.getSimOperatorName());
            params.put("hbcAppVersion", "1.7.0");
            // The foreground flag is 1 only when getSwtichStatus returns 1; any other value maps
            // to 0.
            params.put("hbcIsforgroud", ApplicationBase.getSwtichStatus() == 1 ? 1 : 0);
            params.put("hbcEventFrom", "APP");


            // The channel key is added only when a channel value is present.
            if (!TextUtils.isEmpty(ChannelUtils.getChannel())) {
                params.put("hbcAppChannel", ChannelUtils.getChannel());
            }

        } catch (Exception e) {
        }

        return params;
    }

    public static boolean isNetworkConnected() {
        // Only a fully connected active network counts, unlike the Wi-Fi check above, which also
        // accepts connecting. Any exception leaves the result false.
        boolean isConnected = false;

        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) ApplicationBase.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetwokInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetwokInfo != null && mNetwokInfo.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        } catch (Exception ex) {
        }


        return isConnected;
    }

}
