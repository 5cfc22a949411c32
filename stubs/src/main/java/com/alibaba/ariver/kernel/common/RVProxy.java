// Stand-in for the mini-app engine's proxy registry (not served): keeps the implementation set for each type.
package com.alibaba.ariver.kernel.common;

import java.util.HashMap;
import java.util.Map;

public final class RVProxy {
    private static final Map<Class<?>, Object> proxies = new HashMap<>();

    private RVProxy() {
    }

    public static synchronized <T> void set(Class<T> type, T proxy) {
        proxies.put(type, proxy);
    }
}
