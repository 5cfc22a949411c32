package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.bean.registe.RegisterAudit;
import com.drasavan.guide.data.bean.registe.RegisterBean;
import com.drasavan.guide.data.bean.registe.StudioStatus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 我的：用户信息、角色、注册审核状态、工作室状态
 */
public interface IMyService {

    /**
     * 用户信息
     */
    @GET("dlgapp-api/provider/query/g/v1.0/detail")
    Observable<NetRoot<UserBean>> getUserBean(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);

    /**
     * 角色信息
     */
    @GET("dlgapp-api/provider/query/g/v1.0/queryRoleInfo")
    Observable<NetRoot<UserBean>> getRoleInfo(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);

    /**
     * 注册审核状态
     */
    @GET("dlgapp-api/provider/query/g/v1.0/queryRegisterAudit")
    Observable<NetRoot<RegisterAudit>> getRegisterInfo(@Query("providerId") String providerId);

    /**
     * 审核未通过的注册项
     */
    @GET("dlgapp-api/provider/query/g/v1.0/queryRegisterFailInfo")
    Observable<NetRoot<RegisterBean>> getFailInfo(@Query("providerId") String providerId);

    /**
     * 工作室合作状态
     */
    @GET("provider-service/studio/account/g/v2.0/queryStudioStatus")
    Observable<NetRoot<StudioStatus>> getStudioStatus(@Query("providerId") String providerId);

    /**
     * 确认能力审核结果
     */
    @POST("dlgapp-api/provider/ability/g/v1.0/confirmAbilityResult")
    Observable<NetRoot<Object>> confirmProviderAbilityResult(@Query("providerId") String providerId);
}
