// Stand-in for the mPaaS framework start (not served): the stand-in's own entry, not an mPaaS API.
package com.mpaas;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

import com.mpaas.core.MPInitParam;
import com.mpaas.mriver.api.init.MriverInitParam;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Start and settings of the mPaaS container stand-in. The app's Application (or a test) calls
 * {@link #start}; the settings point the container at the local server.
 */
public final class MPStandIn {
    private static Context context;
    private static String appServer = System.getProperty("mpaas.app.server");
    private static String upgradeUrl = System.getProperty("mpaas.upgrade.url");
    private static final Map<String, String> config = new HashMap<>();

    private MPStandIn() {
    }

    /** Starts the container: keeps the context and runs the init manifest (null: none), as mPaaS does at launch. */
    public static void start(Context ctx, MPInitParamManifest manifest) {
        context = ctx.getApplicationContext();
        if (manifest == null) return;
        MPInitParam param = manifest.initParam(context);
        for (MPInitParam.ComponentInitParam component : param.getComponentInitParams()) {
            if (!(component instanceof MriverInitParam)) continue;
            MriverInitParam.MriverInitCallback callback = ((MriverInitParam) component).getMriverInitCallback();
            if (callback == null) continue;
            try {
                callback.onInit();
            } catch (Exception e) {
                callback.onError(e);
            }
        }
    }

    /** The application context given to start, else the running application. */
    public static Context context() {
        if (context == null) context = ActivityThread.currentApplication();
        return context;
    }

    /** Base URL serving apps as {base}/{appId}/..., and {base}/apps for updateAllApp; default: system property mpaas.app.server. */
    public static void setAppServer(String url) {
        appServer = url;
    }

    public static String getAppServer() {
        return appServer;
    }

    /** URL answering the upgrade check (JSON of ClientUpgradeRes); default: system property mpaas.upgrade.url. */
    public static void setUpgradeUrl(String url) {
        upgradeUrl = url;
    }

    public static String getUpgradeUrl() {
        return upgradeUrl;
    }

    /** Sets a value that MPConfigService.getConfig answers (Mriver.setConfig writes here too). */
    public static void setConfig(String key, String value) {
        synchronized (config) {
            config.put(key, value);
        }
        Log.d("MPStandIn", "config " + key + "=" + value);
    }

    public static String getConfig(String key) {
        synchronized (config) {
            return config.get(key);
        }
    }

    /** The body of a GET (UTF-8); IOException on a status other than 2xx. */
    public static String httpGet(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            conn.disconnect();
        }
    }
}
