/*
 * Wraps the wallet endpoints of IWalletService for the wallet screens. Each request method builds
 * its own MutableLiveData and calls the service with the user and/or studio id read from
 * UserLocal. It then applies Transformer.setDefault with the caller's LoadingBehavior and posts
 * the returned bean. Because postValue is used, results may arrive on any thread and still reach
 * observers on the main thread. Only submit has an error consumer: it runs the callback and
 * forwards any reported ApiException into the one submitErrorData, which all submit calls on this
 * ViewModel share.
 */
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

import androidx.lifecycle.MutableLiveData;

public class WalletSubmitViewModel extends BaseViewModel {

    /**
     * Kept for the ViewModel's lifetime, so an observer attached once sees errors from every later
     * submit call; always read it through getSubmitErrorData so it is never null.
     */
    private MutableLiveData<ApiException> submitErrorData;

    public MutableLiveData<ApiException> getSubmitErrorData() {
        // The first caller creates the instance and later calls return the same one, so the
        // screen's observer and the error path in submit see one object.
        if (submitErrorData == null) {
            submitErrorData = new MutableLiveData<>();
        }
        return submitErrorData;
    }

    public WalletSubmitViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call builds a fresh MutableLiveData and starts its own request, so repeated calls never share a
     * result. count is the page size and start the offset.
     */
    public MutableLiveData<MyWalletSubmitBean> getActiveMoneyList(int count, int start, LoadingBehavior behavior) {
        MutableLiveData<MyWalletSubmitBean> liveData = new MutableLiveData<>();

        // UserLocal ids are read when the call is made, so a later call carries whatever ids are
        // current then. Only the success path posts, so on failure the returned LiveData keeps no
        // value.
        NetManager.of(IWalletService.class)
                .activeMoneyList(count, start, UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(submitBean -> liveData.postValue(submitBean));
        return liveData;
    }

    /**
     * Only the failure path runs the callback; success is delivered solely through the returned
     * MutableLiveData.
     */
    public MutableLiveData<MyWalletSubmitResult> submit(String price, String finId, LoadingBehavior behavior, final
    MyWalletSubmitActivity.SubmitCallback callback) {
        MutableLiveData<MyWalletSubmitResult> liveData = new MutableLiveData<>();

        NetManager.of(IWalletService.class)
                .submitMoney(new SubmitBean(price, finId, UserLocal.getUserId(), UserLocal.getStudioId()))
                .compose(Transformer.setDefault(behavior))
                .subscribe(submitResult -> liveData.postValue(submitResult), e -> {
                    // The callback runs before the exception is examined, for any failure, so the
                    // screen is told even when no ApiException is reported.
                    if (callback != null) {
                        callback.onSubmitCallback();
                    }
                    // The first and third arguments are passed as null; only the listener matters
                    // here, relaying whatever ApiException the handler extracts.
                    NetExceptionHandler.handleException(null, e, null, new NetExceptionHandler.OnApiExceptionListener() {
                        @Override
                        public void onApiException(ApiException apiException) {
                            // This goes through getSubmitErrorData(), so the field is created
                            // on first use if no observer has asked for it yet.
                            getSubmitErrorData().postValue(apiException);
                        }
                    });
                });
        return liveData;
    }

    /**
     * Pages the submit history with the same count/start pair and the same user and studio ids as
     * the money lists; a failed request leaves the returned LiveData empty.
     */
    public MutableLiveData<MyWalletSubmitList> getSubmitList(int count, int start, LoadingBehavior behavior) {
        MutableLiveData<MyWalletSubmitList> liveData = new MutableLiveData<>();

        NetManager.of(IWalletService.class)
                .submitList(count, start, UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(list -> liveData.postValue(list));
        return liveData;
    }

    public MutableLiveData<MyWalletSubmitDetail> submitDetail(String id, LoadingBehavior behavior) {
        MutableLiveData<MyWalletSubmitDetail> liveData = new MutableLiveData<>();

        // Detail lookups send only the record id and the studio id, not the user id, unlike the
        // list calls.
        NetManager.of(IWalletService.class)
                .getSubmitDetailInfo(id, UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(Detail -> liveData.postValue(Detail));
        return liveData;
    }

    /**
     * 冻结收益
     */
    public MutableLiveData<MyWalletSubmitBean> getFrozenMoneyList(int count, int start, LoadingBehavior behavior) {
        MutableLiveData<MyWalletSubmitBean> liveData = new MutableLiveData<>();

        NetManager.of(IWalletService.class)
                .frozenMoneyList(count, start, UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(submitBean -> liveData.postValue(submitBean));
        return liveData;
    }

    public MutableLiveData<TradeDetail> getFrozenMoneyDetail(String id, String type, LoadingBehavior behavior) {
        MutableLiveData<TradeDetail> liveData = new MutableLiveData<>();

        // type is forwarded unchanged with id; frozen and active detail both return TradeDetail,
        // so one detail bean covers both kinds.
        NetManager.of(IWalletService.class)
                .frozenMoneyDetail(id, type, UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(Detail -> liveData.postValue(Detail));
        return liveData;
    }

    public MutableLiveData<TradeDetail> getActiveMoneyDetail(String id, String type, LoadingBehavior behavior) {
        MutableLiveData<TradeDetail> liveData = new MutableLiveData<>();

        NetManager.of(IWalletService.class)
                .activeMoneyDetail(id, type, UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(Detail -> liveData.postValue(Detail));
        return liveData;

    }
    /**
     * 获取银行卡信息
     */
    public MutableLiveData<List<Finance>> getBankList(LoadingBehavior behavior) {
        MutableLiveData<List<Finance>> liveData = new MutableLiveData<>();

        // Bank cards are fetched by user and studio id with no paging, so the whole list arrives
        // in one post.
        NetManager.of(IWalletService.class)
                .getBankCardList(UserLocal.getUserId(), UserLocal.getStudioId())
                .compose(Transformer.setDefault(behavior))
                .subscribe(list -> liveData.postValue(list));
        return liveData;
    }
}
