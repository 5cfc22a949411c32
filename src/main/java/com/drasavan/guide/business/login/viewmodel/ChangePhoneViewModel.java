/*
 * Runs a two-step phone-number change. First, sendCaptcha asks for a code for the new number and
 * posts the captcha uid from the response. Then updatePhone sends that uid along with the code,
 * the password and the stored user id. In both requests, failures go through NetExceptionHandler:
 * the first handler shows a toast with the error message, and the second passes the message to a
 * listener from the caller.
 */
package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.business.login.LoginCommon;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.api.ILoginService;
import com.drasavan.guide.data.api.params.ChangePhoneParams;
import com.drasavan.guide.data.api.params.SendCaptchaParams;
import com.drasavan.guide.data.UserLocal;

import androidx.lifecycle.MutableLiveData;

public class ChangePhoneViewModel extends BaseViewModel {

    public ChangePhoneViewModel(@NonNull Application application) {
        super(application);
    }

    public interface GetCaptchaCodeErrorListener {
        void getCodeError(String errorMsg);
    }

    /**
     * Takes areaCode before phone, the reverse of LoginViewModel.sendCaptcha. The token comes from
     * LoginCommon.getSameCpatChaToken, the same source the login captcha requests use.
     */
    public MutableLiveData<String> sendCaptcha(String areaCode, String phone, GetCaptchaCodeErrorListener listener, LoadingBehavior loadingBehavior) {
        SendCaptchaParams params = new SendCaptchaParams();
        params.areaCode = areaCode;
        params.mobile = phone;
        params.token = LoginCommon.getSameCpatChaToken();
        MutableLiveData<String> result = new MutableLiveData<>();
        NetManager.of(ILoginService.class).sendCaptchaByUpdatePhone(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value ->
                    result.postValue(value.uid),error -> NetExceptionHandler.handleException(null,error,
                    apiError -> ToastUtils.showToast(apiError.getMessage()),
                    apiError -> {
                        // A null listener is allowed here, and this error branch then does
                        // nothing.
                        if (listener != null){
                            listener.getCodeError(apiError.getMessage());
                        }
                    }));
        return result;
    }

    public interface UpdatePhoneErrorListener {
        void updatePhoneError(String errorMsg);
    }


    /**
     * Returns a raw LiveData that gets the server response on success. The user id is read from
     * UserLocal, so a user must be stored locally before this is called.
     */
    public MutableLiveData updatePhone(String areaCode, String phone, String captcha, String pwd, String captchaUid, UpdatePhoneErrorListener listener, LoadingBehavior loadingBehavior) {
        MutableLiveData result = new MutableLiveData();
        ChangePhoneParams params = new ChangePhoneParams();
        params.areaCode = areaCode;
        params.captcha = captcha;
        params.mobile = phone;
        params.password = pwd;
        params.uid = captchaUid;
        params.userId = UserLocal.getUserId();
        // Unlike sendCaptcha, the listener is called here without a null check, so callers must
        // pass a non-null listener whenever the second error handler can run.
        NetManager.of(ILoginService.class)
                .updatePhone(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value-> result.postValue(value),error -> NetExceptionHandler.handleException(null,error,
                apiError -> ToastUtils.showToast(apiError.getMessage()),
                apiError -> listener.updatePhoneError(apiError.getMessage())));
        return result;
    }
}
