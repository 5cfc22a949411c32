package com.drasavan.guide.mpaas

import com.alipay.mobile.nebula.provider.H5UaProvider

/**
 * ua 标识
 *
 */
open class HBCH5UaPrivider : H5UaProvider {
    /**
     * Returns the default user agent p0 with the app token appended.
     */
    override fun getUa(p0: String?): String {
        return if (p0.isNullOrEmpty()) "DLGAPP/9.0.2" else "$p0 DLGAPP/9.0.2"
    }
}
