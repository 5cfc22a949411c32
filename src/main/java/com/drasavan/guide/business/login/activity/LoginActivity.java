/*
 * Runs the phone-number login screen, which signs in either with a password or with a captcha; the
 * isAccountLogin flag switches between the two. On create it restores the saved region and phone
 * from UserLocal. Region changes arrive through onSelect from ChooseCountryDialog, and a shared
 * TextWatcher keeps the login and send-code buttons enabled only while the needed fields are
 * filled. Requesting a captcha stores the returned captchaUid, which captcha login later requires,
 * and the text captcha also starts a once-per-second countdown on timeHandler. Login results come
 * back as LoginViewModel LiveData and go to handleLoginAction, which saves the user and opens the
 * invitation list or the home page.
 */
package com.drasavan.guide.business.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasavan.guide.R;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.login.LoginCommon;
import com.drasavan.guide.business.login.viewmodel.LoginViewModel;
import com.drasavan.guide.common.widget.ZWebView;
import com.drasavan.guide.composite.event.CloseLoginEvent;
import com.drasavan.guide.composite.utils.StatisticUtils;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.KeyboardTools;
import com.drasavan.guide.core.utils.StringUtils;
import com.drasavan.guide.core.utils.TestUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.bean.UserBean;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityLoginBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
@Route(path = "/login/activity", name = "登录页")
public class LoginActivity extends BaseActivity implements ChooseCountryDialog.OnSelectListener {

    /**
     * Holds the dialing code without a leading "+" once initDataView or onSelect has run; only the
     * loginAreaCode label shows the "+".
     */
    private String areaCode;
    private String areaName;
    private ActivityLoginBinding binding;
    public LoginViewModel loginViewModel;
    /**
     * Set only by the send-captcha and voice-captcha callbacks, so captcha login in this activity
     * instance is rejected until a code has been requested here.
     */
    private String captchaUid;
    /**
     * When true, the captcha row is shown and the password field is hidden.
     */
    private boolean isAccountLogin = false;//是否是验证码登录

    /**
     * Runs the send-code countdown, where msg.what is the number of seconds left; each message
     * reposts itself with one less second until it reaches zero.
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At zero the countdown ends, sending is allowed again, and the button is enabled only
            // if a region and a phone number are both present.
            if (msg.what <= 0) {
                binding.loginCodeGetTv.setText("重新发送");
                loginViewModel.isCanSendCode = true;
                boolean isAvailable = !TextUtils.isEmpty(binding.countryCodeInput.getText()) && !TextUtils.isEmpty(binding.email.getText().toString());
                setCodeViewStatus(isAvailable);
            } else {
                binding.loginCodeGetTv.setText(String.format("已发送(%1$s)", msg.what));
                //不给点击
                binding.loginCodeGetTv.setEnabled(false);
                // Posts the next tick one second later. For example, startCountdown(3) shows 3,
                // then 2 and 1, and then "重新发送" about three seconds after the start.
                timeHandler.sendEmptyMessageDelayed(--msg.what, 1000);
                loginViewModel.isCanSendCode = false;
            }
        }
    };

    /**
     * Any CloseLoginEvent posted while this activity is registered closes it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseLoginEvent event) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The EventBus registration made here is paired with the unregister call in onDestroy.
        super.onCreate(savedInstanceState);
        //订阅事件
        EventBus.getDefault().register(this);
        //路由注入
        ARouter.getInstance().inject(this);
        //view绑定
        binding = ActivityLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The layout is shared with ui.login.LoginActivity, which keeps this form hidden.
        binding.loginFormLl.setVisibility(View.VISIBLE);

        // Fills in the saved region and phone before the TextWatcher is attached below, so
        // restoring the phone text does not run the button checks.
        getBuildInfo();

        binding.email.addTextChangedListener(textWatcher);
        binding.password.addTextChangedListener(textWatcher);
        binding.loginCodeInputEt.addTextChangedListener(textWatcher);

        //viewModel
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // The developer-settings entry is only made visible in the test environment.
        if (TestUtils.isTestEnv()) {
            findViewById(R.id.env_enterace).setVisibility(View.VISIBLE);
        }

        //登录
        binding.signInButton.setOnClickListener(v -> {
            StatisticUtils.onAppClick("登录", "登录页", "登录");
            loginGo();
        });

        //选择国家
        binding.countryCodeInput.setOnClickListener(v -> clickChooseAreaCode());
        binding.loginAreaCode.setOnClickListener(v -> clickChooseAreaCode());

        //環境
        binding.envEnterace.setOnClickListener(v -> ARouter.getInstance().build("/setting/dev").navigation());

        binding.email.setOnClickListener(view -> StatisticUtils.onAppClick("登录", "登录页", "输入手机号"));
        binding.password.setOnClickListener(view -> StatisticUtils.onAppClick("登录", "登录页", "输入密码"));

        binding.register.setOnClickListener(v -> ARouter.getInstance().build("/login/register").navigation());

        binding.accountLogin.setOnClickListener(v -> clickAccountLogin());
        binding.loginCodeGetTv.setOnClickListener(v -> clickGetCode());
        binding.loginCodeVoiceTv.setOnClickListener(v -> clickGetVoice());
    }

    /**
     * 点击切换验证码登录
     */
    private void clickAccountLogin() {
        // Flips the login mode. The login button is re-evaluated for the new mode right away,
        // because it depends on the password field in one mode and on the code field in the other.
        this.isAccountLogin = !this.isAccountLogin;
        KeyboardTools.hideKeyboard(binding.password);
        KeyboardTools.hideKeyboard(binding.loginCodeInputEt);
        setLoginViewStatus(validateLoginBtnStatus());
        if (isAccountLogin) {
            // The send-code button is only refreshed when entering captcha mode, since its row is
            // hidden in password mode.
            setCodeViewStatus(codeTextViewStatus());
            binding.accountLogin.setText("账号登录");
            binding.password.setVisibility(View.GONE);
            binding.codeRl.setVisibility(View.VISIBLE);
            StatisticUtils.onAppClick("登录页", "登录页", "验证码登录");
        } else {
            binding.accountLogin.setText("验证码登录");
            binding.password.setVisibility(View.VISIBLE);
            binding.codeRl.setVisibility(View.GONE);
            StatisticUtils.onAppClick("登录页", "登录页", "账号登录");
        }
    }

