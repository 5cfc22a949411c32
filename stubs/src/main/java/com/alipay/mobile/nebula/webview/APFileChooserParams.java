// Stand-in for the mPaaS file chooser params (not served): those of the page's file input.
package com.alipay.mobile.nebula.webview;

import android.webkit.WebChromeClient;

public class APFileChooserParams {
    private final WebChromeClient.FileChooserParams params;

    public APFileChooserParams(WebChromeClient.FileChooserParams params) {
        this.params = params;
    }

    public String[] getAcceptTypes() {
        return params.getAcceptTypes();
    }

    public boolean isCaptureEnabled() {
        return params.isCaptureEnabled();
    }
}
