package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.bean.AppMsgListVo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * app消息提示、协议更新、邀请弹窗埋点
 */
public interface IMessageService {

    /**
     * app消息提示
     */
    @GET("dlgapp-api/message/g/v1.0/queryAppMsg")
    Observable<NetRoot<AppMsgListVo>> getAppMsg(@Query("providerId") String providerId);

    /**
     * 协议更新内容
     */
    @GET("dlgapp-api/message/g/v1.0/queryPolicyContent")
    Observable<NetRoot<String>> getPolicyContent(@Query("providerId") String providerId);

    /**
     * 邀请弹窗埋点
     */
    @POST("dlgapp-api/message/g/v1.0/uploadInviteLog")
    Observable<NetRoot<Object>> uploadInviteLog(@Body Map<String, Object> params);

    /**
     * 协议更新已读
     */
    @POST("dlgapp-api/message/g/v1.0/readPolicy")
    Observable<NetRoot<Object>> uploadReadPolicyStatus(@Query("providerId") String providerId);
}
