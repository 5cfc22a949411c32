// Stand-in for the mPaaS app info (not served): app id and version the container knows.
package com.alipay.mobile.nebula.appcenter.model;

public class AppInfo {
    public String appId;
    public String version;

    public AppInfo(String appId, String version) {
        this.appId = appId;
        this.version = version;
    }
}
