// Stand-in for the mPaaS web view type (not served): the container's pages use a system WebView.
package com.alipay.mobile.nebula.webview;

public interface APWebView {
}
