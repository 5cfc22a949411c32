/*
 * Object handed to WebView JavaScript; doAction forwards a path string from page script to the
 * activity's own doAction on the UI thread.
 */
package com.drasavan.guide.business.base;

import android.webkit.JavascriptInterface;

import com.cyverix.devkit.utils.HLog;
import com.drasavan.guide.shell.CommonWebActivity;

public class WebAgent {
    private CommonWebActivity mActivity; // the older web screen (WebInfoActivity is in neither version)

    public WebAgent(CommonWebActivity activity) {
        mActivity = activity;
    }

    /**
     * 供JS调用，在主线程把动作交给页面处理
     */
    @JavascriptInterface
    public void doAction(final String path) {
        HLog.e("doAction: " + path);
        // JavaScript interface calls run off the main thread, so the activity work is posted to
        // the UI thread.
        mActivity.runOnUiThread(() -> mActivity.doAction(path));
    }
}
