/*
 * Wraps the car list and car detail requests, each call returning a new LiveData that receives
 * that request's response. Callers observe it with their own lifecycle owner, and nothing is kept
 * between calls.
 */
package com.drasavan.guide.business.car;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.ICarService;
import com.drasavan.guide.data.api.IInfoService;
import com.drasavan.guide.data.bean.car.CarBean;
import com.drasavan.guide.data.bean.car.CarListEntity;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class CarListViewModel extends BaseViewModel {
    public CarListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * On failure the LiveData is set to null, letting observers stop their loading state, and the
     * error message is shown as a toast.
     */
    public MutableLiveData<CarListEntity> getCarList(String providerId, String studioId, int pageSize, int offset) {
        MutableLiveData<CarListEntity> result = new MutableLiveData<>();
        NetManager.of(ICarService.class).getCarList(providerId, studioId, pageSize, offset)
                .compose(Transformer.setDefault())
                .subscribe(carListEntity -> result.setValue(carListEntity), (Throwable error) -> {
                    result.setValue(null);
                    NetExceptionHandler.handleException(null, error, null, (ApiException errorResponse) ->
                            ToastUtils.showToast(errorResponse.getMessage()));
                });
        return result;
    }

    /**
     * loadingBehavior is passed to the request transformer; the LiveData is set only by the
     * success callback.
     */
    public MutableLiveData<CarBean> getCarDetail(String studioCarId, LoadingBehavior loadingBehavior) {
        MutableLiveData<CarBean> result = new MutableLiveData<>();
        // The studio id comes from UserLocal rather than the caller, so details are looked up for
        // the signed-in studio.
        NetManager.of(IInfoService.class).getCarDetailInfo(studioCarId, UserLocal.getStudioId())
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(car -> result.setValue(car));
        return result;
    }
}
