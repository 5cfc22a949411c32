// Stand-in for the mPaaS config service (not served): answers from the container's config map (MPStandIn.setConfig).
package com.mpaas.configservice.adapter.api;

import com.mpaas.MPStandIn;

public final class MPConfigService {
    private MPConfigService() {
    }

    /** No remote config here: the map is set in memory. */
    public static void loadConfigImmediately(long delay) {
    }

    public static void loadConfig() {
    }

    public static String getConfig(String key) {
        return MPStandIn.getConfig(key);
    }
}
