// Stand-in for the mPaaS provider type (not served): told when a page fails to load.
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.webview.APWebView;

public interface H5ErrorPageView {
    boolean enableShowErrorPage();

    void errorPageCallback(H5Page page, APWebView webView, String errorUrl, int errorCode, String errorMessage, String failUrl);
}
