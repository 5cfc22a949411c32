/*
 * Fetches the language list from the base service and returns LiveData that is filled once the
 * request emits.
 */
package com.drasavan.guide.business.registe.viewmodel

import android.app.Application

import io.reactivex.functions.Consumer

import com.drasavan.guide.common.widget.LoadingBehavior
import com.drasavan.guide.core.base.BaseViewModel
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.drasavan.guide.data.api.IBaseService
import com.drasavan.guide.data.bean.QueryLanguageBean

import androidx.lifecycle.MutableLiveData

class ChooseLanguageViewModel(application: Application) : BaseViewModel(application) {
    fun getLanguageList(loadingBehavior: LoadingBehavior?): MutableLiveData<QueryLanguageBean> {
        val liveData = MutableLiveData<QueryLanguageBean>()
        // Each call builds a new LiveData and starts its own request. loadingBehavior goes to the
        // shared transformer, and postValue lets the result arrive from any thread.
        NetManager.of<IBaseService>(IBaseService::class.java)
            .getLanguageList()
            .compose(Transformer.setDefault<QueryLanguageBean>(loadingBehavior))
            .subscribe(Consumer<QueryLanguageBean> { queryLanguageBean: QueryLanguageBean -> liveData.postValue(queryLanguageBean) })
        return liveData
    }
}
