/*
 * Carries a failed Retrofit response so handlers can inspect it.
 */
package com.cyverix.devkit.net

import retrofit2.Response

class HNetException(val response: Response<*>) : Exception()
