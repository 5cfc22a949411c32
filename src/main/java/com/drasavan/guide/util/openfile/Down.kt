/*
 * Retrofit service that streams the raw response body from a full URL given at call time.
 */
package com.drasavan.guide.util.openfile

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Down {
    @GET
    @Streaming
    fun download(@Url url: String): Call<ResponseBody>
}
