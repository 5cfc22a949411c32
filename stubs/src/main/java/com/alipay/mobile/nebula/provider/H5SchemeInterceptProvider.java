// Stand-in for the mPaaS provider type (not served): sees each url a page navigates to; true takes it.
package com.alipay.mobile.nebula.provider;

public interface H5SchemeInterceptProvider {
    boolean interceptScheme(String url);
}
