/*
 * Serves H5 resources from a local cache keyed as "host-last path segment", and falls back to a
 * network stream when needed. For a cache miss whose key matches a known file type, contains asks
 * the cache to download and store the resource, but still answers false. Only later lookups of
 * that resource can then hit the cache.
 */
package com.drasavan.guide.mpaas.plugin

import android.text.TextUtils
import com.alipay.mobile.nebula.provider.H5ResProvider
import cn.dalneza.mpaas.ResourceCache
import java.io.InputStream
import java.net.URL

class ResourceProvider : H5ResProvider {

    override fun getResource(url: String): InputStream? {
        //获取输入流
        val (sourceKey, domain) = url.pair()
        if (ResourceCache.getInstance().contains("$domain-$sourceKey")) {
            return try {
                val inputStream = ResourceCache.getInstance().getResource("$domain-$sourceKey")
                if (inputStream != null) return inputStream
                URL(url).openStream()
            } catch (e: Exception) {
                return null
            }
        }
        // On a cache miss, network errors here propagate to the caller.
        return URL(url).openStream()
    }

    fun getSourceUrlKey(sourceUrl: String): String {
        return sourceUrl.run {
            // Takes the text after the last slash. When there is no slash, lastIndexOf returns -1,
            // so the whole string is kept.
            substring(lastIndexOf("/") + 1)
        }
    }

    private fun String.pair() = Pair(getSourceUrlKey(this),getDomainFromUrl(this))

    override fun contains(url: String): Boolean {
        var found = false
        val (sourceKey, domain) = url.pair()
        // An empty key, such as a URL ending in a slash, or an unparsable host reports not found.
        if (TextUtils.isEmpty(sourceKey) || TextUtils.isEmpty(domain)) return found
        if (ResourceCache.getInstance().contains("$domain-$sourceKey")) {
            found = true
            return found
        } else {
            if (ResourceCache.getInstance().containsFileType("$domain-$sourceKey")) {
                println("downloadAndSaveToLocal: $url")
                ResourceCache.getInstance().run {
                    downloadAndSaveToLocal(
                        url,
                        "$domain-$sourceKey"
                    )
                }
            }
        }
        return found
    }

    fun getDomainFromUrl(urlString: String): String? {
        var domain: String? = null
        try {
            val url = URL(urlString)
            // Parse failures leave domain null.
            domain = url.host // 获取域名部分
        } catch (e: Exception) {
            // URL 解析异常处理
        }
        return domain
    }
}
