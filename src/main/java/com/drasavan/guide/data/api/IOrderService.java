package com.drasavan.guide.data.api;

import com.drasavan.guide.core.net.NetRoot;
import com.drasavan.guide.data.bean.AcceptOrderResult;
import com.drasavan.guide.data.bean.OrderBean;
import com.drasavan.guide.data.bean.OrderCountBean;
import com.drasavan.guide.data.bean.OrderListBean;
import com.drasavan.guide.data.bean.SopOrderBean;
import com.drasavan.guide.data.bean.studio.StudioMemberListEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * 订单接口：列表、详情、接单、派单、SOP 节点
 */
public interface IOrderService {

    /**
     * 订单列表，requestType 区分列表，limit/offset 分页
     */
    @GET("dlgapp-api/order/g/v1.0/queryOrderList")
    Observable<NetRoot<OrderListBean>> getOrderList(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("requestType") int requestType,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 工作室负责人的服务订单
     */
    @GET("dlgapp-api/order/g/v1.0/queryOrderListByOwner")
    Observable<NetRoot<OrderListBean>> getOrderListByOwner(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("listType") int listType,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 工作室成员的服务订单
     */
    @GET("dlgapp-api/order/g/v1.0/queryOrderListByMembers")
    Observable<NetRoot<OrderListBean>> getOrderListByMembers(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("listType") int listType,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 已接订单
     */
    @GET("dlgapp-api/order/g/v1.0/queryReceiveOrderList")
    Observable<NetRoot<OrderListBean>> getReceiveOrderList(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 待派单（未指派司导）订单
     */
    @GET("dlgapp-api/order/g/v1.0/queryOrderListNoDriver")
    Observable<NetRoot<OrderListBean>> getOrderListNoDriver(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * 与某个 im 用户相关的订单
     */
    @GET("dlgapp-api/order/g/v1.0/queryImOrderList")
    Observable<NetRoot<OrderListBean>> getImOrderList(
            @Query("studioId") String studioId,
            @Query("userId") String userId);

    /**
     * 工作台订单数
     */
    @GET("dlgapp-api/order/g/v1.0/queryOrderCount")
    Observable<NetRoot<OrderCountBean>> getOrderCount(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId);

    /**
     * 订单详情
     */
    @GET("dlgapp-api/order/g/v1.0/queryOrderDetail")
    Observable<NetRoot<OrderBean>> getOrderDetail(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("orderNo") String orderNo);

    /**
     * 接单
     */
    @POST("dlgapp-api/order/g/v1.0/agree")
    Observable<NetRoot<AcceptOrderResult>> agree(
            @Query("providerId") String providerId,
            @Query("deliverInfoNo") String deliverInfoNo,
            @Query("orderProviderNo") String orderProviderNo,
            @Query("studioId") String studioId,
            @Query("price") String price);

    /**
     * 派单（providerId、studioId、providerName、orderNo、serviceProviderId）
     */
    @POST("dlgapp-api/order/g/v1.0/allocateOrder")
    Observable<NetRoot<Object>> allocateOrder(@Body Map<String, Object> params);

    /**
     * 可派单的工作室成员
     */
    @GET("dlgapp-api/order/g/v1.0/queryAllocatedMembers")
    Observable<NetRoot<StudioMemberListEntity>> getAllocatedMemebers(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("orderNo") String orderNo);

    /**
     * 订单 SOP 信息
     */
    @GET("dlgapp-api/order/sop/g/v1.0/queryOrderSopInfo")
    Observable<NetRoot<SopOrderBean>> getOrderSopInfo(
            @Query("providerId") String providerId,
            @Query("studioId") String studioId,
            @Query("orderNo") String orderNo);

    /**
     * SOP 到达
     */
    @POST("dlgapp-api/order/sop/g/v1.0/arrival")
    Observable<NetRoot<Object>> orderArrival(
            @Query("providerId") String providerId,
            @Query("orderNo") String orderNo,
            @Query("orderType") int orderType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("userConfirm") int userConfirm,
            @Query("cityId") int cityId);

    /**
     * SOP 已接到客人
     */
    @POST("dlgapp-api/order/sop/g/v1.0/receiveCustom")
    Observable<NetRoot<Object>> orderReceiveCustom(
            @Query("providerId") String providerId,
            @Query("orderNo") String orderNo,
            @Query("orderType") int orderType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("cityId") int cityId);

    /**
     * SOP 服务开始
     */
    @POST("dlgapp-api/order/sop/g/v1.0/startOff")
    Observable<NetRoot<Object>> orderStartOff(
            @Query("providerId") String providerId,
            @Query("orderNo") String orderNo,
            @Query("orderType") int orderType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("userConfirm") int userConfirm,
            @Query("cityId") int cityId);

    /**
     * SOP 服务完成
     */
    @POST("dlgapp-api/order/sop/g/v1.0/complete")
    Observable<NetRoot<Object>> orderComplete(
            @Query("providerId") String providerId,
            @Query("orderNo") String orderNo,
            @Query("orderType") int orderType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("cityId") int cityId);

    /**
     * 开始服务前的距离校验
     */
    @POST("dlgapp-api/order/sop/g/v1.0/checkDistance")
    Observable<NetRoot<Object>> sopStartCheckDistance(
            @Query("providerId") String providerId,
            @Query("orderNo") String orderNo,
            @Query("orderType") int orderType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("cityId") int cityId);

    /**
     * 开始服务前的时间校验
     */
    @POST("dlgapp-api/order/sop/g/v1.0/checkTime")
    Observable<NetRoot<Object>> sopStartCheckTime(
            @Query("providerId") String providerId,
            @Query("orderNo") String orderNo,
            @Query("orderType") int orderType,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("cityId") int cityId);
}
