/*
 * Declares the Retrofit endpoints for video play and upload authorization, content tags, and
 * listing, publishing, updating and deleting experience content. Each method returns an RxJava
 * Observable whose emitted value is the server reply wrapped in NetRoot. The two upload-auth calls
 * pair up: getVideoAuthBean asks for a new auth for a file name, and uploadVideoAuthBean asks
 * again for an existing videoId. Publish and update post the same ContentPublishParams body, while
 * delete needs only an experience id. The published list pages by limit and offset.
 */
package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.api.params.ContentDeleteParams;
import com.drasavan.guide.data.api.params.ContentPublishParams;
import com.drasavan.guide.data.bean.ContentTag;
import com.drasavan.guide.data.bean.PublishContentListBean;
import com.drasavan.guide.data.bean.VideoAuthBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface IVideoSerivce {
    /**
     * 获取网络视频播放鉴权串
     **/
    @GET("static-service/vod/p/v1/videoPlayAuth")
    Observable<NetRoot<VideoAuthBean>> netVideoPlayAuth(
            @Query("videoId") String vodId);

    /**
     * 服务端 直传视频鉴权
     * @param providerId
     * @return
     */
    @GET("dlgapp-api/video/v1/videoUploadAuth")
    Observable<NetRoot<VideoAuthBean>> getVideoAuthBean(@Query("providerId") String providerId,@Query("fileName") String fileName );

    /**
     * 刷新服务端 直传视频鉴权
     * @param providerId
     * @param videoId
     * @return
     */
    @GET("dlgapp-api/video/v1/refreshVideoUploadAuth")
    Observable<NetRoot<VideoAuthBean>> uploadVideoAuthBean(@Query("providerId") String providerId,@Query("videoId") String videoId );

    /**
     * 获取内容标签列表
     * @param providerId
     * @return
     */
    @GET("dlgapp-api/poi/v1.0/experience/tag")
    Observable<NetRoot<List<ContentTag>>> getVideoTags(@Query("providerId") String providerId);
    /**
     * 获取已发布内容列表 分页查询
     * @param providerId
     * @return
     */
    @GET("experience-api/exp/gapp/g/v1.0/queryExpListByUserId")
    Observable<NetRoot<PublishContentListBean>> getPublishContentList(@Query("providerId") String providerId, @Query("limit") int limit, @Query("offset") int offset);


    /**
     * 发布精彩内容
     * @param param
     * @return
     */
    @POST("experience-api/exp/gapp/g/v1.0/addExp")
    Observable<NetRoot<Object>> publishContent(@Body ContentPublishParams param);

    /**
     * 删除精彩内容
     * @param param
     * @return
     */
    @POST("experience-api/exp/gapp/g/v1.0/delExp")
    Observable<NetRoot<Object>> deleteContent(@Body ContentDeleteParams param);

    /**
     * 更新精彩内容
     * @param param
     * @return
     */
    @POST("experience-api/exp/gapp/g/v1.0/updateExp")
    Observable<NetRoot<Object>> updatePublishContent(@Body ContentPublishParams param);

}
