package com.drasavan.guide.data.api

import com.drasavan.guide.data.api.request.RequestAddFeedback
import com.cyverix.devkit.net.RootBean
import com.cyverix.devkit.net.helper.OssTokenBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IVersionService {
    /**
     * Takes no parameters; the upload details come back wrapped in RootBean.
     */
    @GET("static-service/oss/p/v1/uploadInfo")
    suspend fun getOssToken(): RootBean<OssTokenBean>

    /** 意见反馈（摇一摇截图），data 为 true 表示成功 */
    @POST("dlgapp-api/feedback/g/v1.0/addUserFeedback")
    suspend fun addUserFeedback(@Body request: RequestAddFeedback): RootBean<Boolean?>
}
