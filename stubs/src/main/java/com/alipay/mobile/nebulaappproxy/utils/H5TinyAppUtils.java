// Stand-in for the mPaaS mini-app utility (not served): the top page of the container.
package com.alipay.mobile.nebulaappproxy.utils;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;

public final class H5TinyAppUtils {
    private H5TinyAppUtils() {
    }

    public static H5Page getTopH5Page() {
        return H5Service.getInstance().getTopH5Page();
    }
}
