/*
 * Hook that receives an ApiException; NetErrorHelper holds one nullable instance.
 */
package com.drasavan.guide.base.net

import com.cyverix.devkit.net.ApiException

interface JvtdNetGlobleListener {
    fun onException(exception: ApiException)
}
