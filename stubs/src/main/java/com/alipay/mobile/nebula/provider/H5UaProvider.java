// Stand-in for the mPaaS provider type (not served): the pages' user agent from the WebView's default.
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String defaultUa);
}
