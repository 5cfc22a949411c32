/*
 * Drives the registration screen's network calls. Each method builds a request, sends it through
 * NetManager.of(ILoginService.class) with a Transformer applied, and returns a new MutableLiveData
 * that only the success callback fills. The fields hold screen state that the caller sets first.
 * register and sendCaptcha read areaCodeBean; register also reads cityBean. sendCaptcha stores the
 * server's uid in the field that register later sends back, so a successful sendCaptcha is
 * expected before register.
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
import com.drasavan.guide.data.api.ILoginService;
import com.drasavan.guide.data.api.params.RegisterParams;
import com.drasavan.guide.data.api.params.SendCaptchaParams;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.db.entity.CityBean;

import androidx.lifecycle.MutableLiveData;

public class RegisterViewModel extends BaseViewModel {

    //注册用到的参数
    public String uid;
    public AreaCodeBean areaCodeBean;//注册用到的区域码
    public CityBean cityBean;//注册用的城市
    public boolean isCanSendCaptcha = true;//判断是否可以获取验证码

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends joinStr to joinStudio and posts the returned UserBean on success. On failure it closes
     * the optional loading indicator and passes the error to NetExceptionHandler with a null first
     * argument; the LiveData then never receives a value.
     */
    public MutableLiveData<UserBean> join(String joinStr, LoadingBehavior loadingBehavior){
        MutableLiveData<UserBean> res = new MutableLiveData<>();
        NetManager.of(ILoginService.class).joinStudio(joinStr)
                .compose(Transformer.setDefault())
                .subscribe(page -> {
                    res.setValue(page);
                }, e -> {
                    if(loadingBehavior != null){
                        loadingBehavior.closeLoading();
                    }
                    NetExceptionHandler.handleException(null, e);
                });
        return res;
    }

    /**
     * Precondition: areaCodeBean and cityBean must already be set, or the first two field reads
     * throw a NullPointerException. uid is whatever sendCaptcha (or the caller) last stored, and
     * may still be null.
     */
    public MutableLiveData<UserBean> register(String mobile, String password, String code, LoadingBehavior loadingBehavior) {
        RegisterParams params = new RegisterParams();
        // Concatenation turns the code into text because the request field takes a string.
        params.areaCode = areaCodeBean.getCode()+"";
        params.captcha = code;
        params.cityId = cityBean.getCityId();
        params.cityName = cityBean.getName();
        params.countryId = areaCodeBean.getCountryId();
        params.countryName = areaCodeBean.getName();
        params.mobile = mobile;
        params.passWord = password;
        params.uid = uid;
        MutableLiveData<UserBean> res = new MutableLiveData<>();
        // Errors follow the same path as join: close the loading indicator if one was given, then
        // hand the error to NetExceptionHandler.
        NetManager.of(ILoginService.class).register(params)
                .compose(Transformer.setDefault())
                .subscribe(page -> {
                    res.setValue(page);
                }, e -> {
                    if(loadingBehavior != null){
                        loadingBehavior.closeLoading();
                    }
                    NetExceptionHandler.handleException(null, e);
                });
        return res;
    }

    /**
     * Unlike join and register, this passes loadingBehavior into Transformer.setDefault rather
     * than closing it in the callback.
     */
    public MutableLiveData<UserBean> sendCaptcha(String mobile, LoadingBehavior loadingBehavior) {
        SendCaptchaParams params = new SendCaptchaParams();
        params.areaCode = areaCodeBean.getCode() + "";
        params.mobile = mobile;
        params.token = LoginCommon.getSameCpatChaToken();
        MutableLiveData<UserBean> res = new MutableLiveData<>();
        NetManager.of(ILoginService.class).sendCaptcha(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(bean->{
                    // Keeping the uid here links this captcha to the later register call.
                    uid = bean.uid;
                    // Posting null makes the LiveData a bare "sent" signal; observers must not
                    // expect a UserBean.
                    res.setValue(null);
                });
        return res;
    }

    //写语音验证码方法
    public MutableLiveData<String> sendVoiceCapcha(String mobile, String areaCode, LoadingBehavior loadingBehavior) {
        // Takes areaCode as an argument instead of reading areaCodeBean, so it can run before an
        // area code object has been chosen.
        MutableLiveData<String> res = new MutableLiveData<>();
        SendCaptchaParams params = new SendCaptchaParams();
        params.areaCode = areaCode;
        params.mobile = mobile;
        params.token = LoginCommon.getSameCpatChaToken();
        NetManager.of(ILoginService.class).sendVoiceCapcha(params)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(sendCaptchaBean -> {
                    // The uid goes to the observer and is not stored in the uid field, so register
                    // only sees it if the caller assigns it there.
                    res.setValue(sendCaptchaBean.uid);
                });
        return res;
    }


}
