package com.drasavan.guide.data.api

import com.cyverix.devkit.net.RootBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IBaseService {
    /**
     * Form-encoded, so each map entry becomes one form field; no key names are fixed here.
     */
    @FormUrlEncoded
    @POST("message-tunnel-service/p/v1.0/push/device")
    suspend fun registerPushChannel(
        @FieldMap params: Map<String, String>
    ): RootBean<*>

    /**
     * Both ids are sent as form fields, and the declared result allows a null body.
     */
    @FormUrlEncoded
    @POST("message-tunnel-service/p/v1.0/push/click")
    suspend fun pushClickPost(
        @Field("pushId") pushId: String,
        @Field("userId") userId: String,
    ): RootBean<Any?>?

    @FormUrlEncoded
    @POST("dlgapp-api/account/device/v1.0/updateDeviceCodes")
    suspend fun updateDeviceCode(
        @FieldMap params: Map<String, String>
    ): RootBean<Any>
}
