// Stand-in for the mPaaS upgrade download request (not served): what is downloaded where.
package com.alipay.mobile.android.security.upgrade.download.normal;

public class UpgradeDownloadRequest {
    public final String downloadUrl;
    public final String savePath;

    public UpgradeDownloadRequest(String downloadUrl, String savePath) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
    }
}
