package com.drasavan.guide.mpaas.plugin

import com.alipay.mobile.nebula.provider.H5AllowFileAccessProvider

class H5AllowFileAccessProviderImpl : H5AllowFileAccessProvider {

    override fun allowFileAccess(url: String): Boolean {

        return url.startsWith("file://", ignoreCase = true)

    }

}
