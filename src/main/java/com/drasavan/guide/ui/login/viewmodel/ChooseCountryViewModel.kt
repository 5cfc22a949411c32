/*
 * Holds the state for a country and city picker: the two fragments, the current type and country,
 * and the country and city lists. Each request method launches a coroutine on the IO dispatcher
 * and enqueues a call built with Net from ICountryService. Its callback writes the response's data
 * into the matching LiveData list, where observers read it.
 */
package com.drasavan.guide.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drasavan.guide.base.net.response.BaseListResponse
import com.drasavan.guide.data.api.ICountryService
import com.drasavan.guide.ui.login.fragment.CityFragment
import com.drasavan.guide.ui.login.fragment.CountryFragment
import com.drasavan.guide.ui.login.response.CityBean
import com.drasavan.guide.ui.login.response.CountryBean
import com.cyverix.devkit.base.HViewModel
import com.cyverix.devkit.net.HNetCallBack
import com.cyverix.devkit.net.Net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseCountryViewModel : HViewModel() {



    var curtType: MutableLiveData<Int> = MutableLiveData<Int>()
    var countryBean = MutableLiveData<CountryBean>()
    var countryList = MutableLiveData<ArrayList<CountryBean>>()
  var  cityList =MutableLiveData<ArrayList<CityBean>>()


    var countryFragment = CountryFragment()
        /**
         * The getter is renamed for the JVM because its default name would clash with the explicit
         * getCountryFragment() below; cityFragment does the same.
         */
        @JvmName("countryFragment") get
    var cityFragment = CityFragment()
        @JvmName("cityFragment") get

    fun getCountryFragment() = countryFragment
    fun getCityFragment() = cityFragment

    fun requestCountryList(key:String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The !! throws if the service returns no call, so nothing is enqueued.
            Net.of(ICountryService::class.java).listByNameAndSpell(key)!!
                .enqueue(object : HNetCallBack<BaseListResponse<CountryBean>>() {
                    override fun onSuccess(data: BaseListResponse<CountryBean>?) {
                        // A null response leaves the previous list in place.
                        if (data != null) {
                            countryList.value = data.data
                        }
                    }
                })
        }
    }

    fun requestDistrictList(countryId: Int, keyword: String, status: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The keyword and status strings go to the service unchanged.
            Net.of(ICountryService::class.java).listByCountryIdAndKey(countryId, keyword, status)
                .enqueue(object : HNetCallBack<BaseListResponse<CityBean>>() {
                    override fun onSuccess(data: BaseListResponse<CityBean>?) {
                        if (data != null) {
                            cityList.value = data.data
                        }
                    }
                })
        }
    }


}
