package com.drasavan.guide.mpaas

import com.alipay.mobile.nebula.provider.H5UaProvider

/**
 * ua 标识
 *
 */
open class HBCH5UaPrivider : H5UaProvider {
    /**
     * Returns the same fixed string for every input. p0 is ignored.
     */
    override fun getUa(p0: String?): String {
        return "DLGAPP/9.0.2"
    }
}
