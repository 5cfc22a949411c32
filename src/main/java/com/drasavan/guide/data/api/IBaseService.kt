/*
 * Declares the Retrofit endpoints for push registration and click reporting, device code updates,
 * feature switches, province and city lists, languages, car brands and models, and POI search.
 * Calls come in three shapes. Suspend functions return the parsed RootBean directly and must run
 * inside a coroutine. Call objects send nothing until executed or enqueued. RxJava Observables
 * wrap NetRoot and fire on subscription. Three server paths are declared twice, once as a suspend
 * function and once as a Call, so either calling style reaches the same endpoint.
 */
package com.drasavan.guide.data.api

import com.cyverix.devkit.net.RootBean
import com.drasavan.guide.core.net.NetRoot
import com.drasavan.guide.data.bean.City
import com.drasavan.guide.data.bean.LanguageBean
import com.drasavan.guide.data.bean.PoiListBean
import com.drasavan.guide.data.bean.Province
import com.drasavan.guide.data.bean.QueryLanguageBean
import com.drasavan.guide.data.bean.SwithchCheckBean
import com.drasavan.guide.data.bean.car.CarBrandBean
import com.drasavan.guide.data.bean.car.CarModelBean
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IBaseService {
    /**
     * Each map entry is sent as one form-encoded field. The star-projected RootBean lets callers
     * inspect the envelope but not read a typed payload.
     */
    @FormUrlEncoded
    @POST("message-tunnel-service/p/v1.0/push/device")
    suspend fun registerPushChannel(
        @FieldMap params: Map<String, String>
    ): RootBean<*>

    /**
     * Both ids go in the form body. The response is declared nullable, so a caller must handle a
     * null envelope as well as a null payload.
     */
    @FormUrlEncoded
    @POST("message-tunnel-service/p/v1.0/push/click")
    suspend fun pushClickPost(
        @Field("pushId") pushId: String,
        @Field("userId") userId: String,
    ): RootBean<Any?>?

    @FormUrlEncoded
    @POST("dlgapp-api/account/device/v1.0/updateDeviceCodes")
    suspend fun updateDeviceCode(
        @FieldMap params: Map<String, String>
    ): RootBean<Any>

    // The older Java version's calls (Call / Rx Observable over NetRoot)

    /** Older form of pushClickPost (a suspend fun of that name stands above). */
    @FormUrlEncoded
    @POST("message-tunnel-service/p/v1.0/push/click")
    fun pushClick(@Field("pushId") pushId: String?, @Field("userId") userId: String?): Call<NetRoot<Any>>

    /** Older form of registerPushChannel. */
    @FormUrlEncoded
    @POST("message-tunnel-service/p/v1.0/push/device")
    fun registerPushDevice(@FieldMap params: Map<String, String>): Call<NetRoot<Any>>

    /**
     * Uses the same path and form map as updateDeviceCode above. This form returns a Call, so no
     * request is made until execute or enqueue is invoked on it.
     */
    @FormUrlEncoded
    @POST("dlgapp-api/account/device/v1.0/updateDeviceCodes")
    fun updqateDeviceCode(@FieldMap params: Map<String, String>): Call<NetRoot<Any>>

    /** SDK switches and customer service ids */
    @GET("dlgapp-api/basic/p/v1.0/switch/check")
    fun netSwitch(
        @Query("appVersion") appVersion: String?,
        @Query("osVersion") osVersion: String?,
        @Query("model") model: String?
    ): Observable<NetRoot<SwithchCheckBean>>

    /**
     * With the RxJava call adapter the request starts on subscription, and each new subscriber
     * triggers its own request.
     */
    @GET("dlgapp-api/basic/p/v1.0/province/list")
    fun getProvinceList(): Observable<NetRoot<List<Province>>>

    /**
     * The Int id is written into the query string; for example, provinceId 12 adds ?provinceId=12
     * to the request URL.
     */
    @GET("dlgapp-api/basic/p/v1.0/cities/listByProvinceId")
    fun getCitysByProvinceId(@Query("provinceId") provinceId: Int): Observable<NetRoot<List<City>>>

    /** Service languages to choose from: standard languages and dialects */
    @GET("dlgapp-api/basic/p/v1.0/language/list")
    fun getLanguageList(): Observable<NetRoot<QueryLanguageBean>>

    /** The local language of a city */
    @GET("dlgapp-api/basic/p/v1.0/cities/language")
    fun getLanguageFromCity(@Query("cityId") cityId: String?): Observable<NetRoot<LanguageBean>>

    /** Car brands, ordered by initial */
    @GET("dlgapp-api/basic/p/v1.0/car/brand/list")
    fun getCarBrandList(): Observable<NetRoot<List<CarBrandBean>>>

    /** The models of a car brand */
    @GET("dlgapp-api/basic/p/v1.0/car/model/list")
    fun getCarModelBean(@Query("brandId") brandId: Int): Observable<NetRoot<List<CarModelBean>>>

    /** POI search by keyword; pagetoken pages the map provider's results */
    @GET("dlgapp-api/poi/g/v1.0/search")
    fun getPoiList(
        @Query("keyword") keyword: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("pagetoken") pagetoken: String?,
        @Query("searchSource") searchSource: Int,
        @Query("location") location: String?
    ): Observable<NetRoot<PoiListBean>>

    /** POIs near a location ("lat,lng") */
    @GET("dlgapp-api/poi/g/v1.0/nearby")
    fun getPoiListByLocation(
        @Query("location") location: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<NetRoot<PoiListBean>>
}
