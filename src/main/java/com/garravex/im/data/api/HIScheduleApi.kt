/*
 * Retrofit interface that fetches one group's daily schedule list as a suspend call.
 */
package com.garravex.im.data.api

import com.garravex.im.data.bean.HDailyScheduleBean
import com.cyverix.devkit.net.RootBean
import retrofit2.http.GET
import retrofit2.http.Query

interface HIScheduleApi {
    /**
     * Retrofit omits a query parameter whose value is null.
     */
    @GET("dlgapp-api/im/v3.0/v1.0/dailySchedule")
    suspend fun loadDailySchedule(
        @Query("groupId") groupId: String?,
        @Query("imId") imId: String?
    ): RootBean<List<HDailyScheduleBean>?>
}
