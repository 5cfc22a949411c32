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

import observable.ResultData;

/**
 * The account to delete is always the locally stored user, with its studio id.
 */
public class DeleteAccountViewModel extends BaseViewModel {
    public DeleteAccountViewModel(@NonNull Application application) {
        super(application);
    }

    // 删除账号接口
    public ResultData<Object> deleteAccount(LoadingBehavior loadingBehavior) {
        ResultData<Object> result = new ResultData<>();
        DeleteAcctountParams params = new DeleteAcctountParams(UserLocal.getUserId(), UserLocal.getStudioId());

        NetManager.of(ILoginService.class)
                .deleteAccount(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value ->result.post(value),error -> {
                    // One error path stores the API message in the same result that receives the
                    // success value, so observers may get either kind of value.
                    NetExceptionHandler.handleException(null, error, apiError -> ToastUtils.showToast(apiError.getMessage()), apiError -> result.set(apiError.getMessage()));
                });
        return result;
    }

    // 获取删除账号前的限制条件
    public ResultData<String> getDeleteAccountCondition(LoadingBehavior loadingBehavior) {
        ResultData<String> result = new ResultData<>();
        NetManager.of(ILoginService.class)
                .getDeleteAccountCondition()
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(contents -> {
                    // Each condition is followed by a blank line, e.g. ["a","b"] gives
                    // "a\n\nb\n\n". An empty list stores "", so observers still receive a value.
                    if (!DataUtils.isEmptyList(contents)) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String content : contents) {
                            stringBuffer.append(content).append("\n\n");
                        }
                        result.set(stringBuffer.toString());
                    } else {
                        result.set("");
                    }
                });
        return result;
    }
}
