/*
 * Changes the signed-in guide's password from settings by calling the login service, and reports
 * success through a LiveData. Any emission means success.
 */
package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.ILoginService;
import com.drasavan.guide.data.api.params.ResetPwdParams;

import androidx.lifecycle.MutableLiveData;

public class ChangePasswordViewModel extends BaseViewModel {
    public ChangePasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * newPwd fills both of the first two ResetPwdParams arguments, then oldPwd and guideId follow.
     */
    public MutableLiveData resetPassword(String guideId, String oldPwd, String newPwd, LoadingBehavior loadingBehavior) {
        MutableLiveData result = new MutableLiveData();
        NetManager.of(ILoginService.class)
                .resetPasswordBySetting(new ResetPwdParams(newPwd, newPwd, oldPwd, guideId))
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> {
                    // Success posts null, so observers must treat any emission as success. No
                    // error consumer is given, so a failed request posts nothing.
                    result.postValue(null);
                });
        return result;
    }
}
