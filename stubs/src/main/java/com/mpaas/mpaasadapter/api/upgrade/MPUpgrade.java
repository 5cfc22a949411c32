// Stand-in for the mPaaS upgrade API (not served): asks the upgrade URL (MPStandIn.setUpgradeUrl), downloads and installs the apk.
package com.mpaas.mpaasadapter.api.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadCallback;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeDownloadRequest;
import com.alipay.mobile.android.security.upgrade.download.normal.UpgradeForceExitCallback;
import com.alipay.mobile.android.security.upgrade.util.UpgradeConstants;
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.mpaas.MPStandIn;
import com.mpaas.framework.adapter.api.MPFramework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The upgrade URL answers the newest release as JSON (resultStatus, newestVersion, guideMemo,
 * downloadURL); there is a new version when newestVersion is above the installed versionName.
 * resultStatus 202 and 204 mark an optional upgrade, others a forced one.
 */
public class MPUpgrade {
    private UpgradeForceExitCallback forceExitCallback;
    private ClientUpgradeRes lastRes;

    public void setForceExitCallback(UpgradeForceExitCallback callback) {
        forceExitCallback = callback;
    }

    /** Blocking: call off the main thread. */
    public int fastCheckHasNewVersion() {
        String url = MPStandIn.getUpgradeUrl();
        if (url == null) return UpgradeConstants.HAS_SOME_ERROR;
        try {
            // The answer is plain JSON fetched by GET, whereas mPaaS gets ClientUpgradeRes from
            // its own upgrade service over RPC.
            lastRes = JSON.parseObject(MPStandIn.httpGet(url), ClientUpgradeRes.class);
        } catch (IOException | RuntimeException e) {
            return UpgradeConstants.HAS_SOME_ERROR;
        }
        if (lastRes == null || lastRes.newestVersion == null) return UpgradeConstants.HAS_SOME_ERROR;
        return compare(lastRes.newestVersion, installedVersion()) > 0
                ? UpgradeConstants.HAS_NEW_VERSION : UpgradeConstants.HAS_NO_NEW_VERSION;
    }

    /** The answer of the last check (checks again when there was none). */
    public ClientUpgradeRes fastGetClientUpgradeRes() {
        if (lastRes == null) fastCheckHasNewVersion();
        return lastRes;
    }

    /** Downloads res.downloadURL to the cache on a worker thread. */
    public void update(ClientUpgradeRes res, UpgradeDownloadCallback callback) {
        File file = new File(MPStandIn.context().getCacheDir(), "upgrade-" + res.newestVersion + ".apk");
        UpgradeDownloadRequest request = new UpgradeDownloadRequest(res.downloadURL, file.getPath());
        new Thread(() -> {
            callback.onLoadNotificationConfig(request);
            callback.onPrepare(request);
            if (res.downloadURL == null) {
                callback.onFailed(request, -1, "no download url");
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(res.downloadURL).openConnection();
                if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode());
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    long total = conn.getContentLengthLong();
                    long done = 0;
                    int shown = -1;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != shown) callback.onProgress(request, shown = progress);
                    }
                } finally {
                    conn.disconnect();
                }
                callback.onFinish(request, file.getPath());
            } catch (IOException e) {
                callback.onFailed(request, -1, e.getMessage());
            }
        }).start();
    }

    /** Opens the package installer; then asks the force-exit callback for a forced upgrade. */
    public void installApk(String path) {
        Context context = MPStandIn.context();
        File file = new File(path);
        H5NebulaFileProvider files = (H5NebulaFileProvider) H5Utils.getProvider(H5NebulaFileProvider.class.getName());
        Uri uri = files != null ? files.getUriForFile(file) : Uri.fromFile(file);
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        boolean forced = lastRes != null && lastRes.resultStatus != 202 && lastRes.resultStatus != 204;
        if (forced && forceExitCallback != null
                && forceExitCallback.needForceExit(true, MPFramework.getMicroApplicationContext())) {
            forceExitCallback.doForceExit(true, MPFramework.getMicroApplicationContext());
        }
    }

    private static String installedVersion() {
        Context context = MPStandIn.context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Dotted versions compared number by number (missing or non-numeric parts count 0). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b != null ? b.split("\\.") : new String[0];
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
