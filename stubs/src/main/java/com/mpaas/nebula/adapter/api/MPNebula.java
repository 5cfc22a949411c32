// Stand-in for the mPaaS Nebula API (not served): opens apps and urls in the container, registers plugins, keeps app versions.
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.mpaas.MPStandIn;

import java.io.IOException;

/**
 * An app id resolves to the offline package in assets nebulaPreset/{appId}/, else to
 * {app server}/{appId}/ (MPStandIn.setAppServer); the start param u/url (or page, default
 * index.html) is the path in it, query is appended. An absolute url opens as it is.
 */
public final class MPNebula {
    private static final String PRESET = "nebulaPreset";

    private MPNebula() {
    }

    public static void startApp(String appId, Bundle params) {
        Bundle p = params != null ? new Bundle(params) : new Bundle();
        start(appId, resolve(appId, p), p);
    }

    public static void startUrl(String url) {
        startUrl(url, new Bundle());
    }

    public static void startUrl(String url, Bundle params) {
        Bundle p = params != null ? new Bundle(params) : new Bundle();
        start(p.getString("appId"), url, p);
    }

    /** A page embedded in the given activity (a session of its own); call on the main thread. */
    public static View getH5View(Activity activity, Bundle params) {
        String appId = params.getString("appId");
        return H5Service.getInstance().openPage(activity, appId, resolve(appId, params), params, false).getContentView();
    }

    public static void getH5ViewAsync(Activity activity, Bundle params, H5PageReadyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = params.getString("appId");
            listener.getH5Page(H5Service.getInstance().openPage(activity, appId, resolve(appId, params), params, false));
        });
    }

    public static void setUa(H5UaProvider provider) {
        H5Service.getInstance().setUaProvider(provider);
    }

    public static void setCustomViewProvider(H5ViewProvider provider) {
        H5Service.getInstance().setViewProvider(provider);
    }

    /** Pages get the plugin by scope (page, session, else one for all); it takes the actions its onPrepare lists. */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        H5Service.getInstance().registerPlugin(className, scope);
    }

    /** Records the preset packages' app ids and versions (the content is read from assets nebulaPreset/{appId}/). */
    public static void loadOfflineNebula(String jsonPath, MPNebulaOfflineInfo... infos) {
        for (MPNebulaOfflineInfo info : infos) {
            H5Service.getInstance().putAppInfo(new AppInfo(info.appId, info.version));
        }
    }

    /** Package signatures are not checked by the stand-in. */
    public static void enableAppVerification(String appId) {
    }

    /** Reads the app versions from {app server}/apps ([{appId, version}]) on a worker thread; false without a server or on failure. */
    public static void updateAllApp(MpaasNebulaUpdateCallback callback) {
        new Thread(() -> {
            String server = MPStandIn.getAppServer();
            boolean ok = false;
            if (server != null) {
                try {
                    JSONArray list = JSON.parseArray(MPStandIn.httpGet(trim(server) + "/apps"));
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject app = list.getJSONObject(i);
                        H5Service.getInstance().putAppInfo(new AppInfo(app.getString("appId"), app.getString("version")));
                    }
                    ok = true;
                } catch (IOException | RuntimeException e) {
                    Log.w("MPNebula", "updateAllApp: " + e);
                }
            }
            callback.onResult(ok, false);
        }).start();
    }

    private static void start(String appId, String url, Bundle params) {
        Context context = MPStandIn.context();
        Intent intent = new Intent(context, H5Activity.class)
                .putExtra(H5Activity.EXTRA_APP_ID, appId)
                .putExtra(H5Activity.EXTRA_URL, url)
                .putExtra(H5Activity.EXTRA_PARAMS, params)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String resolve(String appId, Bundle params) {
        String url = params.getString("u", params.getString("url"));
        if (url != null && Uri.parse(url).getScheme() != null) return url;
        String base = null;
        if (appId != null && !appId.isEmpty()) {
            try {
                String[] files = MPStandIn.context().getAssets().list(PRESET + "/" + appId);
                if (files != null && files.length > 0) base = "file:///android_asset/" + PRESET + "/" + appId + "/";
            } catch (IOException ignored) {
                // no preset package
            }
            if (base == null && MPStandIn.getAppServer() != null) base = trim(MPStandIn.getAppServer()) + "/" + appId + "/";
        }
        if (base == null) return "about:blank";
        String path = url != null ? url : params.getString("page");
        if (path == null || path.isEmpty()) path = "index.html";
        while (path.startsWith("/")) path = path.substring(1);
        String query = params.getString("query");
        if (query == null || query.isEmpty()) return base + path;
        int hash = path.indexOf('#');
        String head = hash < 0 ? path : path.substring(0, hash);
        String tail = hash < 0 ? "" : path.substring(hash);
        return base + head + (head.contains("?") ? "&" : "?") + query + tail;
    }

    private static String trim(String server) {
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
