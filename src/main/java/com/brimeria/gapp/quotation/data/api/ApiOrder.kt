/*
 * Declares a Retrofit service for fetching order detail, opening a chat with the merchant
 * assistant, reading provider tag info, listing studio stock, agreeing to a quote and loading a
 * studio dictionary list. Every call is a suspend function, so callers must run it inside a
 * coroutine. Retrofit builds the implementation and resolves each relative path against its
 * configured base URL. POST calls serialize their request object as the body, while GET calls send
 * each argument as a named query parameter. Every response comes wrapped in RootBean,
 * parameterized by the specific bean type.
 */
package com.brimeria.gapp.quotation.data.api

import com.brimeria.gapp.quotation.data.api.request.RequestAgreeQuoted
import com.brimeria.gapp.quotation.data.api.request.RequestGappOrderDetail
import com.brimeria.gapp.quotation.data.api.request.RequestServiceAssistant
import com.brimeria.gapp.quotation.data.bean.GappOrderDetailBean
import com.brimeria.gapp.quotation.data.bean.ImAssistantBean
import com.brimeria.gapp.quotation.data.bean.OrderAgreeResultBean
import com.brimeria.gapp.quotation.data.bean.ProviderAllTagInfoBean
import com.brimeria.gapp.quotation.data.bean.StudioCommonCharacterBean
import com.brimeria.gapp.quotation.data.bean.StudioStockInfoBean
import com.cyverix.devkit.net.RootBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * queryStudioStockInfo sends its three strings under the query keys fliterStatus, purchaseNo and
 * studioId, in that order.
 */
interface ApiOrder {

  //获取订单或者合单详情
  @POST("dlgapp-api/query/studio/g/v6.0/getGappOrderDetail")
  suspend fun getGappOrderDetail(@Body paramsBody: RequestGappOrderDetail): RootBean<GappOrderDetailBean>

  //发起向商家助手详情
  @POST("dlgapp-api/im/v3.0/g/providerChatWithCustomizer")
  suspend fun providerInitiateServiceAssistant(@Body paramsBody: RequestServiceAssistant): RootBean<ImAssistantBean>

  //获取服务商服务、价格、展示信息
  @GET("dlgapp-api/activity/g/v1.0/query/queryProviderAllTagInfo")
  suspend fun queryProviderAllTagInfo(@Query("providerId") providerId:String):RootBean<ProviderAllTagInfoBean>

  //查询库存列表
  @GET("cartrip-purchase-service/stock/v5.0/queryStudioStockInfo")
  suspend fun queryStudioStockInfo(@Query("fliterStatus") fliterStatus:String,@Query("purchaseNo") purchaseNo:String,@Query("studioId") studioId:String):RootBean<StudioStockInfoBean>

  //同意报价接口
  @POST("cartrip-purchase-service/opt/studio/g/v1/agreeQuoted")
  suspend fun agreeQuoted(@Body paramsBody: RequestAgreeQuoted):RootBean<OrderAgreeResultBean>

  //字典表接口
  @GET("dlgapp-api/provider/query/g/v1.0/queryStudioCommonCharacters")
  suspend fun queryStudioCommonCharacters(@Query("studioId") studioId:String):RootBean<List<StudioCommonCharacterBean>>
}
