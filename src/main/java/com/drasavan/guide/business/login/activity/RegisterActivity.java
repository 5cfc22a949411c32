/*
 * Drives a phone-number registration screen: the user picks an area and city, enters a phone
 * number, requests a text or voice captcha, then submits the captcha and a password. Every text
 * edit, city pick and countdown finish calls updateViewStatus, which recomputes whether the
 * captcha and register buttons are enabled. Sending a captcha starts a one-second Handler
 * countdown that blocks resending until it reaches zero, and onCreate resumes any countdown still
 * left in LoginCommon. A successful registration stores the session in UserLocal. It then routes
 * either to an invitation list or, after a join call, to the main screen.
 */
package com.drasavan.guide.business.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.business.city.ChooseCityDialog;
import com.drasavan.guide.business.login.LoginCommon;
import com.drasavan.guide.business.login.viewmodel.RegisterViewModel;
import com.drasavan.guide.composite.event.CloseLoginEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityRegisterBinding;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(
        path = "/login/register",
        name = "注册页"
)
public class RegisterActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; the handler, watcher and click helpers all read it, so
     * none of them may run before onCreate sets it.
     */
    private ActivityRegisterBinding binding;

    /**
     * Obtained through ViewModelProvider, so the chosen area, city and the isCanSendCaptcha flag
     * live here rather than in the activity.
     */
    public RegisterViewModel registerViewModel;
    /**
     * 计时器 ，用来倒计时发送的验证码
     */
    public Handler timeHandler = new Handler() {

        // msg.what carries the seconds left, and each tick re-posts itself one second later with
        // one less. For example, startCountdown(3) shows 3, 2 and 1 a second apart, and then the 0
        // message resets the button.
        @Override
        public void handleMessage(Message msg) {
            int time = msg.what;
            // At zero the flag goes back to true, but the button is re-enabled only through
            // updateViewStatus, so it stays disabled if the area, city or phone are still missing.
            if (time <= 0) {
                binding.verificationCodeGetTv.setText("重新发送");
                registerViewModel.isCanSendCaptcha = true;
                updateViewStatus();
            } else {
                binding.verificationCodeGetTv.setText(String.format("已发送(%1$s)", time));
                binding.verificationCodeGetTv.setEnabled(false);
                // The pre-decrement means the next message carries time - 1, so the chain stops
                // after the 0 message.
                timeHandler.sendEmptyMessageDelayed(--time, 1000);
                // Keeping the flag false makes any text edit during the countdown (which calls
                // setGetCaptchaViewStatus) leave the button disabled.
                registerViewModel.isCanSendCaptcha = false;
            }
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Only the post-edit callback matters; the watcher is shared by the phone, password and
        // captcha fields.
        @Override
        public void afterTextChanged(Editable s) {
            updateViewStatus();
        }
    };

    /**
     * When the fields are valid, the captcha button takes its enabled state from isCanSendCaptcha
     * instead of forcing true, so a running countdown is not cut short.
     */
    private void setGetCaptchaViewStatus(boolean validateDataStatus) {
        if (validateDataStatus) {
            binding.verificationCodeGetTv.setTextColor(0xff130000);
            binding.verificationCodeGetTv.setEnabled(registerViewModel.isCanSendCaptcha);
        } else {
            binding.verificationCodeGetTv.setTextColor(0xffcccccc);
            binding.verificationCodeGetTv.setEnabled(false);
        }
    }

    private void setRegisterViewStatus(boolean validateDataStatus) {
        if (validateDataStatus) {
            binding.registerTv.setTextColor(0xff121212);
            binding.registerTv.setEnabled(true);
        } else {
            binding.registerTv.setTextColor(0xffb7aa71);
            binding.registerTv.setEnabled(false);
        }
    }

    /**
     * The register button needs all fields, while the captcha button needs only area, city and
     * phone.
     */
    private void updateViewStatus(){
        setRegisterViewStatus(validateDataStatus(true));
        setGetCaptchaViewStatus(validateDataStatus(false));
    }

    /**
     * With false, checks that area code, city and phone are set. With true, it also needs
     * non-empty captcha and password inputs.
     */
    private boolean validateDataStatus(boolean isValidateCaptcha) {
        // 点击获取验证码要校验的字段
        boolean getCaptchaCheck = registerViewModel.areaCodeBean != null && registerViewModel.cityBean != null
                && !TextUtils.isEmpty(getInputText(binding.phoneEt));

        // 点击注册要校验的字段
        return isValidateCaptcha ?
                getCaptchaCheck
                        && !TextUtils.isEmpty(getInputText(binding.verificationCodeInputEt))
                        && !TextUtils.isEmpty(getInputText(binding.setPasswordEt)) : getCaptchaCheck ;
    }

    /**
     * Requests a voice captcha after the same area and phone checks as the text captcha. The send
     * happens only when the user confirms the dialog, and it saves the captcha timestamp first.
     */
    public void codeVoice() {
        if (registerViewModel.areaCodeBean == null) {
            ToastUtils.showToast("请选择国家和居住城市");
        } else if (TextUtils.isEmpty(getInputText(binding.phoneEt))) {
            ToastUtils.showToast("请输入手机号");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("hbcVMSType", "G注册用");
            StatisticUtils.addCustomEventToSen("hbcGappVMS", map);
            StatisticUtils.onAppClick("注册页", "注册页", "语音验证码");
            StatisticUtils.onAppPage("语音验证码弹框", "语音验证码弹框", "注册页");
            AlertDialogUtils.showAlertDialog(this, "语音验证码", "稍后会有语音验证码拨打至手机，请注意接听",
                    "好的", "暂不", (dialog, which) -> {
                        dialog.dismiss();
                        LoginCommon.saveSameCaptchaTimeStamp();
                        registerViewModel.sendVoiceCapcha(getInputText(binding.phoneEt),
                                        registerViewModel.areaCodeBean.getCode() + "", RegisterActivity.this)
                                .observe(this, it ->{
                                    StatisticUtils.onAppClick("语音验证码弹框", "语音验证码弹框", "好的");
                                });
                    },
                    (dialog, which) -> {
                        StatisticUtils.onAppClick("语音验证码弹框", "语音验证码弹框", "暂不");
                        dialog.dismiss();
                    });
        }
    }

    /**
     * Returns null for a null field or empty text, otherwise the trimmed text. Whitespace-only
     * input therefore yields an empty string, which TextUtils.isEmpty still treats as empty.
     */
    public String getInputText(EditText editText) {
        return editText != null && editText.getText() != null && !TextUtils.isEmpty(editText.getText().toString()) ? editText.getText().toString().trim() : null;
    }

    /**
     * Opens the agreement page in the in-app web route via ARouter.
     */
    public void onClickAgreement(){
        StatisticUtils.onAppClick("注册页", "注册页", "纯粹英雄合作协议");
        ARouter.getInstance().build("/web/activity")
                .withString("url", "https://pages.guide.example/p/q/d7145572")
                .navigation();
    }

    /**
     * The dialog callback stores both beans on the view model, shows them as "area-city" and
     * "+code", then refreshes the button states.
     */
    public void onClickChooseCity() {
        ChooseCityDialog.newInstance().show(getSupportFragmentManager(), (areaCodeBean, cityBean) -> {
            registerViewModel.areaCodeBean = areaCodeBean;
            registerViewModel.cityBean = cityBean;
            // 填写国家地区
            binding.countryCodeInput.setText(String.format("%1$s-%2$s", areaCodeBean.getName(), cityBean.getName()));
            binding.loginAreaCode.setText("+" + areaCodeBean.getCode());
            updateViewStatus();
        });
    }

    /**
     * Validates area and phone, records the send timestamp, then starts the countdown with
     * LoginCommon.getCaptchaTime() only once the send result is delivered.
     */
    public void onClickGetCaptcha(){
        String phone = getInputText(binding.phoneEt);

        if (registerViewModel.areaCodeBean == null) {
            ToastUtils.showToast("请选择国家和居住城市");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
        } else {
            StatisticUtils.onAppClick("注册页", "注册页", "获取验证码");
            LoginCommon.saveSameCaptchaTimeStamp();
            registerViewModel.sendCaptcha(getInputText(binding.phoneEt),
                            RegisterActivity.this)
                    .observe(this, it -> {
                        startCountdown(LoginCommon.getCaptchaTime());
                    });
        }
    }

    /**
     * Shows a loading state that is closed only inside the success observers below.
     */
    public void onClickRegister(){
        showLoading();
        StatisticUtils.onAppClick("注册页", "注册页", "注册按钮");
        registerViewModel.register(getInputText(binding.phoneEt),
                        getInputText(binding.setPasswordEt), getInputText(binding.verificationCodeInputEt), RegisterActivity.this)
                .observe(this, it ->{
                    // Token, area code, country name and phone are saved before branching, so both
                    // branches start from the same stored session.
                    UserLocal.setUserToken(it.getUserToken());
                    UserLocal.setAreaCode(registerViewModel.areaCodeBean.getCode() + "");
                    UserLocal.setCountryName(registerViewModel.areaCodeBean.name);
                    UserLocal.setPhone(getInputText(binding.phoneEt));
                    // Clears the saved captcha timestamp, so a later screen gets no leftover
                    // countdown from getResidueTime.
                    LoginCommon.resetCaptchaTimeStamp();
                    // Users with an invitation keep the registration response as their user bean.
                    // Others go through join with the returned provider id and store the bean that
                    // join returns.
                    if (it.isHaveInvitation()) {
                        UserLocal.setUserBean(it);
                        closeLoading();
                        ARouter.getInstance().build("/login/invitationList")
                                .withString("pageNameRefer", "注册页").navigation();
                        // CloseLoginEvent lets other login screens listening on EventBus close too
                        // before this one finishes.
                        EventBus.getDefault().post(new CloseLoginEvent());
                        finish();
                    } else {
                        registerViewModel.join(it.getProviderId(), RegisterActivity.this)
                                .observe(this, userBean -> {
                                    closeLoading();
                                    UserLocal.setUserBean(userBean);
                                    // 跳转首页
                                    EventBus.getDefault().post(new CloseLoginEvent());
                                    ARouter.getInstance().build("/main/activity").navigation();
                                    finish();
                                });
                    }
                });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects route parameters before the layout is built.
        ARouter.getInstance().inject(this);
        binding = ActivityRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        StatisticUtils.onAppPage("注册页", "注册页", "登录页");
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        // 输入变化时刷新按钮状态
        binding.phoneEt.addTextChangedListener(textWatcher);
        binding.setPasswordEt.addTextChangedListener(textWatcher);
        binding.verificationCodeInputEt.addTextChangedListener(textWatcher);
        // 检查是否可以直接计时
        int time = LoginCommon.getResidueTime();
        if (time > 0) {
            startCountdown(time);
        }
        binding.countryCodeInput.setOnClickListener(v -> onClickChooseCity());
        binding.accountLoginTv.setOnClickListener(v->finish());
        binding.verificationCodeGetTv.setOnClickListener(v->onClickGetCaptcha());
        binding.registerTv.setOnClickListener(v ->{
            onClickRegister();
        });
        binding.agreementTv.setOnClickListener(v->onClickAgreement());
        binding.registerCodeVoiceTv.setOnClickListener(v ->{
            codeVoice();
        });
    }


    @Override
    public void onDestroy() {
        // Dropping queued ticks stops the self-posting countdown from touching the binding after
        // the activity is destroyed.
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * The first tick runs right away; later ticks follow at one-second intervals.
     */
    public void startCountdown( int time) {
        timeHandler.sendEmptyMessage(time);
    }

}
