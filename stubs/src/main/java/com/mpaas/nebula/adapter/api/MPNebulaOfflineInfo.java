// Stand-in for the mPaaS offline package info (not served): package path, app id, version.
package com.mpaas.nebula.adapter.api;

public class MPNebulaOfflineInfo {
    public final String offlinePackagePath;
    public final String appId;
    public final String version;

    public MPNebulaOfflineInfo(String offlinePackagePath, String appId, String version) {
        this.offlinePackagePath = offlinePackagePath;
        this.appId = appId;
        this.version = version;
    }
}
