/*
 * Queries for the IM chat screen. Each method creates a new MutableLiveData, starts the request
 * and returns at once. The value is set only when the response arrives, so callers must observe
 * the returned instance.
 */
package com.drasavan.guide.business.im.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.im.utils.ImUtils;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.IIMService;
import com.drasavan.guide.data.api.IOrderService;
import com.drasavan.guide.data.bean.ChatBean;
import com.drasavan.guide.data.bean.OrderListBean;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class NIMChatActivityViewModel extends BaseViewModel {

    public NIMChatActivityViewModel(@NonNull Application application) {
        super(application);
    }

//------------------------List you order View request-----------------------------------------------

    public MutableLiveData<OrderListBean> getImOrderList(String userId){
        MutableLiveData<OrderListBean> result=new MutableLiveData<>();
        // Combines the studio id from UserLocal with the given user id. Only a success handler is
        // given, so on failure the returned LiveData is never set.
        NetManager.of(IOrderService.class)
                .getImOrderList(UserLocal.getStudioId(),userId)
                .compose(Transformer.setDefault())
                .subscribe(bean -> result.setValue(bean));
        return result;
    }

    public MutableLiveData<ChatBean> getTargetInfo(String targetID,int targetType, LoadingBehavior loadingBehavior){
        MutableLiveData<ChatBean> result=new MutableLiveData<>();
        NetManager.of(IIMService.class)
                .getTargetInfo(UserLocal.getUserId(), ImUtils.IM_ACCOUNT_TYPE,targetID,targetType)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(bean -> {
                    result.setValue(bean);
                },throwable -> ToastUtils.showToast("服务器忙翻了"));
        return result;
    }


}
