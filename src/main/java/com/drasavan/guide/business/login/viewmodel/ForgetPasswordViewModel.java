package com.drasavan.guide.business.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasavan.guide.common.widget.LoadingBehavior;
import com.drasavan.guide.core.base.BaseViewModel;
import com.drasavan.guide.core.net.NetManager;
import com.drasavan.guide.core.net.Transformer;
import com.drasavan.guide.data.api.ILoginService;

import observable.ResultData;

public class ForgetPasswordViewModel extends BaseViewModel {
    public ForgetPasswordViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 重置密码
     */
    public ResultData resetPasswordBySetting(String areaCode, String phone, String pwd, String captcha, LoadingBehavior loadingBehavior) {
        ResultData result = new ResultData();
        // The concatenation always yields a String; a null areaCode becomes the text "null".
        NetManager.of(ILoginService.class).resetPassword("" + areaCode, phone, pwd, captcha)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(null));
        return result;
    }

    /**
     * 发送短信验证码
     */
    public ResultData sendCaptcha(String areaCode, String phone, LoadingBehavior loadingBehavior) {
        ResultData result = new ResultData();
        NetManager.of(ILoginService.class).sendCaptcha(areaCode, phone)
                .compose(Transformer.setDefault(loadingBehavior))
                .subscribe(value -> result.post(null));
        return result;
    }
}
