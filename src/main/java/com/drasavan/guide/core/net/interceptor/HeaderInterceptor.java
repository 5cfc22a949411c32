/*
 * Adds a fixed set of headers to every outgoing OkHttp request and then passes it on down the
 * chain. The headers carry client identity (user agent, OS, app and OS versions), a timestamp and
 * the locally stored resources database version. When they are non-empty, they also carry the
 * stored access key, user token, device id and channel.
 */
package com.drasavan.guide.core.net.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.garravex.mobile.widget.storage.CCSharedPre;
import com.drasavan.guide.common.utils.ChannelUtils;
import com.drasavan.guide.base.utils.PhoneInfo;
import com.drasavan.guide.core.utils.DbUtils;
import com.drasavan.guide.data.UserLocal;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 为网络请求添加头信息
 */

public class HeaderInterceptor implements Interceptor {

    public static String getUserAgent() {
        // The result has the form DLGAPP/1.7.0(BRAND MODEL;Android RELEASE;). For example, brand X
        // and model Y on Android 13 give DLGAPP/1.7.0(X Y;Android 13;).
        String userAgent = "DLGAPP/" +
                "1.7.0" +
                "(" + Build.BRAND + " " + Build.MODEL + ";" +
                "Android " + Build.VERSION.RELEASE + ";)";
        return userAgent;
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request            originRequest = chain.request();
        Request.Builder    builder       = originRequest.newBuilder();

        builder.addHeader("Accept-Encoding", "identity");
        builder.addHeader("User-Agent", getUserAgent());
        builder.addHeader("os", "android");
        // Milliseconds since the epoch, taken when the interceptor runs rather than when the
        // caller built the request.
        builder.addHeader("ts", String.valueOf(System.currentTimeMillis()));
        builder.addHeader("Accept-Encoding", "identity");
        builder.addHeader("appVersion", "1.7.0");
        builder.addHeader("osVersion", Build.VERSION.RELEASE);
        // addHeader appends rather than replaces, so a header the caller already set under the
        // same name is sent alongside this one.
        String accessKey = UserLocal.getAccessKey();
        if (!TextUtils.isEmpty(accessKey)) {
            builder.addHeader("ak", accessKey);
        }

        String deviceID = PhoneInfo.getDeviceID();
        if (deviceID != null && !TextUtils.isEmpty(deviceID)) {
            // The same device id is sent under two header names.
            builder.addHeader("idfa", deviceID);
            builder.addHeader("deviceId", deviceID);
        }
        if (!TextUtils.isEmpty(ChannelUtils.getChannel())) {
            builder.addHeader("appChannel", ChannelUtils.getChannel());
        }

        if (!TextUtils.isEmpty(UserLocal.getUserToken())) {
            builder.addHeader("ut", UserLocal.getUserToken());
        }

        // Falls back to the default constant when no version has been stored in shared preferences
        // yet.
        builder.addHeader("dbVersion", String.valueOf(CCSharedPre.getIns().getInt(DbUtils.RESOURCES_DB_VERSION, DbUtils.RESOURCES_DB_VERSION_DEFAULT)));

        String appId = "YOUR_API_KEY";
        if (!TextUtils.isEmpty(appId)) {
            builder.addHeader("X-CCLX-Api-Key", appId);
        }

        return chain.proceed(builder.build());
    }
}
