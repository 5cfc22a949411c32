package com.drasavan.guide.base.net

/**
 * App-wide hook for ApiException errors, kept in NetErrorHelper.globleListener.
 */
interface JvtdNetGlobleListener {
    fun onException(exception: ApiException)
}
