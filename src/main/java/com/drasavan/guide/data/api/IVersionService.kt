package com.drasavan.guide.data.api

import com.drasavan.guide.data.api.request.RequestAddFeedback
import com.cyverix.devkit.net.RootBean
import com.cyverix.devkit.net.helper.OssTokenBean
import com.drasavan.guide.core.net.NetRoot
import com.drasavan.guide.data.bean.CheckVersionBean
import com.drasavan.guide.data.bean.DBVersion
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IVersionService {
    /**
     * Takes no parameters; the upload details come back wrapped in RootBean.
     */
    @GET("static-service/oss/p/v1/uploadInfo")
    suspend fun getOssToken(): RootBean<OssTokenBean>

    /** 意见反馈（摇一摇截图），data 为 true 表示成功 */
    @POST("dlgapp-api/feedback/g/v1.0/addUserFeedback")
    suspend fun addUserFeedback(@Body request: RequestAddFeedback): RootBean<Boolean?>

    // The older Java version's calls (Call over NetRoot)

    /** Older form of getOssToken (a suspend fun of that name stands above). */
    @GET("static-service/oss/p/v1/uploadInfo")
    fun ossUploadInfo(): Call<NetRoot<OssTokenBean>>

    /** The area-code/city database version of a platform ("mobile") */
    @GET("dlgapp-api/basic/p/v1.0/db/version")
    fun checkDbVersion(@Query("platform") platform: String?): Call<NetRoot<DBVersion>>

    /** The newest app version for this version name and code */
    @GET("dlgapp-api/basic/p/v1.0/version/check")
    fun netVersion(
        @Query("appVersion") appVersion: String?,
        @Query("versionCode") versionCode: String?
    ): Call<NetRoot<CheckVersionBean>>

    /** The device's access key (data is the key) */
    @POST("dlgapp-api/account/device/v1.0/getAccessKey")
    fun netAccessKey(
        @Query("deviceId") deviceId: String?,
        @Query("osName") osName: String?,
        @Query("os") os: Int,
        @Query("osVersion") osVersion: String?,
        @Query("systemVersion") systemVersion: String?,
        @Query("model") model: String?,
        @Query("brand") brand: String?,
        @Query("pushToken") pushToken: String?,
        @Query("registrationId") registrationId: String?,
        @Query("networkType") networkType: String?,
        @Query("appKey") appKey: String?,
        @Query("appVersion") appVersion: String?,
        @Query("appName") appName: String?,
        @Query("source") source: Int
    ): Call<NetRoot<String>>
}
