/*
 * Handles sign-in by password or by SMS code, and asks for SMS or voice codes for login. A
 * successful login posts the UserBean to the returned LiveData. A failed one shows an alert dialog
 * on the passed activity, and status 10022 gets a dialog with a fixed extra hint and a single
 * dismiss button. The code requests post the uid from their response and have no error consumer,
 * so a failure there posts nothing.
 */
package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drasavan.guide.business.login.LoginCommon;
import com.drasavan.guide.business.login.dialog.DeleteAccountWarnDialog;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.composite.utils.NetExceptionHandler;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.data.api.ILoginService;
import com.drasavan.guide.data.api.params.SendCaptchaParams;
import com.drasavan.guide.data.bean.UserBean;

import androidx.lifecycle.MutableLiveData;

public class LoginViewModel extends BaseViewModel {

    public int areaCode;
    public String phone;

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isCanSendCode = true;

    /**
     * The activity is kept by the error lambdas until the request ends, because the alert dialogs
     * are shown on it.
     */
    public MutableLiveData<UserBean> login(BaseActivity activity, String areaCode, String phone, String pwd, LoadingBehavior loadingBehavior) {
        MutableLiveData result = new MutableLiveData();

        NetManager.of(ILoginService.class).loginByPassword(areaCode, phone, pwd)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> {
                    result.postValue(value);
                }, error -> {
                    // The first handler shows the raw Throwable's message. The second uses the API
                    // error's own message, checking status 10022 first.
                    NetExceptionHandler.handleException(null, error,
                            apiError -> {
                                DialogUtil.showAlertDialog(activity, error.getMessage());
                            },
                            apiError -> {
                                if (10022 == apiError.getStatus()) {
                                    // For 10022 the dialog adds a fixed hint and a button that
                                    // only dismisses it. Every other status falls back to a plain
                                    // DialogUtil alert.
                                    AlertDialogUtils.showAlertDialog(activity, false, apiError.getMessage(), "若忘记密码您可以通过验证码方式登录；若未注册请点击“立即注册”", "我知道了", (dialog, which) -> dialog.dismiss());
                                } else {
                                    DialogUtil.showAlertDialog(activity, apiError.getMessage());
                                }
                            });
                });

        return result;
    }

    /**
     * Shows errors the same way as login, including the 10022 case. The only difference is that
     * the code and uid are sent in place of a password.
     */
    public MutableLiveData<UserBean> loginByCaptchaLogin(BaseActivity activity, String areaCode, String phone, String verifyCode, String uid, LoadingBehavior loadingBehavior) {
        MutableLiveData<UserBean> result = new MutableLiveData<>();
        NetManager.of(ILoginService.class).loginByCaptcha(areaCode, phone, verifyCode, uid)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value), error -> NetExceptionHandler.handleException(null, error, apiError -> {
                            DialogUtil.showAlertDialog(activity, error.getMessage());
                        },
                        apiError -> {
                            if (10022 == apiError.getStatus()) {
                                AlertDialogUtils.showAlertDialog(activity, false, apiError.getMessage(), "若忘记密码您可以通过验证码方式登录；若未注册请点击“立即注册”", "我知道了", (dialog, which) -> dialog.dismiss());
                            } else {
                                DialogUtil.showAlertDialog(activity, apiError.getMessage());
                            }
                        }));
        return result;
    }

    /**
     * Takes phone before the area code (named code here), the reverse of
     * ChangePhoneViewModel.sendCaptcha. The token comes from the same LoginCommon source.
     */
    public MutableLiveData<String> sendCaptcha(String phone, String code, LoadingBehavior loadingBehavior) {
        SendCaptchaParams params = new SendCaptchaParams();
        params.areaCode = code;
        params.mobile = phone;
        params.token = LoginCommon.getSameCpatChaToken();

        MutableLiveData result = new MutableLiveData();
        NetManager.of(ILoginService.class).sendCaptcha(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> {
                    // Only the uid from the response is posted. Callers need to keep it for the
                    // later code login.
                    result.postValue(value.uid);
                });
        return result;
    }

    /**
     * Same parameters and token as sendCaptcha, including the phone-first order, but sent to the
     * voice endpoint. Failures post nothing.
     */
    public MutableLiveData<String> sendVoiceCapcha(String phone, String code, LoadingBehavior loadingBehavior) {
        MutableLiveData result = new MutableLiveData();
        SendCaptchaParams params = new SendCaptchaParams();
        params.areaCode = code;
        params.mobile = phone;
        params.token = LoginCommon.getSameCpatChaToken();
        NetManager.of(ILoginService.class).sendVoiceCapcha(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.postValue(value.uid));
        return result;
    }

    /**
     * 显示删除账号限制弹窗
     */
    private void showDeleteAccountDialog(FragmentActivity activity) {
        DeleteAccountWarnDialog dialog = DeleteAccountWarnDialog.newInstance();
        dialog.setGravity(Gravity.CENTER_VERTICAL);
        dialog.show(activity.getSupportFragmentManager());
    }

}
