/*
 * Declares three Retrofit GETs: country search, city search within a country, and the country
 * area-code list. All three return Call objects that send nothing until executed.
 */
package com.drasavan.guide.data.api

import com.drasavan.guide.base.net.response.BaseListResponse
import com.drasavan.guide.core.net.NetRoot
import com.drasavan.guide.data.db.entity.AreaCodeBean
import com.drasavan.guide.ui.login.response.CityBean
import com.drasavan.guide.ui.login.response.CountryBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ICountryService {
    /**
     * A null keyword is left out of the query string. The Call itself is declared nullable, so
     * callers must null-check it before executing.
     */
    @GET("dlgapp-api/basic/p/v1.0/country/listByNameAndSpell")
    fun listByNameAndSpell(@Query("keyword") query: String?): Call<BaseListResponse<CountryBean>>?

    @GET("dlgapp-api/basic/p/v1.0/cities/listByCountryIdAndKey")
    fun listByCountryIdAndKey(
        @Query("countryId") countryId: Int?,
        @Query("keyword") query: String?,
        @Query("status") status: String?
    ): Call<BaseListResponse<CityBean>>

    /** The older Java version's country area codes, kept in the local database */
    @GET("dlgapp-api/basic/p/v1.0/country/areaCodeList")
    fun netCountry(): Call<NetRoot<List<AreaCodeBean>>>
}
