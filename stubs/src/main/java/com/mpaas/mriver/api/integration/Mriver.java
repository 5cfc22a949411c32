// Stand-in for the mPaaS mini-app engine settings (not served): config into the container's config map, proxies kept.
package com.mpaas.mriver.api.integration;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.mpaas.MPStandIn;

public final class Mriver {
    private Mriver() {
    }

    public static void setConfig(String key, String value) {
        MPStandIn.setConfig(key, value);
    }

    public static <T> void setProxy(Class<T> type, T proxy) {
        RVProxy.set(type, proxy);
    }
}
