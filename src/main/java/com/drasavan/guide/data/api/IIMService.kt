package com.drasavan.guide.data.api

import com.cyverix.devkit.net.RootBean
import retrofit2.http.GET
import retrofit2.http.Query

interface IIMService {

    /**
     * Suspends and returns the wrapped flag directly; a non-2xx response throws instead.
     */
    @GET("dlgapp-api/im/v3.0/g/createGroupFlag")
    suspend fun netCreateGroupFlag(@Query("providerId") providerId: String): RootBean<Boolean>
}
