/*
 * Declares Call-based endpoints that list studio invitations for a phone number and accept or
 * reject one invitation by id.
 */
package com.drasavan.guide.data.api

import com.drasavan.guide.base.net.response.BaseListResponse
import com.drasavan.guide.ui.login.response.AcceptResponse
import com.drasavan.guide.ui.login.response.InviteBean
import com.cyverix.devkit.net.RootBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IInviteService {

    @GET("provider-service/studio/invitation/g/v2.0/list")
    fun inviteList(
        @Query("areaCode") areaCode: String?,
        @Query("mobile") mobile: String?
    ): Call<BaseListResponse<InviteBean>>

    /**
     * Accept uses the v2.1 path, while list and reject stay on v2.0. ILoginService declares the
     * same three paths as Observables.
     */
    @POST("provider-service/studio/invitation/g/v2.1/accept")
    fun acceptInvite(@Query("invitationId") invitationId: String?): Call<RootBean<AcceptResponse>>

    @POST("provider-service/studio/invitation/g/v2.0/reject")
    fun rejectInvite(@Query("invitationId") invitationId: String?): Call<RootBean<AcceptResponse>>
}
