/*
 * Backs the account-deletion flow. One call fetches the server's conditions for deleting and joins
 * them into one string. The other deletes the account of the locally stored user and studio.
 * Results, and one kind of error, reach the caller through the returned LiveData.
 */
package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.DataUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.ILoginService;
import com.drasavan.guide.data.api.params.DeleteAcctountParams;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class DeleteAccountViewModel extends BaseViewModel {
    public DeleteAccountViewModel(@NonNull Application application) {
        super(application);
    }

    // 删除账号接口
    public MutableLiveData<Object> deleteAccount(LoadingBehavior loadingBehavior) {
        MutableLiveData<Object> result = new MutableLiveData<>();
        // Both ids come from UserLocal, so the account deleted is always the one stored on the
        // device.
        DeleteAcctountParams params = new DeleteAcctountParams(UserLocal.getUserId(), UserLocal.getStudioId());

        NetManager.of(ILoginService.class)
                .deleteAccount(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value ->result.postValue(value),error -> {
                    // The second handler writes the error message into the same LiveData that
                    // carries the success value. An observer may therefore get either the response
                    // object or a String message and must tell them apart by type. setValue,
                    // unlike postValue, has to run on the main thread.
                    NetExceptionHandler.handleException(null, error, apiError -> ToastUtils.showToast(apiError.getMessage()), apiError -> result.setValue(apiError.getMessage()));
                });
        return result;
    }

    // 获取删除账号前的限制条件
    public MutableLiveData<String> getDeleteAccountCondition(LoadingBehavior loadingBehavior) {
        MutableLiveData<String> result = new MutableLiveData<>();
        NetManager.of(ILoginService.class)
                .getDeleteAccountCondition()
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(contents -> {
                    // Each condition is followed by a blank line, so ["a","b"] becomes
                    // "a\n\nb\n\n"; an empty list gives "". Both branches use setValue, which must
                    // run on the main thread.
                    if (!DataUtils.isEmptyList(contents)) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String content : contents) {
                            stringBuffer.append(content).append("\n\n");
                        }
                        result.setValue(stringBuffer.toString());
                    } else {
                        result.setValue("");
                    }
                });
        return result;
    }
}
