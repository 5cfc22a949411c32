/*
 * Builds the container user agent by appending getUserAgent() to the given string, using an empty
 * string when it is null.
 */
package com.drasavan.guide.mpaas.plugin

import com.alipay.mobile.nebula.provider.H5UaProvider
import com.drasavan.guide.base.net.getUserAgent

/**
 * 小程序ua 定制
 */
open class HBCH5UaPrivider : H5UaProvider {
    override fun getUa(url: String?): String {
        return (url ?: "") + getUserAgent()
    }
}
