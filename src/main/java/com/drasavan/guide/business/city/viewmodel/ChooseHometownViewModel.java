/*
 * Fetches the province list and the cities of a province from the remote service through
 * NetManager. Transformer.setDefault is passed the caller's LoadingBehavior on each request. An
 * empty result shows a toast instead of posting, and errors pass through NetExceptionHandler to a
 * toast. The last non-empty province list is cached so that setSelectedItem can flag one province
 * and remember it.
 */
package com.drasavan.guide.business.city.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IBaseService;
import com.drasavan.guide.data.bean.City;
import com.drasavan.guide.data.bean.Province;

import java.util.List;

import androidx.lifecycle.MutableLiveData;

public class ChooseHometownViewModel extends BaseViewModel {
    /**
     * Set only when the province request returns a non-empty list. setSelectedItem reads it.
     */
    private List<Province> provinces;

    private MutableLiveData<List<Province>> proviceListData;

    private Province selectedItem;

    public ChooseHometownViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a new LiveData, so the caller sees only this request's cities. An empty
     * list posts nothing.
     */
    public MutableLiveData<List<City>> getProviceCity(int provinceId, LoadingBehavior loadingBehavior) {
        MutableLiveData<List<City>> cityListData = new MutableLiveData<>();

        NetManager.of(IBaseService.class).getCitysByProvinceId(provinceId)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(cities -> {
                    if (DataUtils.isEmptyList(cities)) {
                        ToastUtils.showToast("没有查询到相关城市信息");
                    } else {
                        cityListData.postValue(cities);
                    }
                }, throwable -> {
                    NetExceptionHandler.handleException(null, throwable, null, e -> {
                        ToastUtils.showToast(e.getMessage());
                    });
                });

        return cityListData;
    }

    /**
     * Unlike getProviceCity, this reuses one LiveData across calls.
     */
    public MutableLiveData<List<Province>> getProviceList(LoadingBehavior loadingBehavior) {
        if (proviceListData == null) {
            proviceListData = new MutableLiveData<>();
        }

        NetManager.of(IBaseService.class).getProvinceList()
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(provinces -> {
                    if (DataUtils.isEmptyList(provinces)) {
                        ToastUtils.showToast("没有查询到相关省信息");
                    } else {
                        // The list is cached before it is posted, so selections made against the
                        // posted list refer to these same Province objects.
                        this.provinces = provinces;
                        proviceListData.postValue(provinces);
                    }
                }, throwable -> {
                    NetExceptionHandler.handleException(null, throwable, null, e -> {
                        ToastUtils.showToast(e.getMessage());
                    });
                });

        return proviceListData;
    }

    public Province getSelectedItem() {
        return selectedItem;
    }

    /**
     * Flags only the province at position and stores it. With three provinces and position 1, the
     * flags become false, true, false. A position at or past the size leaves every province
     * unflagged and selectedItem null. A negative position also unflags all of them but keeps the
     * previous selectedItem.
     */
    public void setSelectedItem(int position) {
        if (provinces == null || position >= provinces.size()) {
            selectedItem = null;
        }
        if (provinces == null) {
            return;
        }

        int size = provinces.size();
        for (int i = 0; i < size; i++) {
            provinces.get(i).setSelected(position == i);

            if (position == i) {
                selectedItem = provinces.get(i);
            }
        }
    }
}
