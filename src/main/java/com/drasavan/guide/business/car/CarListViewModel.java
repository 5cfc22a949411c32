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

import n1.w_2;

public class CarListViewModel extends BaseViewModel {
    public CarListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call returns its own holder. On failure the holder gets null and the error message is
     * toasted, so callers must handle null.
     */
    public w_2<CarListEntity> getCarList(String providerId, String studioId, int pageSize, int offset) {
        w_2<CarListEntity> result = new w_2<>();
        NetManager.of(ICarService.class).getCarList(providerId, studioId, pageSize, offset)
                .o0(Transformer.setDefault())
                .y5(carListEntity -> result.p(carListEntity), (Throwable error) -> {
                    result.p(null);
                    NetExceptionHandler.handleException(null, error, null, (ApiException errorResponse) ->
                            ToastUtils.showToast(errorResponse.getMessage()));
                });
        return result;
    }

    /**
     * Fetches one car's details by studio car id within the logged-in user's studio.
     * loadingBehavior goes to the default transformer, and only a success value is set on the
     * holder.
     */
    public w_2<CarBean> getCarDetail(String studioCarId, LoadingBehavior loadingBehavior) {
        w_2<CarBean> result = new w_2<>();
        NetManager.of(IInfoService.class).getCarDetailInfo(studioCarId, UserLocal.getStudioId())
                .o0(Transformer.setDefault(loadingBehavior))
                .x5(car -> result.p(car));
        return result;
    }
}
