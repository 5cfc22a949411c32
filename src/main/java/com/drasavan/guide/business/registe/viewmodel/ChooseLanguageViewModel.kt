package com.drasavan.guide.business.registe.viewmodel

import android.app.Application

import cc.g_2

import com.drasavan.guide.common.widget.LoadingBehavior
import com.drasavan.guide.core.base.BaseViewModel
import com.drasavan.guide.core.net.NetManager
import com.drasavan.guide.core.net.Transformer
import com.drasavan.guide.data.api.IBaseService
import com.drasavan.guide.data.bean.QueryLanguageBean

import n1.w_2

class ChooseLanguageViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each call builds its own holder and request. A null loadingBehavior is passed to
     * Transformer.setDefault as is.
     */
    fun getLanguageList(loadingBehavior: LoadingBehavior?): w_2<QueryLanguageBean> {
        val liveData = w_2<QueryLanguageBean>()
        NetManager.of<IBaseService>(IBaseService::class.java)
            .languageList
            .o0(Transformer.setDefault<QueryLanguageBean>(loadingBehavior))
            .x5(g_2<QueryLanguageBean> { queryLanguageBean: QueryLanguageBean -> liveData.m(queryLanguageBean) })
        return liveData
    }
}
