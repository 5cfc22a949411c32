/*
 * Declares a Retrofit service with one suspend GET call that returns upload info wrapped in
 * RootBean.
 */
package com.cyverix.devkit.data.api

import com.cyverix.devkit.net.RootBean
import com.cyverix.devkit.net.helper.OssTokenBean

import retrofit2.http.GET

interface IVersionService {

    @GET("static-service/oss/p/v1/uploadInfo")
    suspend fun getOssToken(): RootBean<OssTokenBean>

}
