package com.drasavan.guide.data.api

import com.cyverix.devkit.net.RootBean
import com.cyverix.devkit.net.helper.OssTokenBean
import retrofit2.http.GET

interface IVersionService {
    /**
     * Takes no parameters; the upload details come back wrapped in RootBean.
     */
    @GET("static-service/oss/p/v1/uploadInfo")
    suspend fun getOssToken(): RootBean<OssTokenBean>
}
