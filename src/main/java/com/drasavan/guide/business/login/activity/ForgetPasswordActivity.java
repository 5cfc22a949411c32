/*
 * Resets a forgotten password by phone. The user picks an area code in ChooseCountryDialog, which
 * stores it through onSelect. The user then enters a phone number, requests a verification code,
 * and submits that code with a new password. A successful send starts a background thread that
 * posts the remaining seconds to a main-thread Handler; the Handler updates the send button and
 * re-enables it at zero. onDestroy interrupts that thread and drops queued messages, so no updates
 * arrive after the screen is gone. On a successful reset, a dialog finishes the screen.
 */
package com.drasavan.guide.business.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.R;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.login.viewmodel.ForgetPasswordViewModel;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.databinding.ActivityChangePasswordBinding;

@Route(name = "修改密码", path = "/login/forgetPassword")
public class ForgetPasswordActivity extends BaseActivity implements ChooseCountryDialog.OnSelectListener {

    private ActivityChangePasswordBinding binding;
    /**
     * The selected area code as text, set only by onSelect. While it is null or empty, both
     * getCode and resetPassword stop with a toast.
     */
    private String code;
    private String name;
    /**
     * Kept so onDestroy can interrupt it. Each successful send replaces the reference with a new
     * thread.
     */
    private Thread countdownThread;
    // msg.what carries the remaining seconds of the verification-code countdown
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Zero re-enables the button and restores its label. Any other value shows the count,
            // for example 42 shows "42秒".
            if (msg.what == 0) {
                binding.forgetCodeBtn.setEnabled(true);
                binding.forgetCodeBtn.setText("发送验证码");
            } else
                binding.forgetCodeBtn.setText(msg.what + "秒");
            super.handleMessage(msg);
        }
    };
    public ForgetPasswordViewModel viewModel;
    /**
     * Touching any of the three input fields schedules the scroll. Returning false lets the touch
     * still reach the field, so it gains focus normally.
     */
    public View.OnTouchListener onTouchListener = (v, event) -> {
        changeScrollView();
        return false;
    };

    private void changeScrollView() {
        binding.forgetPhone.postDelayed(
                () -> {
                    // Scrolls to a y offset of the submit button's height plus 80 pixels. For
                    // example, a 120-pixel button scrolls to y = 200.
                    binding.forgetPwdScroll.scrollTo(0, binding.forgetSubmit.getHeight()+80);
                },
                300);
    }

    private void getCode() {
        // The area code is checked before the phone number, so its toast appears first when both
        // are missing.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(ForgetPasswordActivity.this, R.string.select_areacode, Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = binding.forgetPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            binding.forgetPhone.requestFocus();
            Toast.makeText(ForgetPasswordActivity.this, R.string.phone_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts whenever the LiveData emits; the emitted value is not inspected.
        viewModel.sendCaptcha(code, phone, this).observe(this, o -> {
            ToastUtils.showToast(R.string.send_verify_code);
            binding.forgetCodeBtn.setEnabled(false);
            // Posts 180, 179 … 0, one per second, so the button stays disabled for about three
            // minutes. An interrupt ends the countdown.
            countdownThread = new Thread(() -> {
                for (int i = 180; i >= 0; i--) {
                    handler.sendEmptyMessage(i);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            countdownThread.start();
        });
    }

    private void resetPassword() {

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(ForgetPasswordActivity.this, R.string.select_areacode, Toast.LENGTH_SHORT).show();
            return;
        }


        if (TextUtils.isEmpty(binding.forgetPhone.getText().toString())) {
            binding.forgetPhone.requestFocus();
            Toast.makeText(ForgetPasswordActivity.this, R.string.phone_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }


        // This local shadows the area-code field. From here on, code means the typed verification
        // code and this.code means the area code.
        String code = binding.forgetCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            binding.forgetCode.requestFocus();
            Toast.makeText(ForgetPasswordActivity.this, R.string.verify_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        String password = binding.forgetPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            binding.forgetPassword.requestFocus();
            Toast.makeText(ForgetPasswordActivity.this, R.string.password_not_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // this.code is the area code and code is the verification code.
        viewModel.resetPasswordBySetting(this.code, binding.forgetPhone.getText().toString(), password, code, this).observe(this, o -> {
            new AlertDialog.Builder(ForgetPasswordActivity.this)
                    .setTitle(R.string.reset_password_success)
                    .setPositiveButton("确定", (dialogInterface, i) -> ForgetPasswordActivity.this.finish())
                    .show();
        });
    }


    /**
     * 关闭软键盘
     */
    public void collapseSoftInputMethod(View view) {
        // Any exception from hiding the keyboard is printed and swallowed, so closing the screen
        // goes ahead regardless.
        try {
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (in != null) {
                in.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // Assumes setSupportActionBar just installed a bar. A null here would throw
        // NullPointerException.
        getSupportActionBar().setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The Done action on the password field submits the same way the submit button does.
        // Returning false keeps the default handling.
        binding.forgetPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                resetPassword();
            }
            return false;
        });
        binding.forgetPhone.setOnTouchListener(onTouchListener);
        binding.forgetCode.setOnTouchListener(onTouchListener);
        binding.forgetPassword.setOnTouchListener(onTouchListener);
        viewModel = new ViewModelProvider(this).get(ForgetPasswordViewModel.class);
        binding.countryCode.setOnClickListener(v -> ChooseCountryDialog.newInstance().show(getSupportFragmentManager(), this));
        binding.forgetCodeBtn.setOnClickListener(v -> getCode());
        binding.forgetSubmit.setOnClickListener(v -> resetPassword());
    }

    @Override
    public void onDestroy() {
        // Interrupting breaks the thread out of sleep so it returns. Removing messages discards
        // countdown updates already queued, so the handler cannot touch the binding after destroy.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden using the submit button's window token before the screen
        // finishes.
        if (item.getItemId() == android.R.id.home) {
            collapseSoftInputMethod(binding.forgetSubmit);
            ForgetPasswordActivity.this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSelect(AreaCodeBean code) {
        if (code != null) {
            // Converts the numeric code to text. For example, 86 becomes "86", and the label reads
            // "+86" followed by two spaces and the area name.
            this.code = code.code+"";
            name = code.name;
            binding.countryCode.setText("+" + this.code + "  " + this.name);
        }
    }
}
