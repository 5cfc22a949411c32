package com.drasavan.guide.data.api

import com.drasavan.guide.data.api.request.RequestOrderTravelChange
import com.cyverix.devkit.net.RootBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IIMService {

    /**
     * Suspends and returns the wrapped flag directly; a non-2xx response throws instead.
     */
    @GET("dlgapp-api/im/v3.0/g/createGroupFlag")
    suspend fun netCreateGroupFlag(@Query("providerId") providerId: String): RootBean<Boolean>

    /** 行程变更-同意 */
    @POST("dlgapp-api/im/v3.0/g/confirmOrderTravelChange")
    suspend fun confirmOrderTravelChange(@Body request: RequestOrderTravelChange): RootBean<Any?>

    /** 行程变更-驳回 */
    @POST("dlgapp-api/im/v3.0/g/rejectOrderTravelChange")
    suspend fun rejectOrderTravelChange(@Body request: RequestOrderTravelChange): RootBean<Any?>
}
