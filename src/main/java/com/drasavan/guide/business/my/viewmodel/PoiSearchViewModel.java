/*
 * Runs point-of-interest searches, by keyword or by location, and returns each page of results as
 * a fresh LiveData that the caller observes.
 */
package com.drasavan.guide.business.my.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IBaseService;
import com.drasavan.guide.data.bean.PoiListBean;

public class PoiSearchViewModel extends BaseViewModel {
    /**
     * Page size sent with both searches; callers page through the results by changing the offset.
     */
    public static final int POI_DEFAULT_PAGE_SIZE = 20;

    public PoiSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * pagetoken, searchSource and location are passed through unchanged, alongside the fixed page
     * size.
     */
    public LiveData<PoiListBean> getPoiList(String keyword, int offset, String pagetoken, int searchSource, String location) {
        MutableLiveData<PoiListBean> poiListData = new MutableLiveData<>();

        NetManager.of(IBaseService.class)
                .getPoiList(keyword, POI_DEFAULT_PAGE_SIZE, offset, pagetoken, searchSource, location)
                .compose(Transformer.setDefault())
                .subscribe(poiListBean -> poiListData.postValue(poiListBean));

        return poiListData;
    }

    public LiveData<PoiListBean> getPoiListByLocation(String location, int offset, LoadingBehavior loadingBehavior) {
        MutableLiveData<PoiListBean> poiListData = new MutableLiveData<>();

        NetManager.of(IBaseService.class)
                .getPoiListByLocation(location, POI_DEFAULT_PAGE_SIZE, offset)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(poiListBean -> poiListData.postValue(poiListBean));

        return poiListData;
    }

}
