/*
 * Displays HTML strings and URLs in a WebView that reports page and error events to
 * WebViewInstrumentation. loadRichText loads the markup, then installs a client that hands http
 * and https links to HBCNebulaHelper.startSysWebView instead of navigating in place, and it runs
 * the optional callback after each hand-off. Each call installs a new client, so only the callback
 * from the latest call runs.
 */
package com.drasavan.guide.base.web

import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.openrum.sdk.agent.engine.external.WebViewInstrumentation

open class RichWebView : WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun loadRichText(data: String, callback: (() -> Unit)? = null) {
        loadDataWithBaseURL(null, data, "text/html", "utf-8", null)

        setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // The prefix test matches both http and https. Returning true keeps this view from
                // loading the link, while other schemes return false and load here.
                if (url.startsWith("http")) {
                    HBCNebulaHelper.startSysWebView(url)
                    callback?.invoke()
                    return true
                }
                return false
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                // Each override calls super first, then passes the same arguments to
                // WebViewInstrumentation, so the default handling stays as it is.
                super.onPageFinished(view, url)
                WebViewInstrumentation.webViewPageFinished(view,url);
            }
            override fun onReceivedError(view: WebView?,errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view,errorCode, description, failingUrl)
                WebViewInstrumentation.onReceivedError(view,errorCode, description, failingUrl)
            }
            override fun onReceivedError(view: WebView?,request: WebResourceRequest?,error: WebResourceError?) {
                super.onReceivedError(view,request,error)
                WebViewInstrumentation.onReceivedError(view,request,error)
            }
            override fun onReceivedHttpError(view: WebView?,request: WebResourceRequest?,errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view,request,errorResponse)
                WebViewInstrumentation.onReceivedHttpError(view,request,errorResponse)
            }
            override fun onReceivedSslError(view: WebView?,handler: SslErrorHandler?,error: SslError?) {
                super.onReceivedSslError(view,handler,error)
                WebViewInstrumentation.onReceivedSslError(view,handler,error)
            }
        })
        // A size of zero leaves the scroll bars with no width.
        scrollBarSize = 0
    }

    override fun loadUrl(url: String) {
        // The load is reported before super.loadUrl, so it is recorded ahead of the navigation.
        WebViewInstrumentation.loadUrlInOverride(this,url)
        super.loadUrl(url)
    }
}
