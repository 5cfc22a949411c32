package com.drasavan.guide

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.alipay.mobile.nebula.provider.H5SchemeInterceptProvider
import com.alipay.mobile.nebulaappproxy.utils.H5TinyAppUtils

/**
 * Links of other schemes than the web's (tel:, mailto:, app links) that a page opens go to the
 * app that takes them, started from the top activity (default: the top page's).
 */
class H5SchemeInterceptProviderImpl(
    private val getTopActivity: () -> Activity? = { H5TinyAppUtils.getTopH5Page()?.activity }
) : H5SchemeInterceptProvider {

    override fun interceptScheme(url: String?): Boolean {
        val uri = Uri.parse(url ?: return false)
        if (uri.scheme == null || uri.scheme in WEB_SCHEMES) return false
        val activity = getTopActivity() ?: return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Log.w("H5SchemeIntercept", "no app for $url")
        }
        return true
    }

    private companion object {
        val WEB_SCHEMES = setOf("http", "https", "file", "about", "data", "javascript")
    }
}
