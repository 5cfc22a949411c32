// Stand-in for the mPaaS provider type (not served): whether a page may read files.
package com.alipay.mobile.nebula.provider;

public interface H5AllowFileAccessProvider {
    boolean allowFileAccess(String url);
}
