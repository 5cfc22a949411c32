package com.drasavan.guide.data.api

import com.drasavan.guide.data.api.request.CaptchaRequest
import com.drasavan.guide.data.api.request.ImAccountRequest
import com.drasavan.guide.data.api.request.LoginRequest
import com.drasavan.guide.data.api.request.MapNearbyInfoRequest
import com.drasavan.guide.data.api.request.RequestInOutLine
import com.drasavan.guide.data.api.request.RequestInOutLineSwitch
import com.drasavan.guide.data.bean.InOutLineBean
import com.drasavan.guide.data.bean.StudioZKTInfoBean
import com.drasavan.guide.data.bean.UserRoleInfoBean
import com.drasavan.guide.ui.login.response.CaptchaBean
import com.drasavan.guide.ui.login.response.ConfigureBean
import com.drasavan.guide.ui.login.response.LoginBean
import com.tencent.qcloud.tuikit.tuichat.bean.CclxLocationPoiInfoBean
import com.cyverix.devkit.data.bean.UserBean
import com.cyverix.devkit.net.RootBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ILoginService {

    @GET("dlgapp-api/login/p/v1.0/queryConfigureData")
    fun queryConfigureData(): Call<RootBean<ConfigureBean>>

    @POST("dlgapp-api/login/v1.0/login")
    fun login(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?,
        @Query("password") password: String
    ): Call<RootBean<LoginBean>>

    @GET("dlgapp-api/provider/query/g/v1.0/detail")
    fun userDetail(
        @Query("providerId") providerId: String?
    ): Call<RootBean<LoginBean>>

    @POST("provider-service/studio/account/g/v2.0/join")
    fun join(
        @Query("providerId") providerId: String?
    ): Call<RootBean<LoginBean>>

    @POST("dlgapp-api/p/v1.0/sendLoginCaptcha")
    fun sendLoginCaptcha(@Body sendLoginCaptchaReq: CaptchaRequest?): Call<RootBean<CaptchaBean>>

    @POST("dlgapp-api/login/v1.0/p/mobileCaptchaRegisterLogin")
    fun mobileCaptchaRegisterLogin(@Body mobileCaptchaLoginReq: LoginRequest?): Call<RootBean<LoginBean>>

    @POST("dlgapp-api/poi/g/v2.0/nearby")
    suspend fun netLocationNearList(@Body request: MapNearbyInfoRequest?): RootBean<List<CclxLocationPoiInfoBean?>?>

    @POST("dlgapp-api/im/v3.0/g/imAccountInfo")
    suspend fun imAccountInfo(@Body request: ImAccountRequest): RootBean<UserBean>

    /**
     * providerId is non-null here, unlike userDetail and join, where a null id is dropped from the
     * URL.
     */
    @GET("dlgapp-api/provider/query/g/v1.0/queryRegisterResultInfo")
    suspend fun queryRegisterInfo(@Query("providerId") providerId: String):RootBean<LoginBean>

    /** 直客通：查询进出线状态（inOutStatus 1 进线中） */
    @POST("dlgapp-api/im/v3.0/g/queryInOutLine")
    suspend fun inOutLine(@Body request: RequestInOutLine): RootBean<InOutLineBean?>

    /** 直客通：切换进出线状态（1 进线，2 停止） */
    @POST("dlgapp-api/im/v3.0/g/inOutLineSwitch")
    suspend fun inOutSwitch(@Body request: RequestInOutLineSwitch): RootBean<Any?>

    /** 角色生命周期（ACCESS_COMPLETE 为已入驻） */
    @GET("dlgapp-api/provider/query/g/v1.0/queryRoleInfo")
    suspend fun queryRoleInfo(
        @Query("providerId") providerId: String?,
        @Query("studioId") studioId: String?
    ): RootBean<UserRoleInfoBean?>

    /** 工作室直客通情况 */
    @GET("dlgapp-api/studio/g/v1.0/queryStudioZKT")
    suspend fun queryStudioZKT(@Query("studioId") studioId: String?): RootBean<StudioZKTInfoBean?>
}
