/*
 * ScrollWebView whose constructor applies a fixed set of WebSettings before any page loads. These
 * turn on JavaScript, DOM storage, database and geolocation, allow zoom without on-screen
 * controls, disable caching, allow mixed content and extend the user agent with the app's own
 * string. The @JvmOverloads constructor lets XML layouts create it from a context and attributes.
 */
package com.drasavan.guide.base.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

import com.drasavan.guide.BuildConfig
import com.drasavan.guide.base.net.userAgent

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class WebViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollWebView(context, attrs) {
    init {
        // This runs in init, so every instance has these settings before a caller can load
        // content.
        onDefaultSetting()
    }

    private fun onDefaultSetting() {
        val ws: WebSettings = settings
        ws.defaultTextEncodingName = "UTF-8"
        ws.allowFileAccess = true
        //载入js
        ws.javaScriptEnabled = true
        //将图片调整到适合webview的大小
        ws.useWideViewPort = true
        ws.domStorageEnabled = true
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.databaseEnabled = true
        ws.blockNetworkImage = false
        ws.javaScriptCanOpenWindowsAutomatically = true
        ws.setGeolocationEnabled(true)
        ws.setGeolocationDatabasePath("")
        ws.pluginState = WebSettings.PluginState.ON
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        ws.cacheMode = WebSettings.LOAD_NO_CACHE

        ws.loadsImagesAutomatically = true
        ws.allowContentAccess = true
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        //设置可以支持缩放
        ws.setSupportZoom(true)
        //设置出现缩放工具
        ws.builtInZoomControls = true
        ws.displayZoomControls = false
        //设置此属性，可任意比例缩放。
        ws.useWideViewPort = true
        ws.setLoadWithOverviewMode(true)

        // Appends a space and the shared userAgent value to the default agent, so the WebView's
        // own identification stays at the front.
        val userAgentString: String = settings
            .getUserAgentString() + " " + userAgent
        ws.userAgentString = userAgentString
        ws.mediaPlaybackRequiresUserGesture = false
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        ws.supportMultipleWindows()
        ws.setNeedInitialFocus(true)
        try {
            // The setter is looked up by name with a primitive boolean parameter and invoked with
            // false. Any failure in the lookup or the call is printed, and init carries on.
            val method: Method = settings.javaClass.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                *arrayOf(
                    java.lang.Boolean.TYPE
                )
            )
            method.invoke(settings, false)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch ( e: NoSuchMethodException) {
            e.printStackTrace()
        } catch ( e: IllegalAccessException) {
            e.printStackTrace()
        } catch ( e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Remote debugging of page contents is turned on only in builds where APP_DEBUG is true.
        if (BuildConfig.APP_DEBUG) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }
}
