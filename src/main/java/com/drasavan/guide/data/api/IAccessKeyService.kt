/*
 * Declares one Retrofit POST that asks the server for a device access key, with app key, app
 * version, device id, model and an integer os as URL query parameters.
 */
package com.drasavan.guide.data.api

import com.drasavan.guide.data.bean.AccessKeyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface IAccessKeyService {
    @POST("dlgapp-api/account/device/v1.0/getAccessKey")
    fun loadAccessKey(
        @Query("appKey") appKey: String,
        @Query("appVersion") appVersion: String,
        @Query("deviceId") deviceId: String,
        @Query("model") model: String,
        @Query("os") os: Int,
    ): Call<AccessKeyResponse>
}
