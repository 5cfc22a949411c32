// Stand-in for the mPaaS provider type (not served): the chrome client of each page.
package com.alipay.mobile.nebulacore.android;

import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;

public interface MPAndroidWebChromeClientProvider {
    AndroidWebChromeClient generateAndroidWebChromeClient(APWebView apWebView, APWebChromeClient param);
}
