// Stand-in for the mPaaS Nebula core (not served): the container's H5 service.
package com.alipay.mobile.nebulacore;

import com.alipay.mobile.h5container.service.H5Service;

public final class Nebula {
    private Nebula() {
    }

    public static H5Service getService() {
        return H5Service.getInstance();
    }
}