    /**
     * 点击获取语音验证码
     */
    private void clickGetVoice() {
        // The voice request needs both a region and a non-blank phone number; otherwise a toast is
        // shown and nothing is sent.
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.showToast("请选择国家");
            return;
        }
        if (TextUtils.isEmpty(getInputText(binding.email))) {
            ToastUtils.showToast("请输入手机号");
            return;
        }

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("hbcVMSType", "G登录用");
        StatisticUtils.addCustomEventToSen("hbcGappVMS", obj);
        StatisticUtils.onAppClick("登录页", "登录页", "语音验证码");
        StatisticUtils.onAppPage("语音验证码弹框", "语音验证码弹框", "登录页");
        AlertDialogUtils.showAlertDialog(LoginActivity.this, "语音验证码",
                "稍后会有语音验证码拨打至手机，请注意接听", "好的", "暂不",
                (dialog, which) -> {
                    dialog.dismiss();
                    // The captcha timestamp is saved only after the user confirms the dialog;
                    // declining sends nothing. Unlike clickGetCode, this path starts no countdown.
                    LoginCommon.saveSameCaptchaTimeStamp();
                    loginViewModel.sendVoiceCapcha(getInputText(binding.email), areaCode, this).observe(this, capcha -> {
                        captchaUid = capcha;
                        StatisticUtils.onAppClick("语音验证码弹框", "语音验证码弹框", "好的");
                    });
                }, (dialog, which) -> {
                    StatisticUtils.onAppClick("语音验证码弹框", "语音验证码弹框", "暂不");
                    dialog.dismiss();
                });
    }

    /**
     * 点击获取验证码
     */
    private void clickGetCode() {
        // Same guards as the voice path. A whitespace-only phone number also fails here, because
        // getInputText trims it to an empty string.
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.showToast("请选择国家");
            return;
        }
        if (TextUtils.isEmpty(getInputText(binding.email))) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        StatisticUtils.onAppClick("登录页", "登录页", "获取验证码");
        // Saves the send timestamp before the request so onResume can later rebuild the remaining
        // countdown through LoginCommon.getResidueTime.
        LoginCommon.saveSameCaptchaTimeStamp();
        loginViewModel.sendCaptcha(getInputText(binding.email), areaCode, this).observe(this, capcha -> {
            captchaUid = capcha;
            // The countdown starts only when the LiveData delivers a captcha uid, with the
            // starting value supplied by LoginCommon.getCaptchaTime.
            startCountdown(LoginCommon.getCaptchaTime());
        });
    }

    /**
     * 选择国家编码
     */
    private void clickChooseAreaCode() {
        ChooseCountryDialog dialog = ChooseCountryDialog.newInstance();
        dialog.show(getSupportFragmentManager(), this);
    }

    /**
     * The send-code button needs a region name and a phone number; the same condition is repeated
     * inline in timeHandler.
     */
    private boolean codeTextViewStatus() {
        return !TextUtils.isEmpty(binding.countryCodeInput.getText()) && !TextUtils.isEmpty(binding.email.getText().toString());
    }

    public void startHomepage() {
        ARouter.getInstance().build("/main/activity").navigation();
        finish();
    }

    /**
     * Only delegates to initDataView.
     */
    private void getBuildInfo() {
        initDataView();
    }

    private void initDataView() {
        areaCode = UserLocal.getAreaCode();
        areaName = UserLocal.getCountryName();
        if (!TextUtils.isEmpty(areaName)) {
            binding.countryCodeInput.setText(areaName);
            binding.loginAreaCode.setVisibility(View.VISIBLE);
            // Saved codes may or may not carry a "+". For example, "+86" is shown as "+86" and
            // kept as "86", while "86" is shown as "+86" and kept as "86".
            if (areaCode.startsWith("+")) {
                binding.loginAreaCode.setText(areaCode);
                areaCode = areaCode.substring(1);
            } else {
                binding.loginAreaCode.setText("+" + areaCode);
            }
        }
        // Any saved phone number prefills the input; an empty value leaves the field as it is.
        String email = UserLocal.getPhone();
        if (!TextUtils.isEmpty(email)) binding.email.setText(email);

        //回车登录
        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's Done action submits the login; returning false leaves the action
            // unconsumed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginGo();
            }
            return false;
        });
    }

    /**
     * 登录响应处理
     */
    private void handleLoginAction(String username, UserBean userBean) {
        // Persists the phone, the region in its "+"-stripped form, the region name and the user,
        // then clears the captcha timestamp so no countdown resumes later.
        UserLocal.setPhone(username);
        UserLocal.setAreaCode(areaCode);
        UserLocal.setCountryName(areaName);
        UserLocal.setUserBean(userBean);
        LoginCommon.resetCaptchaTimeStamp();
        // Users with invitations go to the invitation list, and the "登录成功" statistics event is
        // sent only on the home-page branch.
        if (userBean.isHaveInvitation()) {
            ARouter.getInstance().build("/login/invitationList").withString("pageNameRefer", "登录页").navigation();
            finish();
        } else {
            startHomepage();
            addEvent("登录成功");
        }
    }

    public void startCountdown(int time) {
        timeHandler.sendEmptyMessage(time);
    }

    /**
     * Returns null for a missing or empty field, otherwise the trimmed text. Whitespace-only input
     * passes the empty check and comes back as "".
     */
    public String getInputText(EditText input) {
        if (input == null || input.getText() == null || TextUtils.isEmpty(input.getText().toString())) {
            return null;
        }
        return input.getText().toString().trim();
    }

    private void addEvent(String loginStat) {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("loginStat", String.valueOf(loginStat));
        StatisticUtils.addCustomEventToSen("hbcGappLoginin", obj);
    }

    /**
     * 登录
     */
    private void loginGo() {
        // The phone number is taken as typed, without trimming, and is the same value later saved
        // by handleLoginAction.
        String username = binding.email.getText().toString();
        if (isAccountLogin) {
            String code = binding.loginCodeInputEt.getText().toString();
            // The request is only sent after local validation passes; each failed check shows a
            // toast and focuses the offending field.
            if (isValidateCodeLogin(username, code)) {
                loginViewModel.loginByCaptchaLogin(this, areaCode, username, code, captchaUid, this)
                    .observe(this, userBean -> handleLoginAction(username, userBean));
            }
        } else {
            String password = binding.password.getText().toString();
            if (isValidate(username, password)) {
                loginViewModel.login(this, areaCode, username, password, this).observe(this, userBean -> handleLoginAction(username, userBean));
            }
        }
    }

    /**
     * 账号格式验证
     */
    private boolean isValidate(String email, String password) {
        // The account must be non-empty and pass StringUtils.isNumber.
        if (TextUtils.isEmpty(email) || !StringUtils.isNumber(email)) {
            Toast.makeText(this, "账号必须是手机格式", Toast.LENGTH_SHORT).show();
            binding.email.requestFocus();
            return false;
        }
        // The toast states the password rule, while StringUtils.isPassword does the actual check.
        if (!StringUtils.isPassword(password)) {
            Toast.makeText(this, "密码为6—32个数字或字母的字符", Toast.LENGTH_SHORT).show();
            binding.password.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 验证码登录验证
     */
    private boolean isValidateCodeLogin(String email, String code) {
        if (TextUtils.isEmpty(email) || !StringUtils.isNumber(email)) {
            Toast.makeText(this, "账号必须是手机格式", Toast.LENGTH_SHORT).show();
            binding.email.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(code) || !StringUtils.isNumber(code)) {
            Toast.makeText(this, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            binding.loginCodeInputEt.requestFocus();
            return false;
        }
        // A well-formed code is still rejected when no captchaUid has been received yet.
        if (TextUtils.isEmpty(captchaUid)) {
            Toast.makeText(this, "非法验证码", Toast.LENGTH_SHORT).show();
            binding.loginCodeInputEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 设置获取验证码按钮状态
     */
    private void setCodeViewStatus(boolean enable) {
        // Complete fields alone do not enable sending. loginViewModel.isCanSendCode must also be
        // true, so the button stays disabled while a countdown is running.
        if (enable) {
            binding.loginCodeGetTv.setTextColor(0xFF130000);
            binding.loginCodeGetTv.setEnabled(loginViewModel.isCanSendCode);
        } else {
            binding.loginCodeGetTv.setTextColor(0xFFCCCCCC);
            binding.loginCodeGetTv.setEnabled(false);
        }
    }

    /**
     * 设置登录按钮状态
     */
    private void setLoginViewStatus(boolean enable) {
        if (enable) {
            binding.signInButton.setTextColor(0xFF121212);
            binding.signInButton.setEnabled(true);
        } else {
            binding.signInButton.setTextColor(0xFFB7AA71);
            binding.signInButton.setEnabled(false);
        }
    }

    /**
     * 判断登录按钮状态
     */
    private boolean validateLoginBtnStatus() {
        // In captcha mode the code field replaces the password field in the check; a region name
        // and a phone number are required in both modes.
        if (isAccountLogin) {
            return !(TextUtils.isEmpty(binding.countryCodeInput.getText()) || TextUtils.isEmpty(binding.email.getText().toString()) || TextUtils.isEmpty(binding.loginCodeInputEt.getText().toString()));
        }
        return !(TextUtils.isEmpty(binding.countryCodeInput.getText()) || TextUtils.isEmpty(binding.email.getText().toString()) || TextUtils.isEmpty(binding.password.getText().toString()));
    }

    @Override
    public void onDestroy() {
        // Removes pending handler messages so no countdown tick touches the views after
        // destruction, and clears the captcha timestamp.
        ZWebView.removeCookies();
        EventBus.getDefault().unregister(this);
        if (timeHandler != null) timeHandler.removeCallbacksAndMessages(null);
        LoginCommon.resetCaptchaTimeStamp();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a captcha was sent recently, the countdown restarts from the remaining seconds.
        // Existing messages are removed first so only one tick chain runs.
        int msgTimeout = LoginCommon.getResidueTime();
        if (msgTimeout > 0) {
            timeHandler.removeCallbacksAndMessages(null);
            startCountdown(msgTimeout);
        }
    }

    @Override
    public void onSelect(AreaCodeBean areaCodeBean) {
        // The selection is written to UserLocal as the dialog returned it. Only the in-memory
        // areaCode gets the "+" stripped below.
        UserLocal.setAreaCode("" + areaCodeBean.getCode());  //国家码
        UserLocal.setCountryId("" + areaCodeBean.countryId);
        UserLocal.setCountryName(areaCodeBean.name);

        areaCode = "" + areaCodeBean.getCode();  //国家码
        areaName = areaCodeBean.name;

        binding.loginAreaCode.setVisibility(View.VISIBLE);
        if (areaCode.startsWith("+")) {
            binding.loginAreaCode.setText(areaCode);
            areaCode = areaCode.substring(1);
        } else {
            binding.loginAreaCode.setText("+" + areaCode);
        }
        binding.countryCodeInput.setText(areaName);
        // Picking a region can complete the form, so both buttons are re-evaluated. The code
        // button is only updated in captcha mode.
        setLoginViewStatus(validateLoginBtnStatus());
        if (isAccountLogin) {
            setCodeViewStatus(codeTextViewStatus());
        }
    }

    /**
     * Attached to the phone, password and code inputs. The region field is not watched, because
     * its changes go through onSelect.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit re-checks the login button, and in captcha mode the send-code button as
            // well.
            setLoginViewStatus(validateLoginBtnStatus());
            if (LoginActivity.this.isAccountLogin){
                setCodeViewStatus(codeTextViewStatus());
            }
        }
    };
}
