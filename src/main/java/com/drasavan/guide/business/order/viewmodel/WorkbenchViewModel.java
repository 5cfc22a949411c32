/*
 * Fetches order counts for the current user and studio into a new LiveData on each call. It also
 * keeps a RegisterAudit object that the caller stores and reads back; this class never loads or
 * changes that object itself.
 */
package com.drasavan.guide.business.order.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.OrderCountBean;
import com.drasavan.guide.data.bean.registe.RegisterAudit;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class WorkbenchViewModel extends BaseViewModel {
    /**
     * This is a plain holder that stays null until setRegisterAudit is called.
     */
    private RegisterAudit registerAudit;

    public WorkbenchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call starts a new request. On failure the LiveData is set to null before the error
     * handler runs, so observers are notified on failure too, with null meaning the counts could
     * not be loaded.
     */
    public MutableLiveData<OrderCountBean> getOrderCount() {
        MutableLiveData<OrderCountBean> result = new MutableLiveData<>();
        NetManager.of(IOrderService.class).getOrderCount(UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault())
                .subscribe(
                        data -> result.setValue(data),
                        throwable -> {
                            result.setValue(null);
                            NetExceptionHandler.handleException(null, throwable);
                        }
                );
        return result;
    }

    public RegisterAudit getRegisterAudit() {
        return registerAudit;
    }

    public void setRegisterAudit(RegisterAudit registerAudit) {
        this.registerAudit = registerAudit;
    }
}
