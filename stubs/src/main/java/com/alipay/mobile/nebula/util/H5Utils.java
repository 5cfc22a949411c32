// Stand-in for the mPaaS provider registry (not served): providers by interface name; the container's own H5AppProvider is preset.
package com.alipay.mobile.nebula.util;

import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5AppProvider;

import java.util.HashMap;
import java.util.Map;

public final class H5Utils {
    private static final Map<String, Object> providers = new HashMap<>();

    static {
        providers.put(H5AppProvider.class.getName(), (H5AppProvider) appId -> H5Service.getInstance().getAppInfo(appId));
    }

    private H5Utils() {
    }

    public static synchronized void setProvider(String name, Object provider) {
        providers.put(name, provider);
    }

    public static synchronized Object getProvider(String name) {
        return providers.get(name);
    }
}
