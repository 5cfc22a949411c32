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

import n1.w_2;

public class WalletViewModel extends BaseViewModel {

    public WalletViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The id is passed straight to the service, so the caller chooses whose wallet is fetched;
     * only the studio id comes from UserLocal.
     */
    public w_2<MyWalletHome> getWalletInfo(String id, LoadingBehavior behavior) {
        w_2<MyWalletHome> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .getDetailInfo(id, UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(detail -> liveData.m(detail));
        return liveData;
    }
}
