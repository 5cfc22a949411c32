package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.api.params.StudioEditParams;
import com.drasavan.guide.data.bean.GuideScoreList;
import com.drasavan.guide.data.bean.HomepageAdListBean;
import com.drasavan.guide.data.bean.studio.StudioData;
import com.drasavan.guide.data.bean.studio.StudioMemberListEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 工作室接口：信息、成员、邀请、评分、首页跑马灯
 */
public interface IStudioService {

    /**
     * 工作室信息
     */
    @GET("provider-service/studio/account/g/v2.0/detail")
    Observable<NetRoot<StudioData>> getStudioInfo(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);

    /**
     * 工作室成员列表，limit/offset 分页
     */
    @GET("provider-service/studio/member/g/v2.0/list")
    Observable<NetRoot<StudioMemberListEntity>> getStudioMembers(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 移除成员
     */
    @POST("provider-service/studio/member/g/v2.0/remove")
    Observable<NetRoot<Object>> removeStudioMember(@Body StudioEditParams params);

    /**
     * 修改成员角色
     */
    @POST("provider-service/studio/member/g/v2.0/update")
    Observable<NetRoot<Object>> updateStudioMember(@Body StudioEditParams params);

    /**
     * 邀请成员（areaCode、mobile、name、roleType、providerId）
     */
    @POST("provider-service/studio/invitation/g/v2.0/invite")
    Observable<NetRoot<Object>> studioInvitation(@Body Map<String, Object> params);

    /**
     * 司导评分列表
     */
    @GET("provider-service/studio/score/g/v2.0/list")
    Observable<NetRoot<GuideScoreList>> getGuideScoreList(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 首页跑马灯（广告）
     */
    @GET("dlgapp-api/studio/g/v1.0/queryHorseRaceLamp")
    Observable<NetRoot<HomepageAdListBean>> getHorseReaceLamp(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);
}
