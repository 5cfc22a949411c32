/*
 * Opens the ARouter route "/base/webview", passing the url under the extra key "url".
 */
package com.drasavan.guide.composite.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public final class IntentUtils {

    public static void webview(String url){
        ARouter.getInstance().build("/base/webview")
                .withString("url", url)
                .navigation();
    }

}
