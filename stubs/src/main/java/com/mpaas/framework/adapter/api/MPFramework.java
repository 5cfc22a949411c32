// Stand-in for the mPaaS framework API (not served): the framework context and its services.
package com.mpaas.framework.adapter.api;

import com.alipay.mobile.framework.MicroApplicationContext;

public final class MPFramework {
    private static final MicroApplicationContext context = new MicroApplicationContext();

    private MPFramework() {
    }

    public static MicroApplicationContext getMicroApplicationContext() {
        return context;
    }

    public static <T> T getExternalService(String name) {
        return context.findServiceByInterface(name);
    }
}
