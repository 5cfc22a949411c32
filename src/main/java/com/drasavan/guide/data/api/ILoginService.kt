/*
 * Declares the account endpoints: configuration, password and captcha login, provider details,
 * studio joining and invitations, nearby POIs, IM and in/out-line status, role and studio info,
 * captchas, password reset, phone change, account deletion, registration and logout. Methods above
 * the divider return Call or suspend RootBean results; those below return RxJava Observables over
 * NetRoot. Two UserBean types are in play. imAccountInfo uses the imported devkit one, while the
 * Observable logins, register, invitation accept and joinStudio spell out
 * com.drasavan.guide.data.bean.UserBean in full to avoid the name clash.
 */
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
import com.drasavan.guide.core.net.NetRoot
import com.drasavan.guide.data.api.params.ChangePhoneParams
import com.drasavan.guide.data.api.params.DeleteAcctountParams
import com.drasavan.guide.data.api.params.RegisterParams
import com.drasavan.guide.data.api.params.ResetPwdParams
import com.drasavan.guide.data.api.params.SendCaptchaParams
import com.drasavan.guide.data.bean.InvitationBean
import com.drasavan.guide.data.bean.SendCaptchaBean
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ILoginService {

    @GET("dlgapp-api/login/p/v1.0/queryConfigureData")
    fun queryConfigureData(): Call<RootBean<ConfigureBean>>

    /**
     * Area code, mobile and password all travel in the URL query. Password is non-null, while a
     * null areaCode or mobile is simply dropped from the query string.
     */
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

    /**
     * This is a POST with providerId in the query only. joinStudio below reaches the same path as
     * an Observable with a UserBean payload.
     */
    @POST("provider-service/studio/account/g/v2.0/join")
    fun join(
        @Query("providerId") providerId: String?
    ): Call<RootBean<LoginBean>>

    @POST("dlgapp-api/p/v1.0/sendLoginCaptcha")
    fun sendLoginCaptcha(@Body sendLoginCaptchaReq: CaptchaRequest?): Call<RootBean<CaptchaBean>>

    /**
     * The configured converter serializes LoginRequest, and its defaults fill any field the caller
     * leaves unset.
     */
    @POST("dlgapp-api/login/v1.0/p/mobileCaptchaRegisterLogin")
    fun mobileCaptchaRegisterLogin(@Body mobileCaptchaLoginReq: LoginRequest?): Call<RootBean<LoginBean>>

    /**
     * Both the list and each of its elements are nullable, so callers must skip null entries as
     * well as handle a null list.
     */
    @POST("dlgapp-api/poi/g/v2.0/nearby")
    suspend fun netLocationNearList(@Body request: MapNearbyInfoRequest?): RootBean<List<CclxLocationPoiInfoBean?>?>

    /**
     * This suspend call returns the devkit UserBean, not the one the Observable logins return.
     */
    @POST("dlgapp-api/im/v3.0/g/imAccountInfo")
    suspend fun imAccountInfo(@Body request: ImAccountRequest): RootBean<UserBean>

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

    // The older Java version's calls (Rx Observable over NetRoot)

    @POST("dlgapp-api/login/v1.0/loginByPassword")
    fun loginByPassword(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?,
        @Query("password") password: String?
    ): Observable<NetRoot<com.drasavan.guide.data.bean.UserBean>>

    /**
     * uid travels with the captcha. All four values are query parameters, and nulls are omitted
     * from the URL.
     */
    @POST("dlgapp-api/login/v1.0/loginByCaptcha")
    fun loginByCaptcha(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?,
        @Query("captcha") captcha: String?,
        @Query("uid") uid: String?
    ): Observable<NetRoot<com.drasavan.guide.data.bean.UserBean>>

    /**
     * Overloaded with the two-string sendCaptcha below. Passing SendCaptchaParams posts it as the
     * body to this path, while passing areaCode and mobile reaches the reset-password captcha
     * path.
     */
    @POST("dlgapp-api/p/v1.0/sendCaptcha")
    fun sendCaptcha(@Body params: SendCaptchaParams?): Observable<NetRoot<SendCaptchaBean>>

    /** 找回密码的验证码 */
    @POST("dlgapp-api/p/v1.0/sendResetPasswordCaptcha")
    fun sendCaptcha(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?
    ): Observable<NetRoot<Any>>

    @POST("dlgapp-api/p/v1.0/sendVoiceCaptcha")
    fun sendVoiceCapcha(@Body params: SendCaptchaParams?): Observable<NetRoot<SendCaptchaBean>>

    /**
     * Uses the same params and result types as sendCaptcha, on the account/g path that updatePhone
     * also uses.
     */
    @POST("dlgapp-api/account/g/v1.0/sendUpdatePhoneCaptcha")
    fun sendCaptchaByUpdatePhone(@Body params: SendCaptchaParams?): Observable<NetRoot<SendCaptchaBean>>

    @POST("dlgapp-api/account/g/v1.0/updatePhone")
    fun updatePhone(@Body params: ChangePhoneParams?): Observable<NetRoot<Any>>

    /**
     * Every value, captcha included, goes in the query. resetPasswordBySetting instead sends a
     * ResetPwdParams body to a different path.
     */
    @POST("dlgapp-api/login/v1.0/p/resetPassword")
    fun resetPassword(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?,
        @Query("password") password: String?,
        @Query("captcha") captcha: String?
    ): Observable<NetRoot<Any>>

    @POST("dlgapp-api/account/g/v1.0/resetPassword")
    fun resetPasswordBySetting(@Body params: ResetPwdParams?): Observable<NetRoot<Any>>

    @POST("dlgapp-api/account/g/v1.0/deleteAccount")
    fun deleteAccount(@Body params: DeleteAcctountParams?): Observable<NetRoot<Any>>

    /** 注销账号的条件（几行文字） */
    @GET("dlgapp-api/account/g/v1.0/deleteAccountCondition")
    fun getDeleteAccountCondition(): Observable<NetRoot<List<String>>>

    @POST("dlgapp-api/login/v1.0/register")
    fun register(@Body params: RegisterParams?): Observable<NetRoot<com.drasavan.guide.data.bean.UserBean>>

    @POST("dlgapp-api/login/v1.0/logout")
    fun logout(): Observable<NetRoot<Any>>

    /**
     * Same path as IInviteService.inviteList, but this emits a List<InvitationBean> inside NetRoot
     * instead of returning a BaseListResponse Call.
     */
    @GET("provider-service/studio/invitation/g/v2.0/list")
    fun invitationList(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?
    ): Observable<NetRoot<List<InvitationBean>>>

    /**
     * Uses the v2.1 accept path and yields a UserBean, while reject below stays on v2.0 with an
     * untyped payload.
     */
    @POST("provider-service/studio/invitation/g/v2.1/accept")
    fun invitationAccept(@Query("invitationId") invitationId: String?): Observable<NetRoot<com.drasavan.guide.data.bean.UserBean>>

    @POST("provider-service/studio/invitation/g/v2.0/reject")
    fun invitationReject(@Query("invitationId") invitationId: String?): Observable<NetRoot<Any>>

    /** Older form of join (a Call of that name stands above). */
    @POST("provider-service/studio/account/g/v2.0/join")
    fun joinStudio(@Query("providerId") providerId: String?): Observable<NetRoot<com.drasavan.guide.data.bean.UserBean>>
}
