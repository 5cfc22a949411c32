/*
 * Screen for changing the account's phone number. The user picks a country code and enters the new
 * number, a verification code and the password. A shared text watcher on all four fields enables
 * the send-code and submit buttons. Sending a code stores the returned captchaUid and, once the
 * user confirms, runs a 60-second countdown on a background thread that posts each tick to the
 * main-thread handler. Submitting requires captchaUid. On success it saves the new country, area
 * code and phone locally, clears the user, and restarts at the login screen.
 */
package com.drasavan.guide.business.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasavan.guide.R;
import com.drasavan.guide.business.country.ChooseCountryDialog;
import com.drasavan.guide.business.login.viewmodel.ChangePhoneViewModel;
import com.drasavan.guide.common.utils.DialogUtil;
import com.drasavan.guide.core.base.BaseActivity;
import com.drasavan.guide.core.utils.AlertDialogUtils;
import com.drasavan.guide.core.utils.ToastUtils;
import com.drasavan.guide.data.db.entity.AreaCodeBean;
import com.drasavan.guide.data.UserLocal;
import com.drasavan.guide.databinding.ActivityChangePhoneBinding;

@Route(name = "修改手机号", path = "/changePhone/activity")
public class ChangePhoneActivity extends BaseActivity implements
    ChooseCountryDialog.OnSelectListener {

  /**
   * Intent extra carrying the current phone number shown at the top of the screen.
   */
  public final static String KEY_PHONE = "key_phone";
  public ChangePhoneViewModel viewModel;
  /**
   * Digits only, with no leading "+"; set by onSelect and required by validatePhone.
   */
  public String areaCode;
  public String countryName;
  private ActivityChangePhoneBinding binding;
  private String captchaUid;
  private Thread countDownThread;
  /**
   * Each message's what field is the number of seconds left. Zero re-enables the button and
   * restores its default label; any other value shows the countdown.
   */
  private final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        ChangePhoneActivity.this.binding.changePhoneGetcode.setEnabled(true);
        ChangePhoneActivity.this.binding.changePhoneGetcode
            .setText(getResources().getString(R.string.change_phone_get_code));
      } else {
        ChangePhoneActivity.this.binding.changePhoneGetcode.setText("重新获取(" + msg.what + "s)");
      }
      super.handleMessage(msg);
    }
  };
  public TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // isGetNull returns 1 when the area code or mobile is missing (both buttons off), 2 when
      // only the code or password is missing (send on), and 3 when everything is filled in (both
      // on).
      int result = isGetNull();
      if (result == 3) {
        enableSendCodeBtn(true);
        binding.mimeSetpasOk.setEnabled(true);
      } else if (result == 2) {
        enableSendCodeBtn(true);
        binding.mimeSetpasOk.setEnabled(false);
      } else {
        enableSendCodeBtn(false);
        binding.mimeSetpasOk.setEnabled(false);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  private void enableSendCodeBtn(boolean enable) {
    // The send button is enabled only when its label is the default text. While a countdown is
    // showing, typing cannot re-enable it.
    if (enable && getResources().getString(R.string.change_phone_get_code)
        .equals(binding.changePhoneGetcode.getText().toString().trim())) {
      binding.changePhoneGetcode.setEnabled(true);
    } else {
      binding.changePhoneGetcode.setEnabled(false);
    }
  }

  private void getCode(String areaCode, String phone) {
    // Failures are shown in a dialog; a successful call emits the captchaUid used later by
    // submitChangePhone.
    viewModel.sendCaptcha(areaCode, phone, errMsg -> {
      DialogUtil.showAlertDialog(this, errMsg);
    }, this).observe(this, captchaUid -> {
      this.captchaUid = captchaUid;
      new AlertDialog.Builder(this)
          .setCancelable(false)
          .setMessage(R.string.change_phone_success_code)
          .setPositiveButton(R.string.alert_ok, (di, i) -> {
            // The countdown starts only after the user dismisses the success dialog.
            binding.changePhoneGetcode.setEnabled(false);
            countDownThread = new Thread(() -> {
              // Sends 61 ticks, from 60 down to 0, one second apart; the final 0 restores the
              // button. An interrupt ends the loop early.
              for (int countDown = 60; countDown >= 0; countDown--) {
                ChangePhoneActivity.this.handler.sendEmptyMessage(countDown);
                try {
                  Thread.sleep(1000);
                } catch (InterruptedException e) {
                  return;
                }
              }
            });
            countDownThread.start();
          })
          .show();
    });
  }


  private void gotoLogin() {
    // The stored user is cleared so the login screen starts without a session.
    UserLocal.setUserBean(null);
    Intent intent = new Intent();
    // Clearing the task means Back from the login screen cannot return to this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setClass(this, LoginActivity.class);
    startActivity(intent);
    finish();
  }

  /**
   * Fields are trimmed, so whitespace-only input counts as empty.
   */
  private int isGetNull() {
    if (TextUtils.isEmpty(binding.changePhoneAreacode.getText().toString().trim())) {
      return 1;
    }
    if (TextUtils.isEmpty(binding.changePhoneMobile.getText().toString().trim())) {
      return 1;
    }
    if (TextUtils.isEmpty(binding.changePhoneCode.getText().toString().trim())) {
      return 2;
    }
    if (TextUtils.isEmpty(binding.changePhonePassword.getText().toString().trim())) {
      return 2;
    }
    return 3;
  }

  private void submitChangePhone(String areaCode, String mobile, String code, String pass) {
    // captchaUid is set only by a successful sendCaptcha, so a code must have been requested in
    // this session first.
    if (TextUtils.isEmpty(captchaUid)) {
      ToastUtils.showToast("非法验证码");
      return;
    }
    viewModel.updatePhone(areaCode, mobile, code, pass, captchaUid, errMsg -> {
      AlertDialogUtils.showAlertDialog(this, errMsg);
    }, this).observe(this, nullParam -> new AlertDialog.Builder(this)
        .setMessage(R.string.change_phone_success_change)
        .setPositiveButton(R.string.alert_ok, (di, i) -> {
          // Local profile values are written only after the user confirms the success dialog, and
          // just before leaving for login.
          UserLocal.setCountryName(countryName);
          UserLocal.setAreaCode(areaCode);
          UserLocal.setPhone(mobile);
          gotoLogin();
        })
        .show());
  }

  private void validateChangePhone() {
    if (validatePhone()) {
      String mobile = binding.changePhoneMobile.getText().toString();
      String code = binding.changePhoneCode.getText().toString();
      // The code and the password are checked in order, and focus moves to the first empty one.
      if (TextUtils.isEmpty(code)) {
        binding.changePhoneCode.requestFocus();
        Toast.makeText(this, R.string.change_phone_error_code, Toast.LENGTH_SHORT).show();
        return;
      }
      String pass = binding.changePhonePassword.getText().toString();
      if (TextUtils.isEmpty(pass)) {
        binding.changePhonePassword.requestFocus();
        Toast.makeText(this, R.string.change_phone_error_pwd, Toast.LENGTH_SHORT).show();
        return;
      }
      submitChangePhone(areaCode, mobile, code, pass);
    }
  }

  private boolean validatePhone() {
    if (TextUtils.isEmpty(areaCode)) {
      Toast.makeText(this, R.string.change_phone_error_area, Toast.LENGTH_SHORT).show();
      return false;
    }

    if (TextUtils.isEmpty(binding.changePhoneMobile.getText().toString())) {
      binding.changePhoneMobile.requestFocus();
      Toast.makeText(this, R.string.change_phone_error_phone, Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  private void validateSendCode() {
    if (validatePhone()) {
      String mobile = binding.changePhoneMobile.getText().toString();
      getCode(areaCode, mobile);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityChangePhoneBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    setSupportActionBar(binding.toolbar);
    setTitleCenter(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    if (getIntent() != null) {
      String phone = getIntent().getStringExtra(KEY_PHONE);
      binding.changePhoneOldPhone.setText(String.format("当前手机号：%s", phone));
    }
    binding.changePhoneAreacode.addTextChangedListener(textWatcher);
    binding.changePhoneMobile.addTextChangedListener(textWatcher);
    binding.changePhoneCode.addTextChangedListener(textWatcher);
    binding.changePhonePassword.addTextChangedListener(textWatcher);

    viewModel = new ViewModelProvider(this).get(ChangePhoneViewModel.class);
    // Tapping the area-code field opens the country picker; the choice arrives in onSelect.
    binding.changePhoneAreacode.setOnClickListener(view -> {
      ChooseCountryDialog.newInstance().show(getSupportFragmentManager(), this);
    });

    binding.changePhoneGetcode.setOnClickListener(view -> {
      validateSendCode();
    });

    binding.mimeSetpasOk.setOnClickListener(view -> {
      hideInputMethod(binding.changePhonePassword);
      // Validation runs 150 ms after the keyboard is asked to hide, posted through the button's
      // message queue.
      binding.mimeSetpasOk.postDelayed(() -> {
        validateChangePhone();
      }, 150);
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    // Interrupting stops the countdown thread, and removing pending messages keeps queued ticks
    // from touching views after destruction.
    if (countDownThread != null) {
      countDownThread.interrupt();
    }
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onSelect(AreaCodeBean areaCodeBean) {
    // Codes may arrive with or without "+". The field always displays one, while areaCode keeps
    // only the digits. For example, 86 shows "+86" and stores "86"; "+44" shows "+44" and stores
    // "44". Setting the text also triggers the field's watcher.
    areaCode = areaCodeBean.getCode() + "";
    binding.changePhoneAreacode.setVisibility(View.VISIBLE);
    if (areaCode.startsWith("+")) {
      binding.changePhoneAreacode.setText(areaCode);
      areaCode = areaCode.substring(1);
    } else {
      binding.changePhoneAreacode.setText("+" + areaCode);
    }
    countryName = areaCodeBean.name;
  }
}
