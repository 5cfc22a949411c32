// Stand-in for the mPaaS upgrade download callback (not served).
package com.alipay.mobile.android.security.upgrade.download.normal;

public interface UpgradeDownloadCallback {
    void onLoadNotificationConfig(UpgradeDownloadRequest request);

    void onPrepare(UpgradeDownloadRequest request);

    void onProgress(UpgradeDownloadRequest request, int progress);

    void onCancel(UpgradeDownloadRequest request);

    void onFinish(UpgradeDownloadRequest request, String savePath);

    void onFailed(UpgradeDownloadRequest request, int errorCode, String errorMessage);
}
