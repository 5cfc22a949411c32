/*
 * Exception carrying the non-2xx Retrofit response, so onFailed handlers can inspect it.
 */
package com.drasavan.guide.base.net

import retrofit2.Response

class JvtdNetException(val response: Response<*>) : Exception()
