package com.garravex.im.data.api

import com.garravex.im.data.api.request.RequestIncomeCustomer
import com.garravex.im.data.api.request.RequestStudioProRejectOrder
import com.garravex.im.data.api.request.RequestUrgeReply
import com.garravex.im.data.bean.HCustomerBean
import com.garravex.im.data.bean.HIMGroupAccountDetailBean
import com.garravex.im.data.bean.HImUrgeMemberBean
import com.garravex.im.data.bean.HSysMsgPageBean
import com.garravex.im.data.bean.StudioQuoteInfoBean
import com.cyverix.devkit.net.RootBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The chat module's own requests: system messages, customer service, urging a reply, the quote
 * and account cards of a group, and turning back an inquiry.
 */
interface HImApi {
    /** One page of the account's system messages of the given types, offset counted in messages. */
    @GET("dlgapp-api/im/v3.0/v1.0/sysMsg/list")
    suspend fun loadSysMsg(
        @Query("imId") imId: String?,
        @Query("pageSize") pageSize: Int,
        @Query("offset") offset: Int,
        @Query("types") types: List<Int>,
    ): RootBean<HSysMsgPageBean>

    @POST("dlgapp-api/im/v3.0/v1.0/sysMsg/read")
    suspend fun loadSysMsgRead(@Query("id") id: Long?): RootBean<Boolean>

    /** The customer-service group to chat with. */
    @POST("dlgapp-api/im/v3.0/v1.0/incomeCustomer")
    suspend fun getIncomeCustomer(@Body request: RequestIncomeCustomer): RootBean<HCustomerBean>

    @GET("dlgapp-api/im/v3.0/v1.0/urgeReply/memberList")
    suspend fun loadUrgeReplyMemberList(
        @Query("groupId") groupId: String,
        @Query("imId") imId: String?,
    ): RootBean<List<HImUrgeMemberBean>>

    @POST("dlgapp-api/im/v3.0/v1.0/urgeReply")
    suspend fun loadUrgeReply(@Body request: RequestUrgeReply): RootBean<Boolean>

    @GET("dlgapp-api/im/v3.0/v1.0/studioQuoteInfoByDetail")
    suspend fun getStudioQuotelnfoByDetail(@Query("deliverInfoNo") deliverInfoNo: String): RootBean<StudioQuoteInfoBean>

    @GET("dlgapp-api/im/v3.0/v1.0/groupAccountDetail")
    suspend fun loadGroupAccountDetail(
        @Query("groupId") groupId: String?,
        @Query("imId") imId: String?,
        @Query("loginImId") loginImId: String?,
    ): RootBean<HIMGroupAccountDetailBean>

    @POST("dlgapp-api/im/v3.0/v1.0/studioProRejectOrder")
    suspend fun studioProRejectOrder(@Body request: RequestStudioProRejectOrder): RootBean<Boolean>
}
