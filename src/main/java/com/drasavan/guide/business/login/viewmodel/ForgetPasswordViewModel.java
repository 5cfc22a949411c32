/*
 * Supports the forgotten-password flow. sendCaptcha asks the server to text a code to the phone,
 * and resetPasswordBySetting then sends that code with the new password. Both post null on success
 * and have no error consumer, so a failed request posts nothing and observers see only successes.
 */
package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.ILoginService;

import androidx.lifecycle.MutableLiveData;

public class ForgetPasswordViewModel extends BaseViewModel {
    public ForgetPasswordViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 重置密码
     */
    public MutableLiveData resetPasswordBySetting(String areaCode, String phone, String pwd, String captcha, LoadingBehavior loadingBehavior) {
        MutableLiveData result = new MutableLiveData();
        // The "" + areaCode concatenation turns a null areaCode into the string "null" instead of
        // passing null.
        NetManager.of(ILoginService.class).resetPassword("" + areaCode, phone, pwd, captcha)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(null));
        return result;
    }

    /**
     * 发送短信验证码
     */
    public MutableLiveData sendCaptcha(String areaCode, String phone, LoadingBehavior loadingBehavior) {
        MutableLiveData result = new MutableLiveData();
        // Unlike the login and change-phone captcha requests, this sends no token and posts no
        // uid.
        NetManager.of(ILoginService.class).sendCaptcha(areaCode, phone)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(null));
        return result;
    }
}
