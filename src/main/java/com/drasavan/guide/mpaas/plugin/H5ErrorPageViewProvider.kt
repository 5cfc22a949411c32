/*
 * Turns on the H5 container's own error page, while the error callback does nothing, so load
 * failures get no extra handling here.
 */
package com.drasavan.guide.mpaas.plugin

import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.nebula.provider.H5ErrorPageView
import com.alipay.mobile.nebula.webview.APWebView

class H5ErrorPageViewProvider: H5ErrorPageView {
    override fun enableShowErrorPage(): Boolean {
        return true
    }
    override fun errorPageCallback(
        page: H5Page,
        apWebView: APWebView,
        errorUrl: String,
        errorCode: Int,
        errorMessage: String,
        failUrl: String
    ) {
    }

}
