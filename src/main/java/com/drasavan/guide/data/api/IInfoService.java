package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.api.params.WeChatPushUpdateParams;
import com.drasavan.guide.data.bean.WeChatPushBean;
import com.drasavan.guide.data.bean.car.CarBean;
import com.drasavan.guide.data.bean.registe.AuditParams;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.data.bean.registe.RegisterBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 司导资料接口：车辆、注册资料、微信推送
 */
public interface IInfoService {

    /**
     * 车辆详情
     */
    @GET("provider-service/studio/car/g/v2.0/car/detail")
    Observable<NetRoot<CarBean>> getCarDetailInfo(
            @Query("studioCarId") String studioCarId,
            @Query("studioId") String studioId);

    /**
     * 新增车辆，返回车辆的审核项
     */
    @POST("provider-service/studio/car/g/v2.0/car/add")
    Observable<NetRoot<RegisteAudit>> addCarInfo(@Body CarBean carBean);

    /**
     * 修改车辆
     */
    @POST("provider-service/studio/car/g/v2.0/car/update")
    Observable<NetRoot<RegisteAudit>> updateCarInfo(@Body CarBean carBean);

    /**
     * 提交审核
     */
    @POST("dlgapp-api/provider/audit/g/v1.0/submitAudit")
    Observable<NetRoot<Object>> submitAudit(@Body AuditParams params);

    /**
     * 注册资料
     */
    @GET("dlgapp-api/provider/register/g/v1.0/queryRegisterInfo")
    Observable<NetRoot<RegisterBean>> getRegisteInfo(@Query("providerId") String providerId);

    /**
     * 提交注册资料
     */
    @POST("dlgapp-api/provider/register/g/v1.0/submit")
    Observable<NetRoot<Object>> submit(@Body RegisterBean registerBean);

    /**
     * 微信推送绑定信息
     */
    @GET("dlgapp-api/provider/wechat/g/v1.0/queryWechatPushInfo")
    Observable<NetRoot<WeChatPushBean>> getWeCahtInfo(@Query("providerId") String providerId);

    /**
     * 解绑微信
     */
    @POST("dlgapp-api/provider/wechat/g/v1.0/unBindWechat")
    Observable<NetRoot<WeChatPushBean>> unBindWeChat(@Body WeChatPushBean bean);

    /**
     * 修改微信推送开关
     */
    @POST("dlgapp-api/provider/wechat/g/v1.0/updateWechatPushInfo")
    Observable<NetRoot<WeChatPushBean>> updateWechatInfo(@Body WeChatPushUpdateParams params);
}
