// Stand-in for the mPaaS chrome client type (not served): the page told about its title.
package com.alipay.mobile.nebula.webview;

public interface APWebChromeClient {
    void onReceivedTitle(APWebView view, String title);
}
