/*
 * Declares the chat endpoints: checking a group-creation flag, accepting or rejecting an order
 * travel change, fetching the NIM account, a chat target and a page of recent contacts, and
 * pinning, unpinning or deleting a contact. The first three are suspend functions returning
 * RootBean; the rest are Observables over NetRoot. getTargetInfo, chatTop, unChatTop and
 * deleteContact all identify a conversation by the same four values: userId, accountType, targetId
 * and targetType.
 */
package com.drasavan.guide.data.api

import com.drasavan.guide.data.api.request.RequestOrderTravelChange
import com.cyverix.devkit.net.RootBean
import com.drasavan.guide.core.net.NetRoot
import com.drasavan.guide.data.bean.ChatBean
import com.drasavan.guide.data.bean.ImListBean
import com.drasavan.guide.data.bean.NimAccountInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IIMService {

    /**
     * This is a suspend call that returns an envelope whose data is a Boolean. A non-2xx HTTP
     * status surfaces as an exception rather than as a RootBean.
     */
    @GET("dlgapp-api/im/v3.0/g/createGroupFlag")
    suspend fun netCreateGroupFlag(@Query("providerId") providerId: String): RootBean<Boolean>

    /** 行程变更-同意 */
    @POST("dlgapp-api/im/v3.0/g/confirmOrderTravelChange")
    suspend fun confirmOrderTravelChange(@Body request: RequestOrderTravelChange): RootBean<Any?>

    /** 行程变更-驳回 */
    @POST("dlgapp-api/im/v3.0/g/rejectOrderTravelChange")
    suspend fun rejectOrderTravelChange(@Body request: RequestOrderTravelChange): RootBean<Any?>

    /** The user's NIM account and token (the older version). */
    @GET("dlgapp-api/im/v1.0/g/nimAccountInfo")
    fun getNimAccountInfo(@Query("userId") userId: String?, @Query("accountType") accountType: Int): Observable<NetRoot<NimAccountInfo>>

    /** The other side of a chat by its logic id and type: its name, NIM ids and chat type. */
    @GET("dlgapp-api/im/v1.0/g/targetInfo")
    fun getTargetInfo(@Query("userId") userId: String?, @Query("accountType") accountType: Int,
                      @Query("targetId") targetId: String?, @Query("targetType") targetType: Int): Observable<NetRoot<ChatBean>>

    /** A page of the user's chats, with the customer-service and system rows on the first page. */
    @GET("dlgapp-api/im/v1.0/g/recentContacts")
    fun getRecentContacts(@Query("userId") userId: String?, @Query("accountType") accountType: Int,
                          @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<NetRoot<ImListBean>>

    /**
     * Although this is a POST, every argument goes in the query string and no body parameter is
     * declared. unChatTop and deleteContact below follow the same pattern.
     */
    @POST("dlgapp-api/im/v1.0/g/chatTop")
    fun chatTop(@Query("userId") userId: String?, @Query("accountType") accountType: Int,
                @Query("targetId") targetId: String?, @Query("targetType") targetType: Int): Observable<NetRoot<Any>>

    @POST("dlgapp-api/im/v1.0/g/unChatTop")
    fun unChatTop(@Query("userId") userId: String?, @Query("accountType") accountType: Int,
                  @Query("targetId") targetId: String?, @Query("targetType") targetType: Int): Observable<NetRoot<Any>>

    /**
     * Callers get no typed result beyond the NetRoot envelope.
     */
    @POST("dlgapp-api/im/v1.0/g/deleteContact")
    fun deleteContact(@Query("userId") userId: String?, @Query("accountType") accountType: Int,
                      @Query("targetId") targetId: String?, @Query("targetType") targetType: Int): Observable<NetRoot<Any>>
}
