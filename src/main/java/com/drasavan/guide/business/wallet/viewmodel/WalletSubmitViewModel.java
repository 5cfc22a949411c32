package com.drasavan.guide.business.wallet.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.wallet.activity.MyWalletSubmitActivity;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.ApiException;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.IWalletService;
import com.drasavan.guide.data.bean.Finance;
import com.drasavan.guide.data.bean.MyWalletSubmitBean;
import com.drasavan.guide.data.bean.MyWalletSubmitDetail;
import com.drasavan.guide.data.bean.MyWalletSubmitList;
import com.drasavan.guide.data.bean.MyWalletSubmitResult;
import com.drasavan.guide.data.bean.SubmitBean;
import com.drasavan.guide.data.bean.TradeDetail;
import com.drasavan.guide.data.UserLocal;

import java.util.List;

import n1.w_2;

public class WalletSubmitViewModel extends BaseViewModel {

    private w_2<ApiException> submitErrorData;

    public w_2<ApiException> getSubmitErrorData() {
        if (submitErrorData == null) {
            submitErrorData = new w_2<>();
        }
        return submitErrorData;
    }

    public WalletSubmitViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a fresh w_2 and starts its own request, so repeated calls never share a
     * result. count is the page size and start the offset.
     */
    public w_2<MyWalletSubmitBean> getActiveMoneyList(int count, int start, LoadingBehavior behavior) {
        w_2<MyWalletSubmitBean> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .activeMoneyList(count, start, UserLocal.getUserId(), UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(submitBean -> liveData.m(submitBean));
        return liveData;
    }

    /**
     * Only the failure path runs the callback; success is delivered solely through the returned
     * w_2.
     */
    public w_2<MyWalletSubmitResult> submit(String price, String finId, LoadingBehavior behavior, final
    MyWalletSubmitActivity.SubmitCallback callback) {
        w_2<MyWalletSubmitResult> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .submitMoney(new SubmitBean(price, finId, UserLocal.getUserId(), UserLocal.getStudioId()))
                .o0(Transformer.setDefault(behavior))
                .y5(submitResult -> liveData.m(submitResult), e -> {
                    if (callback != null) {
                        callback.onSubmitCallback();
                    }
                    NetExceptionHandler.handleException(null, e, null, new NetExceptionHandler.OnApiExceptionListener() {
                        @Override
                        public void onApiException(ApiException apiException) {
                            // This writes to the field directly, so getSubmitErrorData() must have
                            // been called before submit for errors to reach an observer.
                            submitErrorData.m(apiException);
                        }
                    });
                });
        return liveData;
    }

    public w_2<MyWalletSubmitList> getSubmitList(int count, int start, LoadingBehavior behavior) {
        w_2<MyWalletSubmitList> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .submitList(count, start, UserLocal.getUserId(), UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(list -> liveData.m(list));
        return liveData;
    }

    /**
     * Detail requests send only the studio id, while list and submit requests send both the user
     * id and the studio id.
     */
    public w_2<MyWalletSubmitDetail> submitDetail(String id, LoadingBehavior behavior) {
        w_2<MyWalletSubmitDetail> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .getSubmitDetailInfo(id, UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(Detail -> liveData.m(Detail));
        return liveData;
    }

    /**
     * 冻结收益
     */
    public w_2<MyWalletSubmitBean> getFrozenMoneyList(int count, int start, LoadingBehavior behavior) {
        w_2<MyWalletSubmitBean> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .frozenMoneyList(count, start, UserLocal.getUserId(), UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(submitBean -> liveData.m(submitBean));
        return liveData;
    }

    /**
     * type is passed to the service unchanged and is not checked here.
     */
    public w_2<TradeDetail> getFrozenMoneyDetail(String id, String type, LoadingBehavior behavior) {
        w_2<TradeDetail> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .frozenMoneyDetail(id, type, UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(Detail -> liveData.m(Detail));
        return liveData;
    }

    public w_2<TradeDetail> getActiveMoneyDetail(String id, String type, LoadingBehavior behavior) {
        w_2<TradeDetail> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .activeMoneyDetail(id, type, UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(Detail -> liveData.m(Detail));
        return liveData;

    }
    /**
     * 获取银行卡信息
     */
    public w_2<List<Finance>> getBankList(LoadingBehavior behavior) {
        w_2<List<Finance>> liveData = new w_2<>();

        NetManager.of(IWalletService.class)
                .getBankCardList(UserLocal.getUserId(), UserLocal.getStudioId())
                .o0(Transformer.setDefault(behavior))
                .x5(list -> liveData.m(list));
        return liveData;
    }
}
