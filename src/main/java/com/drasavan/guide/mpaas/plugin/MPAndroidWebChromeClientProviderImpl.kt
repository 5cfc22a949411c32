/*
 * Gives H5 web views a Chrome client whose only change is to deny every web permission request at
 * once, such as a request for the camera or microphone. Cancelled requests are passed on to the
 * parent implementation unchanged. The page therefore never gains those resources through this
 * client.
 */
package com.drasavan.guide.mpaas.plugin

import android.webkit.PermissionRequest
import com.alipay.mobile.nebula.webview.APWebChromeClient
import com.alipay.mobile.nebula.webview.APWebView
import com.alipay.mobile.nebulacore.android.AndroidWebChromeClient
import com.alipay.mobile.nebulacore.android.MPAndroidWebChromeClientProvider

class MPAndroidWebChromeClientProviderImpl: MPAndroidWebChromeClientProvider {
    override fun generateAndroidWebChromeClient(
        apWebView: APWebView?,
        param: APWebChromeClient?
    ) : AndroidWebChromeClient{
        return object : AndroidWebChromeClient(apWebView, param) {
            override fun onPermissionRequest(request: PermissionRequest) {
                request.deny()
                request.origin
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest) {
                super.onPermissionRequestCanceled(request)
            }
        }
    }

}
