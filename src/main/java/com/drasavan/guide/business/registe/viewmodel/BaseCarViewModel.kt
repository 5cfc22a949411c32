/*
 * Loads car brands and models from the base service into LiveData, and supports an alphabetical
 * index over the brand list. Brand results are flagged in place so the first brand of each initial
 * can be told apart, and getPositionForSection maps an index letter back to a list position.
 */
package com.drasavan.guide.business.registe.viewmodel

import android.app.Application
import android.text.TextUtils

import io.reactivex.functions.Consumer

import com.drasavan.guide.common.widget.LoadingBehavior
import com.drasavan.guide.core.base.BaseViewModel
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.drasavan.guide.data.api.IBaseService
import com.drasavan.guide.data.bean.car.CarBrandBean
import com.drasavan.guide.data.bean.car.CarModelBean

import androidx.lifecycle.MutableLiveData

class BaseCarViewModel(application: Application) : BaseViewModel(application) {
    // Flags the first brand of each run of equal initials
    private fun doCheckFirstSpell(list: List<CarBrandBean>): List<CarBrandBean> {
        // spell holds the last non-empty initial seen, so initials A, A, B give true, false, true;
        // an empty initial gets false without resetting spell, so A, empty, A give true, false,
        // false.
        var spell = ""
        for (bean in list) {
            val initial = bean.initial
            if (!TextUtils.isEmpty(initial) && spell != initial) {
                spell = initial
                bean.isFirst = true
            } else {
                bean.isFirst = false
            }
        }
        return list
    }

    fun getCarBrandList(loadingBehavior: LoadingBehavior?): MutableLiveData<List<CarBrandBean>> {
        val liveData = MutableLiveData<List<CarBrandBean>>()
        NetManager.of<IBaseService>(IBaseService::class.java)
            .getCarBrandList()
            .compose(Transformer.setDefault<List<CarBrandBean>>(loadingBehavior))
            .subscribe(Consumer { list: List<CarBrandBean>? ->
                if (list != null) {
                    // The beans are changed in place, so the returned list is not needed, and the
                    // flags are set before posting so observers see them.
                    doCheckFirstSpell(list)
                    // postValue can be called from whichever thread the subscriber runs on.
                    liveData.postValue(list)
                }
            })
        return liveData
    }

    fun getCarModelByBrandId(brandId: Int, loadingBehavior: LoadingBehavior?): MutableLiveData<List<CarModelBean>> {
        val liveData = MutableLiveData<List<CarModelBean>>()
        NetManager.of<IBaseService>(IBaseService::class.java).getCarModelBean(brandId)
            .compose(Transformer.setDefault<List<CarModelBean>>(loadingBehavior))
            .subscribe(Consumer { queryLanguageBean: List<CarModelBean> -> liveData.postValue(queryLanguageBean) })
        return liveData
    }

    fun getPositionForSection(carBrandList: List<CarBrandBean>?, section: String?): Int {
        // -1 stands for both a null list and no match; an empty section never matches.
        if (carBrandList == null) {
            return -1
        }
        val size = carBrandList.size
        // Returns the first match. Because contains is a substring test, section A also matches an
        // initial such as AB.
        for (i in 0 until size) {
            val initial = carBrandList[i].initial
            if (!TextUtils.isEmpty(initial) && !TextUtils.isEmpty(section) && initial.contains(
                    (section)!!
                )
            ) {
                return i
            }
        }
        return -1
    }
}
