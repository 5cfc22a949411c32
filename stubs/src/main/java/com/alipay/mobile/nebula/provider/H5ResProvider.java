// Stand-in for the mPaaS provider type (not served): resources a page loads from the app instead of the network.
package com.alipay.mobile.nebula.provider;

import java.io.InputStream;

public interface H5ResProvider {
    boolean contains(String url);

    InputStream getResource(String url);
}
