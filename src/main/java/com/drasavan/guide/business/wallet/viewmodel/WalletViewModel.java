/*
 * Loads the wallet home data: getWalletInfo sends the given id with the studio id from UserLocal
 * and applies Transformer.setDefault with the caller's LoadingBehavior. It posts the MyWalletHome
 * result into a LiveData made fresh for that call.
 */
package com.drasavan.guide.business.wallet.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IWalletService;
import com.drasavan.guide.data.bean.MyWalletHome;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class WalletViewModel extends BaseViewModel {

    public WalletViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<MyWalletHome> getWalletInfo(String id, LoadingBehavior behavior) {
        MutableLiveData<MyWalletHome> liveData = new MutableLiveData<>();

        // No error consumer is given, so a failed request posts nothing and the returned LiveData
        // stays without a value.
        NetManager.of(IWalletService.class)
                .getDetailInfo(id, UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(detail -> liveData.postValue(detail));
        return liveData;
    }
}
